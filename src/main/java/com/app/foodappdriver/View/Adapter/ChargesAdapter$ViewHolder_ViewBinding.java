/*
 * Fills the charge label and charge amount text views of a ChargesAdapter row holder from its item
 * view, and clears both on unbind.
 */
package com.app.foodappdriver.View.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.foodappdriver.R;

public class ChargesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChargesAdapter.ViewHolder target;

    /**
     * Both lookups are required, so the row layout must contain both ids as TextViews or
     * construction throws.
     */
    public ChargesAdapter$ViewHolder_ViewBinding(ChargesAdapter.ViewHolder target, View source) {
        this.target = target;

        target.chargesText = Utils.findRequiredViewAsType(source, R.id.chargesText, "field 'chargesText'", TextView.class);
        target.chargesCost = Utils.findRequiredViewAsType(source, R.id.chargesCost, "field 'chargesCost'", TextView.class);
    }

    @Override
    public void unbind() {
        ChargesAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chargesText = null;
        target.chargesCost = null;
    }
}
