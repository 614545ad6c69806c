/*
 * Looks up the seven text views of a past-order row holder and stores them in the holder:
 * restaurant name and address, customer name and address, order number, payment method and total.
 * Unbind clears all seven fields again.
 */
package com.app.foodappdriver.View.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pyraworkz.foodappdriver.R;

public class PastOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PastOrderAdapter.ViewHolder target;

    public PastOrderAdapter$ViewHolder_ViewBinding(PastOrderAdapter.ViewHolder target,
                                                   View source) {
        this.target = target;

        // Every lookup is required, so a missing id or a non-TextView in the row layout throws
        // during construction, naming the field.
        target.restaurantName = Utils.findRequiredViewAsType(source, R.id.restaurantName, "field 'restaurantName'", TextView.class);
        target.restaurantAddress = Utils.findRequiredViewAsType(source, R.id.restaurantAddress, "field 'restaurantAddress'", TextView.class);
        target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
        target.customerAddress = Utils.findRequiredViewAsType(source, R.id.customerAddress, "field 'customerAddress'", TextView.class);
        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
        target.paidVia = Utils.findRequiredViewAsType(source, com.app.foodappdriver.R.id.paidVia, "field 'paidVia'", TextView.class);
        target.totalAmount = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'totalAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        PastOrderAdapter.ViewHolder target = this.target;
        // The null check makes unbind single-use, because target is cleared straight after it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.restaurantName = null;
        target.restaurantAddress = null;
        target.customerName = null;
        target.customerAddress = null;
        target.orderNumber = null;
        target.paidVia = null;
        target.totalAmount = null;
    }
}
