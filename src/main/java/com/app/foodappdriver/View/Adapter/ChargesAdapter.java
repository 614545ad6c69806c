/*
 * Shows a list of order charges in a RecyclerView, one charges_item row per Charge. Each row shows
 * the charge's display key as its label and its display value as its amount. Rows are inflated in
 * onCreateViewHolder and bound by ButterKnife in the holder constructor, then filled by position
 * in onBindViewHolder.
 */
package com.app.foodappdriver.View.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.foodappdriver.Model.OrderDetailResponse.Charge;
import com.app.foodappdriver.R;

import java.util.List;

public class ChargesAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String TAG = ChargesAdapter.class.getSimpleName();
    private Context context;
    /**
     * Held by reference, so later changes to the caller's list show up only once RecyclerView is
     * notified of them.
     */
    private List<Charge> list;

    public ChargesAdapter(Context context, List<Charge> list) {
        this.context     = context;
        this.list        = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the parent,
        // while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.charges_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.chargesCost.setText(list.get(position).getDisplayValue());
        viewHolder.chargesText.setText(list.get(position).getDisplayKey());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chargesText)  TextView chargesText;
        @BindView(R.id.chargesCost)  TextView chargesCost;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
