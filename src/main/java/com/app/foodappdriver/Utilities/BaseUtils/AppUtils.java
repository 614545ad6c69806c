/*
 * Builds labelled text inputs in code, for forms put together at run time. Each factory returns
 * the same structure: a full-width vertical LinearLayout wrapping an inner vertical layout. The
 * inner layout stacks a label TextView over an EditText. The factories differ only in the
 * EditText's input type, except the read-only number field, which also gets a preset value and a
 * disabled state. The EditText carries the caller's tag, so the caller can find it again in the
 * returned layout, for example with findViewWithTag, to read what was typed.
 */
package com.app.foodappdriver.Utilities.BaseUtils;

import android.content.Context;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.app.foodappdriver.R;

public class AppUtils {

    /**
     * Builds an email field. The input type asks for an email keyboard, and nothing here checks
     * the value typed.
     */
    public static LinearLayout editTextLayoutEmail(String nameParam,String nameTag,Context context){



        // The outer layout only wraps the inner one so the margin params below can take effect. It
        // matches its parent's width and wraps its height.
        LinearLayout outer = new LinearLayout(context);
        LinearLayout.LayoutParams param0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        outer.setLayoutParams(param0);
        outer.setOrientation(LinearLayout.VERTICAL);

        // setMargins takes raw pixels, so the 40 px side insets and 20 px bottom inset look
        // smaller on denser screens.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(40,0,40,20);

        LinearLayout parentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parentLayout.setLayoutParams(lp);
        parentLayout.setOrientation(LinearLayout.VERTICAL);

        TextView parentTextView = new TextView(context);
        parentTextView.setText(nameParam);

        // The label uses the primary colour and a semi-bold font at 13.5 sp, a little larger than
        // the 13 sp input text.
        parentTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        parentTextView.setTypeface(ResourcesCompat.getFont(context,R.font.muli_semi_bold));
        parentTextView.setTextSize(13.5f);

        EditText editText = new EditText(context);
        // The tag is the caller's only handle on this EditText, since the method returns the outer
        // layout. Tags should differ across a form so that a lookup finds the right field.
        editText.setTag(nameTag);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        editText.setTextColor(context.getResources().getColor(R.color.text_color_dark_blue));
        editText.setTypeface(ResourcesCompat.getFont(context,R.font.muli_regular));
        editText.setTextSize(13.0f);

        parentLayout.addView(parentTextView);
        parentLayout.addView(editText);

        // Adding the child with these params makes the margin params its layout params, in place
        // of the lp set earlier.
        outer.addView(parentLayout, param);
        return outer;
    }

    /**
     * Builds the same structure as the email field, but the password variation masks the
     * characters typed.
     */
    public static LinearLayout editTextLayoutPassword(String nameParam,String nameTag,Context context){

        LinearLayout outer = new LinearLayout(context);
        LinearLayout.LayoutParams param0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        outer.setLayoutParams(param0);
        outer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(40,0,40,20);

        LinearLayout parentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parentLayout.setLayoutParams(lp);
        parentLayout.setOrientation(LinearLayout.VERTICAL);

        TextView parentTextView = new TextView(context);
        parentTextView.setText(nameParam);

        parentTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        parentTextView.setTypeface(ResourcesCompat.getFont(context,R.font.muli_semi_bold));
        parentTextView.setTextSize(13.5f);

        EditText editText = new EditText(context);
        editText.setTag(nameTag);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setTextColor(context.getResources().getColor(R.color.text_color_dark_blue));
        editText.setTypeface(ResourcesCompat.getFont(context,R.font.muli_regular));
        editText.setTextSize(13.0f);

        parentLayout.addView(parentTextView);
        parentLayout.addView(editText);

        outer.addView(parentLayout, param);
        return outer;
    }

    /**
     * Uses the phone input class, which brings up a dial-pad style keyboard. The value is still a
     * string, so a caller that parses it must handle symbols and empty input.
     */
    public static LinearLayout editTextLayoutNumber(String nameParam,String nameTag, Context context){

        LinearLayout outer = new LinearLayout(context);
        LinearLayout.LayoutParams param0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        outer.setLayoutParams(param0);
        outer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(40,0,40,20);

        LinearLayout parentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parentLayout.setLayoutParams(lp);
        parentLayout.setOrientation(LinearLayout.VERTICAL);

        TextView parentTextView = new TextView(context);
        parentTextView.setText(nameParam);

        parentTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        parentTextView.setTypeface(ResourcesCompat.getFont(context,R.font.muli_semi_bold));
        parentTextView.setTextSize(13.5f);

        EditText editText = new EditText(context);
        editText.setTag(nameTag);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setTextColor(context.getResources().getColor(R.color.text_color_dark_blue));
        editText.setTypeface(ResourcesCompat.getFont(context,R.font.muli_regular));
        editText.setTextSize(13.0f);

        parentLayout.addView(parentTextView);
        parentLayout.addView(editText);

        outer.addView(parentLayout, param);
        return outer;
    }

    /**
     * Shows a fixed number: the phone-type field is filled with value and disabled, so the user
     * can read it but not change it.
     */
    public static LinearLayout editTextLayoutNumberNotEdit(String nameParam,String nameTag, String value, Context context){

        LinearLayout outer = new LinearLayout(context);
        LinearLayout.LayoutParams param0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        outer.setLayoutParams(param0);
        outer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(40,0,40,20);

        LinearLayout parentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parentLayout.setLayoutParams(lp);
        parentLayout.setOrientation(LinearLayout.VERTICAL);

        TextView parentTextView = new TextView(context);
        parentTextView.setText(nameParam);

        parentTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        parentTextView.setTypeface(ResourcesCompat.getFont(context,R.font.muli_semi_bold));
        parentTextView.setTextSize(13.5f);

        EditText editText = new EditText(context);
        editText.setTag(nameTag);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setTextColor(context.getResources().getColor(R.color.text_color_dark_blue));
        editText.setTypeface(ResourcesCompat.getFont(context,R.font.muli_regular));
        editText.setTextSize(13.0f);
        // The text is set before the field is disabled, and it can still be read through the tag
        // like any other field.
        editText.setText(value);
        editText.setEnabled(false);

        parentLayout.addView(parentTextView);
        parentLayout.addView(editText);

        outer.addView(parentLayout, param);
        return outer;
    }



    /**
     * Builds a plain text field with no input variation; otherwise it is built exactly like the
     * other factories.
     */
    public static LinearLayout editTextLayoutNormal(String nameParam, String nameTag, Context context){

        LinearLayout outer = new LinearLayout(context);
        LinearLayout.LayoutParams param0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        outer.setLayoutParams(param0);
        outer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(40,0,40,20);

        LinearLayout parentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parentLayout.setLayoutParams(lp);
        parentLayout.setOrientation(LinearLayout.VERTICAL);

        TextView parentTextView = new TextView(context);
        parentTextView.setText(nameParam);

        parentTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        parentTextView.setTypeface(ResourcesCompat.getFont(context,R.font.muli_semi_bold));
        parentTextView.setTextSize(13.5f);

        EditText editText = new EditText(context);
        editText.setTag(nameTag);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setTextColor(context.getResources().getColor(R.color.text_color_dark_blue));
        editText.setTypeface(ResourcesCompat.getFont(context,R.font.muli_regular));
        editText.setTextSize(13.0f);

        parentLayout.addView(parentTextView);
        parentLayout.addView(editText);

        outer.addView(parentLayout, param);
        return outer;
    }
}
