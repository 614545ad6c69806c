/*
 * Runs a two-step driver sign-in inside a bottom sheet that opens from the login card. In the
 * first step the phone number and country code go to the number-check endpoint. The reply sends
 * new users, and existing users when password login is off, to OTP validation; otherwise the sheet
 * switches to a password step. The visibility of the password container is the shared state that
 * tells the single login button which step is active. A successful password login stores the token
 * and profile in AppSettings, sets the socket provider id and opens MainActivity, and dismissing
 * the sheet resets it to the first step.
 */
package com.app.foodappdriver.View.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.app.chat.socket.SocketParams;
import com.app.foodappdriver.Model.CheckUserAvailabilityResponseModel;
import com.app.foodappdriver.Model.SignInResponse.SignInResponseModel;
import com.app.foodappdriver.R;
import com.app.foodappdriver.Utilities.BaseUtils.Utils;
import com.app.foodappdriver.Utilities.Constants.ConstantKeys;
import com.app.foodappdriver.Utilities.Constants.UrlHelper;
import com.app.foodappdriver.Utilities.DialogUtils.CustomBottomSheetDialog;
import com.app.foodappdriver.Utilities.DialogUtils.CustomTextInputEditText;
import com.app.foodappdriver.Utilities.Network.InputForAPI;
import com.app.foodappdriver.Utilities.PrefHandler.AppSettings;
import com.app.foodappdriver.changelanguage.ChangeLanguageUtils;
import com.app.foodappdriver.viewModel.SignInViewModel;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hbb20.CountryCodePicker;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends BaseActivity {

    /**
     * These sheet views live in the login_bottom_sheet layout, not the activity layout, so they
     * stay null until initViewsAndVariables looks them up.
     */
    CustomTextInputEditText phoneNumber, password;
    ProgressBar progressBar;

    CountryCodePicker countryCodePicker;

    ImageButton loginedit;
    boolean isBottomSheetDialogShown = false;
    SignInViewModel signInActivityViewModel;
    AppSettings appSettings;
    CustomBottomSheetDialog customBottomSheetDialog;
    BottomSheetDialog bottomSheetDialog;

    /**
     * Filled from the activity layout by SignInActivity_ViewBinding, unlike the sheet views, which
     * are looked up by hand.
     */
    @BindView(R.id.loginCardView)
    CardView loginCardView;
    @BindView(R.id.parentLayout)
    ConstraintLayout parentLayout;

    CardView loginButton;
    TextView loginSignup;
    CoordinatorLayout parentBottomsheetLayout;

    TextView phoneNumberHint;
    LinearLayout passwordContainer;
    TextView forgotPassword;
    @BindView(R.id.chooseLanguage)
    LinearLayout chooseLanguage;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        ImageView backgroundImg = findViewById(R.id.backgroundImg);
        // The 0.1 thumbnail makes Glide show a 10%-size version of the background first and then
        // replace it with the full image.
        Glide.with(this).load(R.drawable.sign_in_bg).thumbnail(0.1f).into(backgroundImg);

        signInActivityViewModel = ViewModelProviders.of(this).get(SignInViewModel.class);
        appSettings = new AppSettings(this);
        // Must run before initListners, which attaches listeners to the sheet views found here.
        initViewsAndVariables();
        initListners();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates the bottom sheet once and finds each interactive view inside that dialog, because
     * these ids belong to the sheet's layout.
     */
    private void initViewsAndVariables() {
        customBottomSheetDialog = new CustomBottomSheetDialog(this, R.layout.login_bottom_sheet);
        bottomSheetDialog = customBottomSheetDialog.getDialog();
        phoneNumber = bottomSheetDialog.findViewById(R.id.phoneNumber);
        progressBar = bottomSheetDialog.findViewById(R.id.progressBar);
        phoneNumberHint = bottomSheetDialog.findViewById(R.id.phoneNumberHint);
        passwordContainer = bottomSheetDialog.findViewById(R.id.passwordContainer);
        password = bottomSheetDialog.findViewById(R.id.password);
        countryCodePicker = bottomSheetDialog.findViewById(R.id.countryCodePicker);
        forgotPassword = bottomSheetDialog.findViewById(R.id.forgotPassword);
        loginButton = bottomSheetDialog.findViewById(R.id.loginButton);
        loginSignup = bottomSheetDialog.findViewById(R.id.loginButton_text);
        loginedit = bottomSheetDialog.findViewById(R.id.login_edit);

        phoneNumber.clearFocus();
        // A hidden password container marks the phone-number step, which is what the login
        // button's click handler checks.
        passwordContainer.setVisibility(View.GONE);

    }

    /**
     * Switches the sheet to the password step after the number check finds an existing user. It
     * locks the phone field and country picker, shows the edit button so the number can be
     * changed, reveals the password field and puts the keyboard on it.
     */
    public void placeSecondLayout() {

        loginSignup.setText(getString(R.string.login));
        phoneNumber.setEnabled(false);
        countryCodePicker.setCcpClickable(false);
        countryCodePicker.setEnabled(false);
        loginedit.setVisibility(View.VISIBLE);
        passwordContainer.setVisibility(View.VISIBLE);
        phoneNumber.clearFocus();
        password.setEnabled(true);
        password.requestFocus();
        Utils.showKeyboard(this, password);

    }

    /**
     * Resets the sheet to the phone-number step by undoing placeSecondLayout, clearing the entered
     * number and restoring the "continue" label. It runs on every dismiss and after each
     * navigation away.
     */
    public void refreshSheet() {
        loginSignup.setText(getString(R.string.continue_text));
        phoneNumber.setEnabled(true);
        countryCodePicker.setEnabled(true);
        countryCodePicker.setCcpClickable(true);
        loginedit.setVisibility(View.GONE);
        phoneNumber.setText("");
        passwordContainer.setVisibility(View.GONE);
        phoneNumber.requestFocus();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initListners() {

        // Goes back to editing the number. Hiding the password container makes the next login
        // button click run the number check again, not login.
        loginedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber.requestFocus();
                phoneNumber.setEnabled(true);
                loginedit.setVisibility(View.GONE);
                countryCodePicker.setCcpClickable(true);
                passwordContainer.setVisibility(View.GONE);

            }
        });

        loginCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customBottomSheetDialog.show();

            }
        });

        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToForgotPasswordActivity();
            }
        });

        // One button serves both steps, and the password container's visibility picks which
        // request is sent.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordContainer.getVisibility() != View.VISIBLE) {
                    checkForMobileNumber();
                } else {
                    Utils.hideKeyboardDialog(SignInActivity.this,password);
                    login();
                }
            }
        });

        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The 200 ms delay lets the sheet finish appearing before the phone field is given
                // focus and cleared.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isBottomSheetDialogShown = true;
                        passwordContainer.setVisibility(View.GONE);
                        // simulated tap on the phone field so it takes focus and brings up the keyboard
                        phoneNumber.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                        phoneNumber.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                        phoneNumber.setText("");
                    }
                }, 200L);
            }
        });

        // Any dismissal, including a swipe or an outside tap, resets the sheet so it reopens at
        // the phone-number step.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                refreshSheet();
            }
        });

        phoneNumber.setKeyImeChangeListener(new CustomTextInputEditText.KeyImeChange() {
            @Override
            public void onKeyIme(int keyCode, KeyEvent event) {

                // Pressing back while the keyboard is up on the phone field clears it and closes
                // the whole sheet, not only the keyboard.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    phoneNumber.setText("");
                    phoneNumber.clearFocus();
                    customBottomSheetDialog.dismiss();
                }
            }
        });

        phoneNumber.addTextChangedListener(new TextWatcher() {
            int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.count = count;

                // Spaces are stripped before counting, and the button is enabled only at more than
                // 6 characters. For example, "98 765 43" becomes "9876543", which is 7 characters
                // and enables it, while "123 456" becomes 6 characters and keeps it disabled at
                // half opacity.
                if (phoneNumber.getText().toString().replaceAll(" ", "").length() > 6) {
                    loginButton.setClickable(true);
                    loginButton.setEnabled(true);
                    loginButton.setAlpha(1.0f);
                } else {
                    loginButton.setClickable(false);
                    loginButton.setEnabled(false);
                    loginButton.setAlpha(0.5f);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        chooseLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeLanguageUtils.showChangeLanguageDialog(getResources(),SignInActivity.this,new SignInActivity());
            }
        });

    }


    /**
     * Sends the number, country code, password and device UDID to the login endpoint and shows the
     * progress bar until the ViewModel's LiveData returns a response.
     */
    private void login() {

        progressBar.setVisibility(View.VISIBLE);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ConstantKeys.MOBILE_NUMBER, phoneNumber.getText().toString());
            jsonObject.put(ConstantKeys.COUNTRY_CODE, countryCodePicker.getSelectedCountryCodeWithPlus());
            jsonObject.put(ConstantKeys.PASSWORD, password.getText().toString());
            jsonObject.put(ConstantKeys.UDID, appSettings.getUdId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        InputForAPI inputForAPI = new InputForAPI(this);
        inputForAPI.setUrl(UrlHelper.USER_LOGIN);
        inputForAPI.setJsonObject(jsonObject);

        signInActivityViewModel.login(inputForAPI).observe(this, new Observer<SignInResponseModel>() {
            @Override
            public void onChanged(SignInResponseModel signInResponseModel) {

                progressBar.setVisibility(View.GONE);
                // On error, only a toast is shown and the sheet stays on the password step.
                if (signInResponseModel.getError())
                    Utils.showToast(signInResponseModel.getErrorMessage(), SignInActivity.this);
                else {
                    // The access token is saved with ConstantKeys.BEARER prepended.
                    appSettings.setAccessToken(ConstantKeys.BEARER + signInResponseModel.getAccessToken());
                    appSettings.setUserid(String.valueOf(signInResponseModel.getUserdetails().getId()));
                    appSettings.setEmail(signInResponseModel.getUserdetails().getEmail());
                    appSettings.setUsername(signInResponseModel.getUserdetails().getUserName());
                    // The country code and number are joined with no separator into one stored
                    // string.
                    appSettings.setMobileNumber(signInResponseModel.getUserdetails().getCountryCode() + signInResponseModel.getUserdetails().getMobileNumber());
                    appSettings.setIsLoggedIn(ConstantKeys.TRUE_STRING);
                    // The socket layer is given the same user id that was just saved in
                    // AppSettings.
                    SocketParams.INSTANCE.setProviderId(String.valueOf(signInResponseModel.getUserdetails().getId()));
                    moveToMainActivity();

                }

            }
        });
    }


    private void moveToMainActivity() {
        Intent intent = new Intent(SignInActivity.this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task before MainActivity starts, so back
        // does not return to sign-in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // refreshSheet runs here, and dismiss runs it again through the dismiss listener.
        refreshSheet();
        customBottomSheetDialog.dismiss();

    }

    /**
     * Asks the server whether the number is registered. The reply also carries the OTP and its
     * timeout, which are saved to AppSettings before the next screen is chosen.
     */
    private void checkForMobileNumber() {

        progressBar.setVisibility(View.VISIBLE);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ConstantKeys.MOBILE_NUMBER, phoneNumber.getText().toString());
            jsonObject.put(ConstantKeys.COUNTRY_CODE, countryCodePicker.getSelectedCountryCodeWithPlus());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        InputForAPI inputForAPI = new InputForAPI(this);
        inputForAPI.setUrl(UrlHelper.CHECK_MOBILE_NUMBER);
        inputForAPI.setJsonObject(jsonObject);

        signInActivityViewModel.checkMobileNumber(inputForAPI).observe(SignInActivity.this, new Observer<CheckUserAvailabilityResponseModel>() {
            @Override
            public void onChanged(CheckUserAvailabilityResponseModel mobileNumberObjectModel) {
                progressBar.setVisibility(View.GONE);
                if (mobileNumberObjectModel.getError())
                    Utils.showToast(mobileNumberObjectModel.getErrorMessage(), SignInActivity.this);
                else {
                    // The OTP delay is multiplied by 1000 and stored as a string, so 30 becomes
                    // "30000".
                    appSettings.setOtpTimeOut(String.valueOf(mobileNumberObjectModel.getTimeDelayForOtp() * 1000));
                    appSettings.setOtp(String.valueOf(mobileNumberObjectModel.getOtpNumber()));

                    // New users always go to OTP. Existing users get the password step only when
                    // the stored password-login flag equals TRUE_STRING, ignoring case, and
                    // otherwise also go to OTP.
                    if (mobileNumberObjectModel.getNewUser()) {
                        moveToValidateOtpActivity(mobileNumberObjectModel.getOtpNumber(), true);

                    } else {
                        if (appSettings.getIsPasswordLoginEnabled().equalsIgnoreCase(ConstantKeys.TRUE_STRING))
                            placeSecondLayout();
                        else
                            moveToValidateOtpActivity(mobileNumberObjectModel.getOtpNumber(), false);
                    }
                }
            }
        });
    }

    private void moveToRegisterActivity() {
        Intent registerIntent = new Intent(SignInActivity.this, SignUpActivity.class);
        registerIntent.putExtra(ConstantKeys.MOBILE_NUMBER, phoneNumber.getText().toString());
        registerIntent.putExtra(ConstantKeys.COUNTRY_CODE, countryCodePicker.getSelectedCountryCodeWithPlus());
        startActivity(registerIntent);
        refreshSheet();
        customBottomSheetDialog.dismiss();

    }

    /**
     * Passes the current number and country code on, but unlike the other navigation methods it
     * leaves the sheet open and unchanged.
     */
    private void moveToForgotPasswordActivity() {

        Intent forgotPasswordIntent = new Intent(this, ForgotPasswordActivity.class);
        forgotPasswordIntent.putExtra(ConstantKeys.MOBILE_NUMBER, phoneNumber.getText().toString());
        forgotPasswordIntent.putExtra(ConstantKeys.COUNTRY_CODE, countryCodePicker.getSelectedCountryCodeWithPlus());
        startActivity(forgotPasswordIntent);
    }

    /**
     * Sends the number, country code, OTP (converted to a string) and new-user flag to
     * ValidateOtpActivity, then resets and closes the sheet.
     */
    private void moveToValidateOtpActivity(int otp, boolean isNewUser) {

        Intent validateOtpIntent = new Intent(SignInActivity.this, ValidateOtpActivity.class);
        validateOtpIntent.putExtra(ConstantKeys.MOBILE_NUMBER, phoneNumber.getText().toString());
        validateOtpIntent.putExtra(ConstantKeys.COUNTRY_CODE, countryCodePicker.getSelectedCountryCodeWithPlus());
        validateOtpIntent.putExtra(ConstantKeys.OTP_NUMBER, String.valueOf(otp));
        validateOtpIntent.putExtra(ConstantKeys.IS_NEW_USER, isNewUser);
        startActivity(validateOtpIntent);
        refreshSheet();
        customBottomSheetDialog.dismiss();

    }
}
