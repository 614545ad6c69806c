/*
 * Robolectric tests for the OTP screen and the three-page sign-up. Each test reaches
 * ValidateOtpActivity through otpScreen, which opens the sign-in sheet, picks country code 91,
 * types the number and taps login, then takes the activity that sign-in started. The sign-up
 * helpers all work on whatever fragment sits in R.id.fragment_container: page polls until its
 * heading matches, fill sets tagged fields and taps continue, and top returns that fragment's
 * view. Countdowns and delays in the app pass by idling the paused main looper, not by real
 * waiting.
 */
package com.app.foodappdriver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.foodappdriver.Utilities.Constants.ConstantKeys;
import com.app.foodappdriver.Utilities.PrefHandler.AppSettings;
import com.app.foodappdriver.View.Activities.MainActivity;
import com.app.foodappdriver.View.Activities.SignInActivity;
import com.app.foodappdriver.View.Activities.SignUpActivity;
import com.app.foodappdriver.View.Activities.ValidateOtpActivity;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 and 6: the OTP check and the three sign-up pages, with their rules. */
public class OtpAndSignUpTest extends AppRun {

    /** Resend waits for the countdown and keeps the prefilled OTP valid. */
    @Test
    public void prefilledOtpSignsInKnownDriverAfterResend() {
        ValidateOtpActivity otp = otpScreen("9876543210");
        String countdown = otp.getString(R.string.resendOtpDescription);
        // While the timer runs, the resend label starts with the countdown description and goes on
        // with the remaining time.
        assertTrue(text(otp, R.id.resendOtp).startsWith(countdown));
        // Advancing the looper clock 30 s ends the countdown, so the label becomes exactly the
        // resend text and a tap starts a new countdown.
        idle(Duration.ofSeconds(30));
        assertEquals(otp.getString(R.string.resendOtp), text(otp, R.id.resendOtp));
        otp.findViewById(R.id.resendOtp).performClick();
        waitFor(() -> text(otp, R.id.resendOtp).startsWith(countdown));
        // No digits are typed here; proceed submits whatever the OTP field already holds.
        otp.findViewById(R.id.proceedButton).performClick();
        waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        AppSettings settings = new AppSettings(otp);
        // The seeded driver's id is "1", and the token is saved as "Bearer " followed by a
        // non-blank value.
        assertEquals("1", settings.getUserid());
        assertEquals("true", settings.getIsLoggedIn());
        assertTrue(settings.getAccessToken().matches("Bearer \\S+"));
    }

    /** A short OTP is refused on the screen, a wrong one by the server. */
    @Test
    public void otpShortOrWrongIsRefused() {
        ValidateOtpActivity otp = otpScreen("9876543210");
        TextView field = otp.findViewById(R.id.otp_view);
        // The prefilled OTP is kept so the wrong value chosen below is sure to differ from it.
        String shown = field.getText().toString();
        // Five digits is one short of the six-digit codes used below, so the screen refuses it
        // without a server call.
        field.setText("12345");
        otp.findViewById(R.id.proceedButton).performClick();
        waitFor(() -> shows(otp, otp.getString(R.string.enter_valid_otp)));
        idle(Duration.ofSeconds(5));
        // Picks a six-digit code other than the prefilled one: if the field showed "111111" it
        // sends "222222", otherwise "111111".
        field.setText(shown.equals("111111") ? "222222" : "111111");
        otp.findViewById(R.id.proceedButton).performClick();
        waitFor(() -> shows(otp, "Invalid OTP"));
        // Neither refusal may start another activity.
        assertNull(shadowOf(otp).peekNextStartedActivity());
    }

    /**
     * A number the backend does not know passes the OTP step into SignUpActivity, not
     * MainActivity, and fills all three pages until the backend registers it.
     */
    @Test
    public void newNumberVerifiedByOtpSignsUpOverThreePages() {
        ValidateOtpActivity otp = otpScreen("9123456780");
        otp.findViewById(R.id.proceedButton).performClick();
        waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        SignUpActivity signUp = next(otp);
        page(signUp, "Basic details");
        fill(signUp, "userName", "Sam Lee", "email", "sam@example.com", "password", "secret7");
        page(signUp, "Verification details");
        fill(signUp, "licenceNumber", "KA0520200054321", "vehicleNumber", "KA05CD9876", "vehicleModel", "Bike 125");
        top(signUp).findViewById(R.id.continueButton).performClick(); // a second tap before the answer
        page(signUp, "Bank details");
        // The test waits 700 ms of wall-clock time after the bank page appears, so a late answer
        // to the duplicate tap would already have pushed another page.
        long settled = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > settled);
        // Two back-stack entries means the duplicate tap added no page beyond the bank page.
        assertEquals(2, signUp.getSupportFragmentManager().getBackStackEntryCount());
        fill(signUp, "accountName", "Sam Lee", "accountNumber", "987654321", "bankCode", "BANK0005678");
        // The activity finishing marks the end of sign-up. The backend lookup below then confirms
        // the number was registered.
        waitFor(signUp::isFinishing);
        assertEquals("Signup completed", ShadowToast.getTextOfLatestToast());
        assertNotNull(backend.driverId("+91", "9123456780"));
    }

    @Test
    public void signUpPageRefusedByServerStaysWithItsMessage() {
        // Starts sign-up directly with the number and country code extras, skipping the OTP step.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra(ConstantKeys.MOBILE_NUMBER, "9123456780").putExtra(ConstantKeys.COUNTRY_CODE, "+91");
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        page(signUp, "Basic details");
        // This email is one the backend already holds, so it refuses the basic-details page.
        fill(signUp, "userName", "Sam Lee", "email", "alex.rider@example.com", "password", "secret7");
        waitFor(() -> shows(signUp, "Email is already registered"));
        // Idling for zero time runs tasks already queued on the main looper without moving the
        // clock, so any pending page change happens before the heading is read.
        idle(Duration.ZERO);
        assertEquals("Basic details", text(top(signUp), R.id.headingText));
    }

    /** Sign-in with a number (password login not set, so the OTP route) up to the OTP screen. */
    private static ValidateOtpActivity otpScreen(String number) {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.loginCardView).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Each later step waits on a click or on a new activity, not on time.
        idle(Duration.ofMillis(300)); // the sheet clears the number 200 ms after it shows
        ((CountryCodePicker) sheet.findViewById(R.id.countryCodePicker)).setCountryForPhoneCode(91);
        ((TextView) sheet.findViewById(R.id.phoneNumber)).setText(number);
        sheet.findViewById(R.id.loginButton).performClick();
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        return next(signIn);
    }

    /** Waits for the sign-up page with the heading. */
    private static void page(SignUpActivity signUp, String heading) {
        // top is null until a fragment with a created view is in the container, hence the null
        // check before reading the heading.
        waitFor(() -> top(signUp) != null && heading.equals(text(top(signUp), R.id.headingText)));
    }

    /** Fills the fields by key and continues. */
    private static void fill(SignUpActivity signUp, String... keysAndValues) {
        View page = top(signUp);
        // Arguments come in key/value pairs, and each key is a view tag on the current page. An
        // odd count makes the final i + 1 read past the array and throw.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            ((TextView) page.findViewWithTag(keysAndValues[i])).setText(keysAndValues[i + 1]);
        }
        page.findViewById(R.id.continueButton).performClick();
    }

    private static View top(SignUpActivity signUp) {
        // Returns null when the container is empty or the fragment has no view yet.
        Fragment page = signUp.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return page == null ? null : page.getView();
    }

    private static void idle(Duration time) {
        // Advances the paused main looper's clock by the given time and runs every task that falls
        // due within it.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Needs an exact match with one of the texts visibleTexts collects from the window's views.
     */
    private static boolean shows(Activity activity, String text) {
        return visibleTexts(activity.getWindow().getDecorView()).contains(text);
    }
}
