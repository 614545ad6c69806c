package com.app.foodappdriver.Utilities.OTPListener;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for a 6-digit OTP: digits only, at most 6, and the listener is told once all 6 are in.
 */
public class OtpView extends AppCompatEditText {

    private static final int OTP_LENGTH = 6;

    private OnOtpCompletionListener otpCompletionListener;

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters from XML, including an android:maxLength there.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(OTP_LENGTH)});
    }

    public void setOtpCompletionListener(OnOtpCompletionListener otpCompletionListener) {
        this.otpCompletionListener = otpCompletionListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs during the super constructor, while no listener is set yet.
        if (otpCompletionListener != null && text.length() == OTP_LENGTH) {
            // Fires on every change that leaves exactly 6 characters, so deleting and retyping a
            // digit calls it again with the same OTP.
            otpCompletionListener.onOtpCompleted(text.toString());
        }
    }
}
