package com.app.foodappdriver.Utilities.DialogUtils;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A material bottom sheet holding the given layout, inflated at once so its views can be looked
 * up before it is shown.
 */
public class CustomBottomSheetDialog {

    private final BottomSheetDialog dialog;

    public CustomBottomSheetDialog(Context context, int layout) {
        dialog = new BottomSheetDialog(context);
        // The layout is set in the constructor so views can be found through getDialog() before
        // show().
        dialog.setContentView(layout);
    }

    /**
     * For view lookups and listeners on the sheet itself.
     */
    public BottomSheetDialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
