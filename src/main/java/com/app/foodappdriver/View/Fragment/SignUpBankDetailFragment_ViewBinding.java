/*
 * Connects SignUpBankDetailFragment's annotated fields to views in its inflated layout and later
 * clears them. The constructor looks up each id in the given root view and assigns the result,
 * failing with an error that names the field if a view is missing or has another type. unbind
 * nulls the same five fields, so the fragment no longer holds those views.
 */
package com.app.foodappdriver.View.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.foodappdriver.R;

public class SignUpBankDetailFragment_ViewBinding implements Unbinder {
  private SignUpBankDetailFragment target;

  public SignUpBankDetailFragment_ViewBinding(SignUpBankDetailFragment target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.headingText = Utils.findRequiredViewAsType(source, R.id.headingText, "field 'headingText'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, com.pyraworkz.foodappdriver.R.id.backButton, "field 'backButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignUpBankDetailFragment target = this.target;
    // target also serves as the bound flag, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.continueButton = null;
    target.progressBar = null;
    target.headingText = null;
    target.backButton = null;
  }
}
