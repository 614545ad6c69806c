/*
 * Acts as the app's entry screen: it waits for a network-available callback, records the device's
 * Android ID, fetches login settings from the server through SplashViewModel and then routes to
 * the walk-through, sign-in or main screen. Control runs networkAvailable, then
 * processSplashLogic, then getLoginSettingResponse and its observer, and the observer relies on
 * appSettings having been created in processSplashLogic. One snackbar field is shared so that an
 * offline or server-error message can be dismissed once the network returns or a request succeeds.
 */
package com.app.foodappdriver.View.Activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.app.foodappdriver.Model.SplashScreenResponseModel;
import com.app.foodappdriver.R;
import com.app.foodappdriver.Utilities.BaseUtils.Utils;
import com.app.foodappdriver.Utilities.Constants.ConstantKeys;
import com.app.foodappdriver.Utilities.Constants.UrlHelper;
import com.app.foodappdriver.Utilities.Network.InputForAPI;
import com.app.foodappdriver.Utilities.Network.NetworkStateReceiver;
import com.app.foodappdriver.Utilities.PrefHandler.AppSettings;
import com.app.foodappdriver.viewModel.SplashViewModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

public class SplashScreenActivity extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {
    private String TAG = SplashScreenActivity.class.getSimpleName();

    AppSettings appSettings;
    /**
     * Holds the last indefinite snackbar shown for an offline or server error; null until one is
     * shown, and dismissed by networkAvailable or a successful response.
     */
    Snackbar snackbar = null;

    NetworkStateReceiver networkStateReceiver;

    SplashViewModel splashViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        splashViewModel = ViewModelProviders.of(this).get(SplashViewModel.class);

        // The splash flow is started only from networkAvailable, so without this registration the
        // screen would never leave the splash.
        registerNetworkListener();
    }

    private void registerNetworkListener() {
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // Paired with removeListener and unregisterReceiver in onDestroy; both must stay matched
        // with this registration.
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void networkAvailable() {
        if (snackbar !=null)
            snackbar.dismiss();
        // Each network-available event sends a fresh settings request, so a reconnect after an
        // error retries the call.
        processSplashLogic();
    }


    private void processSplashLogic() {
        // ANDROID_ID is stored as the UDID that ValidateOtpActivity later sends with each
        // verification request.
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // appSettings is created here rather than in onCreate, so the response observer and the
        // navigation helpers can only work after this method has run.
        appSettings = new AppSettings(this);
        appSettings.setUdId(android_id);
        // The FCM token is only read for logging here; it is written by WalkThroughActivity's
        // Firebase callback.
        Utils.log(TAG, "FCM TOken" + appSettings.getmFCMtoken());
        getLoginSettingResponse();
    }

    //response for loginSetting api
    private void getLoginSettingResponse() {
        InputForAPI apiInputBuilder = new InputForAPI(SplashScreenActivity.this);
        apiInputBuilder.setUrl(UrlHelper.LOGIN_SETTING);
        apiInputBuilder.setFile(null);
        apiInputBuilder.setHeaders(new HashMap<>());

        // An error leaves the user on the splash with an indefinite message; success caches the
        // server settings and then routes.
        splashViewModel.SplashScreenResponse(apiInputBuilder).observe(this, new Observer<SplashScreenResponseModel>() {
            @Override
            public void onChanged(SplashScreenResponseModel splashScreenResponseModel) {
                if (splashScreenResponseModel.getError()) {
                    snackbar = Utils.showSnackBarIndefinite(findViewById(android.R.id.content), splashScreenResponseModel.getErrorMessage());
                } else {
                    if (snackbar != null)
                        snackbar.dismiss();
                    appSettings.setCurrency(splashScreenResponseModel.getCurrency());
                    appSettings.setTermsAndConditions(splashScreenResponseModel.getTermsAndConditions());
                    appSettings.setApiMapKey(splashScreenResponseModel.getAndroidMapKey());
                    // ValidateOtpActivity reads this flag to decide whether the OTP passed in its
                    // intent is pre-filled.
                    appSettings.setIsTwilioOtp(splashScreenResponseModel.getIsTwilioOtp());

                    // The boolean is saved as TRUE_STRING or FALSE_STRING because these settings
                    // keep their flags as strings.
                    if (splashScreenResponseModel.getIsPasswordLogin()) {
                        appSettings.setIsPasswordLoginEnabled(ConstantKeys.TRUE_STRING);
                    } else {
                        appSettings.setIsPasswordLoginEnabled(ConstantKeys.FALSE_STRING);
                    }

                    // An unset (empty) or FALSE_STRING login flag counts as logged out; any other
                    // value, such as the TRUE_STRING written after OTP login, opens the main
                    // screen.
                    if (appSettings.getIsLoggedIn().equalsIgnoreCase(ConstantKeys.FALSE_STRING) || appSettings.getIsLoggedIn().equalsIgnoreCase("")) {
                        moveSignInActivity();
                    } else {
                        moveMainActivity();
                    }
                }
            }
        });
    }

    @Override
    public void networkUnavailable() {
        // Stored in the shared field so the next networkAvailable call can dismiss it.
        snackbar = Utils.showSnackBarIndefinite(findViewById(android.R.id.content), getResources().getString(R.string.no_internet_connection));
    }

    //intent to sign in activity, or to the walk through if it was not passed yet
    private void moveSignInActivity() {
        // Sign-in opens only when the walk-through flag is neither TRUE_STRING nor empty;
        // WalkThroughActivity writes FALSE_STRING when its next button is tapped, so a first run
        // with an empty flag shows the walk-through and later runs go straight to sign-in.
        if (!appSettings.getIsWalkThroughPassed().equalsIgnoreCase(ConstantKeys.TRUE_STRING) && !appSettings.getIsWalkThroughPassed().equalsIgnoreCase("")) {
            Intent signInActivity = new Intent(this, SignInActivity.class);
            // NEW_TASK with CLEAR_TASK drops the splash from the back stack, so Back from the next
            // screen does not return here; the other two helpers use the same flags.
            signInActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(signInActivity);
        } else {
            moveWalkThroughActivity();
        }
    }

    //intent to main activity
    private void moveMainActivity() {
        Intent mainActivity = new Intent(this, MainActivity.class);
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainActivity);
    }

    //intent to walk through activity
    private void moveWalkThroughActivity() {
        Intent walkThroughActivity = new Intent(this, WalkThroughActivity.class);
        walkThroughActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(walkThroughActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both steps of registerNetworkListener so no connectivity callback reaches this
        // activity after it is destroyed.
        networkStateReceiver.removeListener(this);
        unregisterReceiver(networkStateReceiver);
    }
}
