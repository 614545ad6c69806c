/*
 * Wires the veg marker image, dish name, customizable layout and price views of a DishesAdapter
 * row holder, and releases all four on unbind.
 */
package com.app.foodappdriver.View.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.foodappdriver.R;

public class DishesAdapter$DishesViewHolder_ViewBinding implements Unbinder {
    private DishesAdapter.DishesViewHolder target;

    public DishesAdapter$DishesViewHolder_ViewBinding(DishesAdapter.DishesViewHolder target,
                                                      View source) {
        this.target = target;

        // Each required lookup throws if the row layout lacks the id or holds a different view
        // type there.
        target.isVegView = Utils.findRequiredViewAsType(source, R.id.isVegView, "field 'isVegView'", ImageView.class);
        target.dishName = Utils.findRequiredViewAsType(source, R.id.dishName, "field 'dishName'", TextView.class);
        target.customizableLayout = Utils.findRequiredViewAsType(source, R.id.customizableLayout, "field 'customizableLayout'", LinearLayout.class);
        target.displayPrice = Utils.findRequiredViewAsType(source, R.id.displayPrice, "field 'displayPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        DishesAdapter.DishesViewHolder target = this.target;
        // A repeat unbind throws, because target was cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.isVegView = null;
        target.dishName = null;
        target.customizableLayout = null;
        target.displayPrice = null;
    }
}
