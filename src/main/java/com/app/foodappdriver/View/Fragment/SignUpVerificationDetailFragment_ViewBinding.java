/*
 * Connects the signup fragment's five annotated view fields to views in the inflated layout, and
 * clears them again on unbind. The constructor looks up each view by id and type; unbind nulls
 * them so the fragment no longer holds the view tree.
 */
package com.app.foodappdriver.View.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.foodappdriver.R;

public class SignUpVerificationDetailFragment_ViewBinding implements Unbinder {
    private SignUpVerificationDetailFragment target;

    @UiThread
    public SignUpVerificationDetailFragment_ViewBinding(SignUpVerificationDetailFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing from the layout
        // or the view has another type.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        target.continueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'", CardView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.headingText = Utils.findRequiredViewAsType(source, R.id.headingText, "field 'headingText'", TextView.class);
        target.backButton = Utils.findRequiredViewAsType(source, com.pyraworkz.foodappdriver.R.id.backButton, "field 'backButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpVerificationDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call hit the check above and throw.
        this.target = null;

        target.content = null;
        target.continueButton = null;
        target.progressBar = null;
        target.headingText = null;
        target.backButton = null;
    }
}
