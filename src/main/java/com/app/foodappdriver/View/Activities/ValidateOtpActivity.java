/*
 * Verifies the one-time code sent to a driver's phone and routes the driver onward. The mobile
 * number, country code, code and new-user flag arrive as intent extras; a countdown sets
 * isResendOtpEnabled, which the resend tap checks before calling the server again. Proceed
 * requires exactly six characters and sends the code to one of two endpoints chosen by isNewUser.
 * A verified existing user has token and profile saved and is marked logged in before the main
 * screen opens; a new user goes to sign-up carrying the number.
 */
package com.app.foodappdriver.View.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.foodappdriver.Model.OtpVerificationResponseModel;
import com.app.foodappdriver.Model.ResendOtpResponseModel;
import com.app.foodappdriver.Model.ValidateOtpModel.ValidateOtpResponseModel;
import com.app.foodappdriver.Utilities.BaseUtils.Utils;
import com.app.foodappdriver.Utilities.Constants.ConstantKeys;
import com.app.foodappdriver.Utilities.Constants.UrlHelper;
import com.app.foodappdriver.Utilities.Network.InputForAPI;
import com.app.foodappdriver.Utilities.OTPListener.OnOtpCompletionListener;
import com.app.foodappdriver.Utilities.OTPListener.OtpView;
import com.app.foodappdriver.Utilities.PrefHandler.AppSettings;
import com.app.foodappdriver.viewModel.ValidateOtpViewModel;
import com.pyraworkz.foodappdriver.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateOtpActivity extends BaseActivity implements OnOtpCompletionListener {

    AppSettings appSettings;
    /**
     * Filled from the intent in getDatasFromIntent and reused in every request body; otpNumber is
     * only used to pre-fill the code field.
     */
    String mobileNumber = "", countryCode = "", otpNumber;
    String otp = "";
    Intent intent;
    private boolean isNewUser;

    /**
     * Written by the countdown's callbacks and read by the resend click handler; false while the
     * countdown runs.
     */
    Boolean isResendOtpEnabled = false;
    CountDownTimer countDownTimer;

    @BindView(com.app.foodappdriver.R.id.proceedButton)
    CardView proceedButton;
    @BindView(com.app.foodappdriver.R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(com.app.foodappdriver.R.id.resendOtp)
    TextView resendOtp;

    ValidateOtpViewModel validateOtpViewModel;
    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(com.app.foodappdriver.R.id.otp_view)
    OtpView otp_view;
    @BindView(com.app.foodappdriver.R.id.progressBarOTP)
    ProgressBar progressBarOTP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.app.foodappdriver.R.layout.activity_validate_otp);
        // Binding must come before the calls below, which all touch bound views such as otp_view,
        // proceedButton and resendOtp.
        ButterKnife.bind(this);

        validateOtpViewModel = ViewModelProviders.of(this).get(ValidateOtpViewModel.class);
        appSettings = new AppSettings(this);
        getDatasFromIntent();
        setListeners();
        setTimer();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to resendOtp after the activity is gone; setTimer
        // in onCreate makes sure the timer exists here.
        countDownTimer.cancel();
    }

    private void setTimer() {
        // Cancelling any running countdown before starting a new one keeps two timers from
        // updating the label at once after a resend.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // The stored timeout string is parsed as milliseconds with a tick every second; a
        // non-numeric value makes Long.parseLong throw a NumberFormatException.
        countDownTimer = new CountDownTimer(Long.parseLong(appSettings.getOtpTimeOut()), 1000) {

            public void onTick(long millisUntilFinished) {
                isResendOtpEnabled = false;
                // Integer division floors the remaining time, e.g. 29500 ms left shows 29 seconds.
                resendOtp.setText(getResources().getString(com.app.foodappdriver.R.string.resendOtpDescription) + " " + millisUntilFinished / 1000 + " " + getResources().getString(com.app.foodappdriver.R.string.seconds));
            }

            public void onFinish() {
                isResendOtpEnabled = true;
                resendOtp.setText(getResources().getString(com.app.foodappdriver.R.string.resendOtp));
            }
        }.start();
    }

    private void getDatasFromIntent() {
        intent = getIntent();
        mobileNumber = intent.getStringExtra(ConstantKeys.MOBILE_NUMBER);
        countryCode = intent.getStringExtra(ConstantKeys.COUNTRY_CODE);
        otpNumber = intent.getStringExtra(ConstantKeys.OTP_NUMBER);
        isNewUser = intent.getBooleanExtra(ConstantKeys.IS_NEW_USER, false);

        // Without Twilio the code from the intent is filled in for the driver; with Twilio the
        // field is left for the driver to type.
        if (!appSettings.getIsTwilioOtp()) {
            otp_view.setText(String.valueOf(otpNumber));
        }

        // The button starts enabled even before a code is entered; validateOtp still rejects
        // anything that is not six characters.
        proceedButton.setAlpha(1.0f);
        proceedButton.setEnabled(true);
    }

    //click listeners
    private void setListeners() {
        otp_view.setOtpCompletionListener(this);

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateOtp();
            }
        });

        resendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps during the countdown are ignored; only onFinish turns resend back on.
                if (isResendOtpEnabled)
                    otpResendResponse();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidateOtpActivity.super.onBackPressed();
            }
        });
    }

    //ResendOTPResponse
    private void otpResendResponse() {
        progressBarOTP.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ConstantKeys.MOBILE_NUMBER, mobileNumber);
            jsonObject.put(ConstantKeys.COUNTRY_CODE, countryCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        InputForAPI apiInputBuilder = new InputForAPI(ValidateOtpActivity.this);
        apiInputBuilder.setUrl(UrlHelper.RESEND_OTP);
        apiInputBuilder.setJsonObject(jsonObject);

        // Both outcomes show the server message; only success restarts the countdown, which
        // disables resend again until it runs out.
        validateOtpViewModel.resendOtp(apiInputBuilder).observe(this, new Observer<ResendOtpResponseModel>() {
            @Override
            public void onChanged(ResendOtpResponseModel resendOtpResponseModel) {
                progressBarOTP.setVisibility(View.INVISIBLE);
                if (resendOtpResponseModel.getError()) {
                    Utils.showSnackBar(constraintLayout, resendOtpResponseModel.getErrorMessage());
                } else {
                    Utils.showSnackBar(constraintLayout, resendOtpResponseModel.getErrorMessage());
                    setTimer();
                }
            }
        });
    }

    private void validateOtp() {
        // Exactly six characters are required; e.g. a five-digit entry shows the invalid-OTP
        // message and no request is sent.
        if (otp_view.getText().toString().length() == 6) {
            // isNewUser comes from the intent extra and defaults to false, which picks the
            // registered-user endpoint.
            if (isNewUser) {
                validateOtpForNewUser(otp_view.getText().toString());
            } else {
                validateOtpForOldUser(otp_view.getText().toString());
            }
        } else {
            Utils.showSnackBar(constraintLayout, getResources().getString(com.app.foodappdriver.R.string.enter_valid_otp));
        }
    }

    //validate otp for unregister user
    private void validateOtpForNewUser(String s) {
        progressBarOTP.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ConstantKeys.MOBILE_NUMBER, mobileNumber);
            jsonObject.put(ConstantKeys.COUNTRY_CODE, countryCode);
            jsonObject.put(ConstantKeys.OTP_NUMBER, s);
            // The UDID saved by the splash screen from ANDROID_ID is sent along with the code.
            jsonObject.put(ConstantKeys.UDID, appSettings.getUdId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        InputForAPI apiInputBuilder = new InputForAPI(ValidateOtpActivity.this);
        apiInputBuilder.setUrl(UrlHelper.VERIFY_OTP);
        apiInputBuilder.setJsonObject(jsonObject);

        // A successful response with otpVerified false still shows the server's message instead of
        // navigating.
        validateOtpViewModel.validateOtpForNewUser(apiInputBuilder).observe(this, new Observer<OtpVerificationResponseModel>() {
            @Override
            public void onChanged(OtpVerificationResponseModel otpVerificationResponseModel) {
                progressBarOTP.setVisibility(View.INVISIBLE);
                if (otpVerificationResponseModel.getError()) {
                    Utils.showSnackBar(constraintLayout, otpVerificationResponseModel.getErrorMessage());
                } else {
                    if (otpVerificationResponseModel.getOtpVerified()) {
                        moveToRegisterActivity();
                    } else {
                        Utils.showSnackBar(constraintLayout, otpVerificationResponseModel.getErrorMessage());
                    }
                }
            }
        });
    }

    //validate OTP for registered user
    private void validateOtpForOldUser(String s) {
        progressBarOTP.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ConstantKeys.MOBILE_NUMBER, mobileNumber);
            jsonObject.put(ConstantKeys.COUNTRY_CODE, countryCode);
            jsonObject.put(ConstantKeys.OTP_NUMBER, s);
            jsonObject.put(ConstantKeys.UDID, appSettings.getUdId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        InputForAPI apiInputBuilder = new InputForAPI(ValidateOtpActivity.this);
        apiInputBuilder.setUrl(UrlHelper.OTP_VERIFY);
        apiInputBuilder.setJsonObject(jsonObject);

        // The server can still report a new user here, in which case the driver is sent to sign-up
        // instead of being logged in.
        validateOtpViewModel.validateOtpForRegisteredUser(apiInputBuilder).observe(this, new Observer<ValidateOtpResponseModel>() {
            @Override
            public void onChanged(ValidateOtpResponseModel validateOtpResponseModel) {
                progressBarOTP.setVisibility(View.INVISIBLE);
                if (validateOtpResponseModel.getError()) {
                    Utils.showSnackBar(constraintLayout, validateOtpResponseModel.getErrorMessage());
                } else {
                    if (validateOtpResponseModel.getOtpVerified()) {
                        if (validateOtpResponseModel.getIsNewUser()) {
                            moveToRegisterActivity();
                        } else {
                            // The token is stored with the BEARER prefix already attached, so
                            // readers use it as is.
                            appSettings.setAccessToken(ConstantKeys.BEARER + validateOtpResponseModel.getAccessToken());
                            appSettings.setUsername(validateOtpResponseModel.getUserDetails().getUserName());
                            appSettings.setUserid(validateOtpResponseModel.getUserDetails().getUserId());
                            appSettings.setEmail(validateOtpResponseModel.getUserDetails().getEmail());
                            // Country code and number are joined with no separator, e.g. "91" and
                            // "9876543210" store "919876543210", while the code alone is also
                            // saved below.
                            appSettings.setMobileNumber(validateOtpResponseModel.getUserDetails().getCountryCode()
                                    + validateOtpResponseModel.getUserDetails().getMobileNumber());
                            appSettings.setCountryCode(validateOtpResponseModel.getUserDetails().getCountryCode());
                            // Setting this flag makes the splash screen route straight to the main
                            // screen on later launches.
                            appSettings.setIsLoggedIn(ConstantKeys.TRUE_STRING);
                            moveToMainActivity();
                        }
                    } else {
                        Utils.showSnackBar(constraintLayout, validateOtpResponseModel.getErrorMessage());
                    }
                }
            }
        });
    }

    //move to mainActivity
    private void moveToMainActivity() {
        Intent mainActivity = new Intent(this, MainActivity.class);
        // Clearing the task removes this and the earlier sign-in screens from the back stack.
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainActivity);
    }

    //move to registerActivity
    private void moveToRegisterActivity() {
        Intent intent = new Intent(this, SignUpActivity.class);
        intent.putExtra(ConstantKeys.MOBILE_NUMBER, mobileNumber);
        intent.putExtra(ConstantKeys.COUNTRY_CODE, countryCode);
        startActivity(intent);
        // finish() removes this screen so Back from sign-up does not return to code entry; unlike
        // the main-screen path, the rest of the task is kept.
        finish();
    }

    @Override
    public void onOtpCompleted(String otp) {
        if (otp.length() == 6) {
            proceedButton.setAlpha(1.0f);
            proceedButton.setEnabled(true);
        } else {
            proceedButton.setAlpha(0.5f);
            proceedButton.setEnabled(false);
        }
    }
}
