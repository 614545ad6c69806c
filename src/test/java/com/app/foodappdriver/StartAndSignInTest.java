/*
 * Robolectric tests of launch routing, the walkthrough, the sign-in sheet and the forgot-password
 * flow. They check the screen each step starts and the values stored in AppSettings. splash builds
 * SplashScreenActivity, calls networkUp and waits for the next activity; splashRoute reduces that
 * to a class name, so routing can be checked again after a setting changes. The sheet helpers
 * chain: sheet opens the dialog and types a number once the 200 ms clearing delay has passed,
 * checked taps login and waits for the password field, and login types the password and taps login
 * again.
 */
package com.app.foodappdriver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.foodappdriver.Utilities.PrefHandler.AppSettings;
import com.app.foodappdriver.View.Activities.ForgotPasswordActivity;
import com.app.foodappdriver.View.Activities.MainActivity;
import com.app.foodappdriver.View.Activities.SignInActivity;
import com.app.foodappdriver.View.Activities.SplashScreenActivity;
import com.app.foodappdriver.View.Activities.WalkThroughActivity;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4: app start, walkthrough, sign-in and forgot password, with their rules. */
public class StartAndSignInTest extends AppRun {

    @Test
    public void startRoutesFirstRunToWalkThroughAndLoggedInDriverToMain() {
        // On a fresh start the launcher opens the walkthrough and stores the settings asserted
        // next. Setting the logged-in flag then sends a new launch to MainActivity.
        assertEquals(WalkThroughActivity.class.getName(), splashRoute());
        assertEquals("$", settings().getCurrency());
        assertEquals("true", settings().getIsPasswordLoginEnabled());
        assertFalse(settings().getIsTwilioOtp());
        settings().setIsLoggedIn("true");
        assertEquals(MainActivity.class.getName(), splashRoute());
    }

    @Test
    public void startWaitsOfflineWithSnackbarAndGoesOnWhenOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored once the offline check is done.
        NetworkInfo up = connectivity.getActiveNetworkInfo();
        // No active network means offline, so the launcher shows the no-connection text and starts
        // nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        networkUp();
        waitFor(() -> shows(splash, splash.getString(R.string.no_internet_connection)));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // The network is restored first, then networkUp runs, after which the waiting splash moves
        // on.
        shadowOf(connectivity).setActiveNetworkInfo(up);
        networkUp();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
    }

    @Test
    public void walkThroughLastPageLeadsToSignInAndIsNotShownAgain() {
        WalkThroughActivity walk = Robolectric.buildActivity(WalkThroughActivity.class).setup().get();
        ViewPager pager = walk.findViewById(R.id.viewPagerContainer);
        View next = walk.findViewById(R.id.goNextButton);
        assertEquals(3, pager.getAdapter().getCount());
        // The next button is hidden until the last of the three pages, index 2.
        assertFalse(next.isShown());
        pager.setCurrentItem(2);
        assertEquals(walk.getString(R.string.cart_title), ((TextView) walk.findViewById(R.id.slide_title)).getText().toString());
        assertTrue(next.isShown());
        next.performClick();
        assertEquals(SignInActivity.class.getName(), started(walk));
        // A new launch after the walkthrough goes straight to sign-in, so passing the walkthrough
        // is saved.
        assertEquals(SignInActivity.class.getName(), splashRoute());
    }

    @Test
    public void knownDriverSignsInWithPasswordAndReachesMain() {
        settings().setIsWalkThroughPassed("false");
        // Reaches sign-in through the launcher rather than building it directly.
        SignInActivity signIn = next(splash());
        Dialog sheet = passwordSheet(signIn);
        login(sheet, "driver123");
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(signIn));
        // A password sign-in stores the same user id, flag and token as the OTP route.
        assertEquals("1", settings().getUserid());
        assertEquals("true", settings().getIsLoggedIn());
        assertTrue(settings().getAccessToken().matches("Bearer \\S+"));
    }

    /** The sign-in button needs more than 6 digits; a wrong password is shown from the server. */
    @Test
    public void signInButtonNeedsSevenDigitsAndWrongPasswordIsRefused() {
        // With password login on, checking a known number shows the password field rather than
        // moving to OTP.
        settings().setIsPasswordLoginEnabled("true");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Six digits keep login disabled, and seven are the smallest count that enables it.
        Dialog sheet = sheet(signIn, "987654");
        assertFalse(sheet.findViewById(R.id.loginButton).isEnabled());
        ((TextView) sheet.findViewById(R.id.phoneNumber)).setText("9876543");
        assertTrue(sheet.findViewById(R.id.loginButton).isEnabled());
        ((TextView) sheet.findViewById(R.id.phoneNumber)).setText("9876543210");
        // The full number is checked first, so the password field appears before the wrong
        // password goes in.
        login(checked(sheet), "wrong-password");
        waitFor(() -> "Incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password starts no screen.
        assertNull(shadowOf(signIn).peekNextStartedActivity());
    }

    @Test
    public void forgotPasswordResetsWithPrefilledOtpAfterResend() {
        settings().setIsPasswordLoginEnabled("true");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        Dialog sheet = passwordSheet(signIn);
        // The forgot link sits on the password sheet, so it is tapped after the number has been
        // checked.
        sheet.findViewById(R.id.forgotPassword).performClick();
        ForgotPasswordActivity forgot = next(signIn);
        // Tapping resend asks for an OTP; the flow then only sets matching new passwords, relying
        // on the OTP field already holding the code.
        forgot.findViewById(R.id.resendOtpText).performClick();
        waitFor(() -> shows(forgot, forgot.getString(R.string.forgot_password_otp_sent)));
        ((TextView) forgot.findViewById(R.id.newPasswordEditText)).setText("newpass7");
        ((TextView) forgot.findViewById(R.id.confirmPasswordEditText)).setText("newpass7");
        forgot.findViewById(R.id.submitButton).performClick();
        // The reset screen finishing marks success.
        waitFor(forgot::isFinishing);
        assertEquals(forgot.getString(R.string.forgot_password_success), ShadowToast.getTextOfLatestToast());
        // The sheet from before the reset is still open, so the new password is tried on it
        // directly.
        login(sheet, "newpass7");
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(signIn));
    }

    private static AppSettings settings() {
        // A new AppSettings over the application on each call, so it reads values the activities
        // have saved.
        return new AppSettings(RuntimeEnvironment.getApplication());
    }

    /** The launcher with the network up, once it has started the next screen. */
    private static Activity splash() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        networkUp();
        // The launcher navigates only once the network is up, hence the wait after networkUp.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    private static String splashRoute() {
        return started(splash());
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // screen. It fails if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Opens the sign-in sheet and types an Indian number. */
    private static Dialog sheet(Activity signIn, String number) {
        signIn.findViewById(R.id.loginCardView).performClick();
        // The click has just shown the sheet, so it is the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // the sheet clears the number 200 ms after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ((CountryCodePicker) sheet.findViewById(R.id.countryCodePicker)).setCountryForPhoneCode(91);
        ((TextView) sheet.findViewById(R.id.phoneNumber)).setText(number);
        return sheet;
    }

    /** The seeded driver's number checked, up to the password field. */
    private static Dialog passwordSheet(Activity signIn) {
        // This is the seeded driver's number, so checking it leads to the password field.
        return checked(sheet(signIn, "9876543210"));
    }

    private static Dialog checked(Dialog sheet) {
        // Taps login and waits until the password field is shown.
        sheet.findViewById(R.id.loginButton).performClick();
        waitFor(() -> sheet.findViewById(R.id.passwordContainer).isShown());
        return sheet;
    }

    private static void login(Dialog sheet, String password) {
        ((TextView) sheet.findViewById(R.id.password)).setText(password);
        // The same login button checks the number first and then submits the password.
        sheet.findViewById(R.id.loginButton).performClick();
    }

    private static boolean shows(Activity activity, String text) {
        // Needs an exact match with one of the window's visible texts.
        return visibleTexts(activity.getWindow().getDecorView()).contains(text);
    }
}
