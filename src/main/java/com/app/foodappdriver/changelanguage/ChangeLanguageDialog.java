package com.app.foodappdriver.changelanguage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.foodappdriver.R;
import com.app.foodappdriver.Utilities.PrefHandler.AppSettings;
import com.app.foodappdriver.databinding.DialogWithRecyclerviewBinding;
import com.google.gson.Gson;

/**
 * Dialog listing the languages from the raw language_list file. The chosen short code is saved
 * only through the update button, which then notifies dialogChanged.
 */
public class ChangeLanguageDialog extends Dialog {
    private String selectedLanguage;
    private Context context;
    private DialogChanged dialogChanged;

    public ChangeLanguageDialog(Context context) {
        super(context);
        this.context = context;

    }

    public void setDialogChanged(DialogChanged dialogChanged) {
        this.dialogChanged = dialogChanged;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialize AppSetting to store language information
        AppSettings appSettings = new AppSettings(context);
        // initializing gson to parse json data of language_list, which contains all the supported languages by the app.
        String data = "";
        try {
            // On a read failure data stays empty. Gson then yields null for an empty string, and
            // getLanguageLists below would fail.
            data = ChangeLanguageUtils.convertJsonFiletoString(context, R.raw.language_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final LanguageModel languageLists = new Gson().fromJson(data, LanguageModel.class);

        // binding the view with databinding
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DialogWithRecyclerviewBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_with_recyclerview, null, false);
        setContentView(dialogBinding.getRoot());
        // to show the update button of the dialog
        dialogBinding.updateButton.setVisibility(View.VISIBLE);
        Window window = getWindow();
        if (window != null) {
            // Set the layout
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            // Set the animation
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
            // Resize the window when the keyboard is shown
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        //getting current selected language stored in appsetting class.
        selectedLanguage = appSettings.getSelectedLanguage(context);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        LanguageListAdapter languageListAdapter = new LanguageListAdapter(context, languageLists.getLanguageLists());
        //setting click listener to languageListAdapter to get the position of the item clicked from the recyclerview.
        languageListAdapter.setOnClickListner(new onClickListener() {
            @Override
            public void onClicked(int position) {
                //storing the selected language in selectedLanguage string to pass to appsettings when update button is clicked
                selectedLanguage = languageLists.getLanguageLists().get(position).getShortCode();
            }
        });
        dialogBinding.listRecyclerView.setLayoutManager(linearLayoutManager);
        dialogBinding.listRecyclerView.setAdapter(languageListAdapter);
        dialogBinding.headingText.setText(context.getResources().getString(R.string.change_language));
        dialogBinding.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                //storing the current selected language in appsetting.
                appSettings.setSelectedLanguage(context, selectedLanguage);
                // dialogChanged must be set before update is pressed, otherwise this call fails.
                dialogChanged.onLanguageChanged();
            }
        });
    }
}
