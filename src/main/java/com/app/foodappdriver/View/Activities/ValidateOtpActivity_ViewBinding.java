/*
 * Connects ValidateOtpActivity's view fields to the views in its layout and clears them again.
 * Each field is looked up by resource id in the source view and cast to its declared type through
 * ButterKnife's Utils, which throws if a view is absent or of another type. unbind nulls the same
 * six fields and may be called only once.
 */
package com.app.foodappdriver.View.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.foodappdriver.R;
import com.app.foodappdriver.Utilities.OTPListener.OtpView;

public class ValidateOtpActivity_ViewBinding implements Unbinder {
  private ValidateOtpActivity target;

  public ValidateOtpActivity_ViewBinding(ValidateOtpActivity target) {
    // With only an activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ValidateOtpActivity_ViewBinding(ValidateOtpActivity target, View source) {
    this.target = target;

    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.proceedButton, "field 'proceedButton'", CardView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.resendOtp = Utils.findRequiredViewAsType(source, R.id.resendOtp, "field 'resendOtp'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, com.pyraworkz.foodappdriver.R.id.backButton, "field 'backButton'", ImageView.class);
    target.otp_view = Utils.findRequiredViewAsType(source, R.id.otp_view, "field 'otp_view'", OtpView.class);
    target.progressBarOTP = Utils.findRequiredViewAsType(source, R.id.progressBarOTP, "field 'progressBarOTP'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ValidateOtpActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proceedButton = null;
    target.constraintLayout = null;
    target.resendOtp = null;
    target.backButton = null;
    target.otp_view = null;
    target.progressBarOTP = null;
  }
}
