package com.app.foodappdriver.changelanguage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodappdriver.R;
import com.app.foodappdriver.Utilities.PrefHandler.AppSettings;
import com.app.foodappdriver.databinding.ItemLanguageListBinding;

import java.util.List;

/**
 * Lists the languages and marks the one currently saved in AppSettings, or the row tapped since.
 */
public class LanguageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LanguageModel.LanguageLists> languageLists;
    private LayoutInflater layoutInflater;
    Context context;
    private AppSettings appSettings;
    private onClickListener onClickListener;
    // The row marked as chosen; only the dialog's update button saves it.
    private String selectedLanguage;

    /**
     * LanguageListAdapter take languagelist as format model class to iterate and set view
     *
     * @param context       context
     * @param languageLists languageLists
     */
    public LanguageListAdapter(Context context, List<LanguageModel.LanguageLists> languageLists) {
        this.languageLists = languageLists;
        appSettings = new AppSettings(context);
        this.context = context;
        selectedLanguage = appSettings.getSelectedLanguage(context);
    }

    /**
     * @param onClickListener listener called when a language item is clicked
     */
    public void setOnClickListner(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent and reused for all later holders.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemLanguageListBinding itemLanguageListBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_language_list, parent, false);
        return new LanguageViewHolder(itemLanguageListBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;

        languageViewHolder.binding.languageName.setText(languageLists.get(position).getDisplayName());
        //check if the position of language currently iterating corresponds to the chosen language.
        // if corresponds then show the selected icon for current language

        if (languageLists.get(position).getShortCode().equalsIgnoreCase(selectedLanguage)) {
            languageViewHolder.binding.isSelected.setVisibility(View.VISIBLE);
            languageViewHolder.binding.isNotSelected.setVisibility(View.INVISIBLE);
        } else {
            languageViewHolder.binding.isSelected.setVisibility(View.INVISIBLE);
            languageViewHolder.binding.isNotSelected.setVisibility(View.VISIBLE);
        }

        //this method marks the language user clicked, sends the position to changeLanguageDialog
        //and refreshes the list
        languageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedLanguage = languageLists.get(position).getShortCode();
                // A listener must be set before any row is clicked, or this call fails.
                onClickListener.onClicked(position);
                notifyDataSetChanged();
            }
        });
        // The last row hides its divider so the list does not end with a separator line.
        if (position == getItemCount()-1) {
            languageViewHolder.binding.divider.setVisibility(View.INVISIBLE);
        } else {
            languageViewHolder.binding.divider.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return languageLists.size();
    }

    /**
     * viewholder holding the binding of a language list item
     */
    class LanguageViewHolder extends RecyclerView.ViewHolder {
        ItemLanguageListBinding binding;

        LanguageViewHolder(ItemLanguageListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
