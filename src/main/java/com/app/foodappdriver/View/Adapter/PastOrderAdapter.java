/*
 * Shows past orders as past_order_item rows, each filled from the order's outlet details and user
 * details. Tapping a row opens OrderDetailActivity for that order. onCreateViewHolder inflates and
 * binds a row, and onBindViewHolder sets seven text views plus a click listener. The order id
 * reaches the detail screen as a String extra under ConstantKeys.INTENTKEYS.ORDER_ID.
 */
package com.app.foodappdriver.View.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.foodappdriver.Model.PastOrderResponse.ListPastOrder;
import com.app.foodappdriver.Model.PastOrderResponse.OutletDetails;
import com.app.foodappdriver.Model.PastOrderResponse.UsersDetails;
import com.app.foodappdriver.R;
import com.app.foodappdriver.Utilities.Constants.ConstantKeys;
import com.app.foodappdriver.View.Activities.OrderDetailActivity;

import java.util.List;

public class PastOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final static String TAG = PastOrderAdapter.class.getSimpleName();
    private Context context;
    private List<ListPastOrder> list;

    public PastOrderAdapter(Context context, List<ListPastOrder> list) {
        this.context     = context;
        this.list        = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.past_order_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Outlet and user details are used without null checks, so every entry must carry both, or
        // binding throws a NullPointerException.
        UsersDetails usersDetails = list.get(position).getUsersDetails();
        OutletDetails outletDetails = list.get(position).getOutletDetails();
        viewHolder.restaurantName.setText(outletDetails.getOutletName());
        viewHolder.restaurantAddress.setText(outletDetails.getOutletAddress());
        viewHolder.customerName.setText(usersDetails.getUserName());
        viewHolder.customerAddress.setText(usersDetails.getUserAddress());
        // The order reference, payment type and net amount all come from the user details, not the
        // outlet details.
        viewHolder.orderNumber.setText(usersDetails.getOrderRefferenceId());
        viewHolder.paidVia.setText(usersDetails.getPaymentType());
        viewHolder.totalAmount.setText(usersDetails.getNetAmount());

        // Each bind sets a new listener, replacing the one from any earlier binding of a recycled
        // holder, so a tap follows the latest position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // The list is read at click time with the captured position, and the id is sent
                // through String.valueOf. For example, an id of 42 travels as the string "42".
                intent.putExtra(ConstantKeys.INTENTKEYS.ORDER_ID, String.valueOf(list.get(position).getOrderId()));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(com.pyraworkz.foodappdriver.R.id.restaurantName) TextView restaurantName;
        @BindView(com.pyraworkz.foodappdriver.R.id.restaurantAddress) TextView restaurantAddress;
        @BindView(com.pyraworkz.foodappdriver.R.id.customerName) TextView customerName;
        @BindView(com.pyraworkz.foodappdriver.R.id.customerAddress) TextView customerAddress;
        @BindView(com.pyraworkz.foodappdriver.R.id.orderNumber) TextView orderNumber;
        @BindView(R.id.paidVia) TextView paidVia;
        @BindView(com.pyraworkz.foodappdriver.R.id.totalAmount) TextView totalAmount;

        /**
         * ButterKnife.bind fills the annotated fields from itemView, so past_order_item must
         * contain all seven ids.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
