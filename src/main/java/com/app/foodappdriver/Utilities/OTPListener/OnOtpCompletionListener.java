package com.app.foodappdriver.Utilities.OTPListener;

/**
 * Told when an OtpView holds a whole OTP.
 */
public interface OnOtpCompletionListener {
    /**
     * otp is the field's whole text, exactly 6 characters.
     */
    void onOtpCompleted(String otp);
}
