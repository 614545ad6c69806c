/*
 * Collects an OTP and a new password for the number and country code passed in the intent, and
 * sends them to the forgot-password URL through ForgotPasswordViewModel. onCreate reads the
 * extras, finds the views, may prefill the OTP and sets the description, then setListeners wires
 * submit, resend and back. resetPassword checks the fields locally before any request, while
 * resendOtp sends only the number and code. Both show the progress bar while waiting and report
 * through showMessage, except a successful reset, which toasts and finishes.
 */
package com.app.foodappdriver.View.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.foodappdriver.Model.ForgotPasswordResponseModel;
import com.app.foodappdriver.Model.ResendOtpResponseModel;
import com.app.foodappdriver.R;
import com.app.foodappdriver.Utilities.BaseUtils.Utils;
import com.app.foodappdriver.Utilities.Constants.ConstantKeys;
import com.app.foodappdriver.Utilities.Constants.UrlHelper;
import com.app.foodappdriver.Utilities.Network.InputForAPI;
import com.app.foodappdriver.viewModel.ForgotPasswordViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resets the password of the number passed in from sign-in with the OTP sent to it; on success it
 * closes and sign-in is shown again.
 */
public class ForgotPasswordActivity extends BaseActivity {

    ForgotPasswordViewModel forgotPasswordViewModel;
    /**
     * Read once from the intent and sent unchanged with every reset and resend request.
     */
    String mobileNumber, countryCode;

    EditText otpEditText, newPasswordEditText, confirmPasswordEditText;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        forgotPasswordViewModel = ViewModelProviders.of(this).get(ForgotPasswordViewModel.class);
        mobileNumber = getIntent().getStringExtra(ConstantKeys.MOBILE_NUMBER);
        countryCode = getIntent().getStringExtra(ConstantKeys.COUNTRY_CODE);

        otpEditText = findViewById(R.id.otpEditText);
        newPasswordEditText = findViewById(R.id.newPasswordEditText);
        confirmPasswordEditText = findViewById(R.id.confirmPasswordEditText);
        progressBar = findViewById(R.id.progressBar);
        // When getIsTwilioOtp() is false, the OTP held in AppSettings is filled in; otherwise the
        // field starts empty.
        if (!getAppSettings().getIsTwilioOtp()) {
            otpEditText.setText(getAppSettings().getOtp());
        }
        TextView descriptionText = findViewById(R.id.descriptionText);
        // The format argument is the code and number joined by one space, so code "+1" and number
        // "5550100" give "+1 5550100".
        descriptionText.setText(getString(R.string.forgot_password_description, countryCode + " " + mobileNumber));

        setListeners();
    }

    private void setListeners() {
        findViewById(R.id.submitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });

        findViewById(R.id.resendOtpText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendOtp();
            }
        });

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showMessage(String message) {
        // Snackbars anchor to android.R.id.content, the root of the activity's content.
        Utils.showSnackBar(findViewById(android.R.id.content), message);
    }

    private void resetPassword() {
        // The OTP is trimmed but the password is not, so leading or trailing spaces stay part of
        // the password and must match the confirmation exactly.
        String otp = otpEditText.getText().toString().trim();
        String password = newPasswordEditText.getText().toString();

        // Checks run in order and the first failure shows its message and returns, so no request
        // is made and the progress bar stays hidden.
        if (otp.isEmpty()) {
            showMessage(getString(R.string.forgot_password_enter_otp));
            return;
        }
        if (password.isEmpty()) {
            showMessage(getString(R.string.forgot_password_enter_password));
            return;
        }
        // Exact string comparison: "abc" against "abc " counts as a mismatch.
        if (!password.equals(confirmPasswordEditText.getText().toString())) {
            showMessage(getString(R.string.forgot_password_mismatch));
            return;
        }

        // Shown only once validation has passed; the observer hides it on either answer.
        progressBar.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ConstantKeys.MOBILE_NUMBER, mobileNumber);
            jsonObject.put(ConstantKeys.COUNTRY_CODE, countryCode);
            jsonObject.put(ConstantKeys.OTP_NUMBER, otp);
            jsonObject.put(ConstantKeys.PASSWORD, password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // No authorization header is set here or in resendOtp.
        InputForAPI inputForAPI = new InputForAPI(this);
        inputForAPI.setUrl(UrlHelper.FORGOT_PASSWORD);
        inputForAPI.setJsonObject(jsonObject);

        forgotPasswordViewModel.getAPIResponse(inputForAPI).observe(this, new Observer<ForgotPasswordResponseModel>() {
            @Override
            public void onChanged(ForgotPasswordResponseModel forgotPasswordResponseModel) {
                progressBar.setVisibility(View.GONE);
                if (forgotPasswordResponseModel.getError()) {
                    showMessage(forgotPasswordResponseModel.getErrorMessage());
                } else {
                    // The toast is raised before finish so it stays on screen after the activity
                    // closes.
                    Utils.showToast(getString(R.string.forgot_password_success), ForgotPasswordActivity.this);
                    finish();
                }
            }
        });
    }

    private void resendOtp() {
        // Nothing is checked before resending; the request carries just the number and country
        // code.
        progressBar.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ConstantKeys.MOBILE_NUMBER, mobileNumber);
            jsonObject.put(ConstantKeys.COUNTRY_CODE, countryCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        InputForAPI inputForAPI = new InputForAPI(this);
        inputForAPI.setUrl(UrlHelper.RESEND_OTP);
        inputForAPI.setJsonObject(jsonObject);

        forgotPasswordViewModel.resendOtp(inputForAPI).observe(this, new Observer<ResendOtpResponseModel>() {
            @Override
            public void onChanged(ResendOtpResponseModel resendOtpResponseModel) {
                progressBar.setVisibility(View.GONE);
                // Success and failure both end in a snackbar, and the entered fields are left as
                // they are.
                if (resendOtpResponseModel.getError())
                    showMessage(resendOtpResponseModel.getErrorMessage());
                else
                    showMessage(getString(R.string.forgot_password_otp_sent));
            }
        });
    }
}
