package com.app.foodappdriver.Utilities.DialogUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputEditText;

/**
 * A TextInputEditText that reports keys reaching it before the keyboard handles them, so the
 * screen can react to back while the keyboard is up.
 */
public class CustomTextInputEditText extends TextInputEditText {

    private KeyImeChange keyImeChangeListener;

    /**
     * The two-argument constructor is the one layout inflation calls; there is none for building
     * in code.
     */
    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyImeChangeListener(KeyImeChange keyImeChangeListener) {
        this.keyImeChangeListener = keyImeChangeListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyImeChangeListener != null) {
            // onKeyPreIme sees both the down and the up event, so the listener hears each key
            // twice; it cannot consume the key.
            keyImeChangeListener.onKeyIme(keyCode, event);
        }
        // Whether the key is consumed is still decided by the default handling.
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Told of each key before the keyboard handles it.
     */
    public interface KeyImeChange {
        void onKeyIme(int keyCode, KeyEvent event);
    }
}
