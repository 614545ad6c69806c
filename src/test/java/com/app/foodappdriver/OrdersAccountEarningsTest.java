/*
 * Covers past orders for a new driver and without network, and the account tab's profile, FAQ,
 * earnings link and logout rules. It also checks tab views rebuilt by detach and attach, and the
 * earnings total, row detail, paging and date ranges. OrderDetailTest's helpers arrive through a
 * static import. Most tests use the seeded driver from signIn(), while the first registers a fresh
 * driver. Some tests wait a fixed time after reaching a state, then assert it has not changed, so
 * late answers would be caught.
 */
package com.app.foodappdriver;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodappdriver.Repository.*;
import com.app.foodappdriver.Utilities.Constants.UrlHelper;
import com.app.foodappdriver.Utilities.PrefHandler.AppSettings;
import com.app.foodappdriver.View.Activities.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

import static com.app.foodappdriver.OrderDetailTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11 (account) and 12 (earnings), and the rules of 10-12 (job 10 itself: OrderDetailTest). */
public class OrdersAccountEarningsTest extends AppRun {

    @Test
    public void pastOrdersShowTheEmptyTextForANewDriverAndThePanelWithoutNetwork() {
        // The new driver goes through the app's sign-up order: number check, then OTP verification
        // with the code backend.currentOtp reports, then sign-up. After that the driver signs in.
        String mobile = "9000000001";
        value(new SignInRepository().getCheckNumberResponse(input(UrlHelper.CHECK_MOBILE_NUMBER,
                json("countryCode", "+91", "mobileNumber", mobile))));
        value(new ValidateOtpRepository().validateOtpResponseModelLiveDataForNewUser(input(UrlHelper.VERIFY_OTP,
                json("countryCode", "+91", "mobileNumber", mobile, "otpNumber", backend.currentOtp("+91", mobile)))));
        assertFalse(value(new SignUpRepository().getSignUpResponse(input(UrlHelper.SIGNUP_DRIVER, json(
                "countryCode", "+91", "mobileNumber", mobile, "userName", "Sam Lee", "email", "sam@example.com",
                "password", "secret1", "licenceNumber", "L77", "vehicleNumber", "V77", "vehicleModel", "Bike",
                "accountName", "Sam Lee", "accountNumber", "12345678", "bankCode", "B1")))).getError());
        signIn(mobile, "secret1");
        View orders = ordersTab().getSupportFragmentManager().findFragmentByTag("orderFragment").requireView();
        // A driver with no deliveries must see the empty-past-orders text.
        waitFor(() -> orders.findViewById(R.id.no_past_order).isShown());

        // Dropping the network must replace the empty text with the no-internet panel, not show
        // both.
        shadowOf(orders.getContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        networkUp();
        waitFor(() -> orders.findViewById(R.id.no_internet_connection_layout).isShown());
        assertFalse(orders.findViewById(R.id.no_past_order).isShown());
    }

    @Test
    public void accountShowsTheDriverAndOpensFaqAndEarningsAndLogsOut() {
        AppSettings settings = signIn();
        MainActivity main = accountTab();
        // The number shows as country code plus number, as signIn stores it.
        assertTrue(visibleTexts(main.getWindow().getDecorView())
                .containsAll(Arrays.asList("Alex Rider", "+919876543210", "alex.rider@example.com")));
        main.findViewById(R.id.faqLinksButton).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        WebViewActivity faq = next(main);
        assertEquals(main.getString(R.string.faq_and_address), text(faq, R.id.headingText));
        // The FAQ page URL is BASE_URL followed by "pages/faq".
        assertEquals(UrlHelper.BASE_URL + "pages/faq", shadowOf((WebView) faq.findViewById(R.id.webView)).getLastLoadedUrl());

        main.findViewById(R.id.earningsButton).performClick();
        // Taking the earnings intent here lets the peek below see only the sign-in screen that
        // logout starts.
        assertEquals(EarningsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        logout(main);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(SignInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logging out stores the string "false".
        assertEquals("false", settings.getIsLoggedIn());
    }

    /** Tab views rebuilt (detached and attached again) show their data with one network receiver; a late FAQ answer opens nothing. */
    @Test
    public void rebuiltTabViewsWorkAndALateFaqAnswerOpensNothing() {
        signIn();
        MainActivity main = ordersTab();
        tab(main, R.id.accountFragment);
        // Receivers are counted once both tabs exist. Rebuilding their views must not register a
        // second network receiver.
        int receivers = shadowOf(main.getApplication()).getRegisteredReceivers().size();
        FragmentManager fm = main.getSupportFragmentManager();
        for (String tag : Arrays.asList("orderFragment", "accountFragment")) {
            fm.beginTransaction().detach(fm.findFragmentByTag(tag)).commitNow();
            fm.beginTransaction().attach(fm.findFragmentByTag(tag)).commitNow();
        }
        assertEquals(receivers, shadowOf(main.getApplication()).getRegisteredReceivers().size());
        Fragment account = fm.findFragmentByTag("accountFragment");
        assertTrue(visibleTexts(account.requireView())
                .containsAll(Arrays.asList("Alex Rider", "+919876543210", "alex.rider@example.com")));
        account.requireView().findViewById(R.id.faqLinksButton).performClick();
        // The account fragment is removed right after the FAQ click. Nothing may start during the
        // following second even when the FAQ answer arrives.
        fm.beginTransaction().remove(account).commitNow();
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void logoutIsRefusedWhileOnlineOrDuringATrip() {
        AppSettings settings = signIn();
        MainActivity main = accountTab();
        // Logout while online shows logout_warning. While offline with an ongoing trip it shows
        // "Complete the order".
        settings.setTripStatus(1);
        logout(main);
        assertEquals(main.getString(R.string.logout_warning), ShadowToast.getTextOfLatestToast());
        settings.setTripStatus(0);
        settings.setOnGoingTrip("true");
        logout(main);
        assertEquals("Complete the order", ShadowToast.getTextOfLatestToast());
        // A null here means neither refused logout started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void earningsListWithTotalAndARowOpensItsDetail() {
        EarningsActivity earnings = earnings();
        RecyclerView rows = earnings.findViewById(R.id.earnings_recycler);
        // The total must look like "$12.50": a dollar sign, digits and two decimals.
        assertTrue(text(earnings, R.id.total_earnings).matches("\\$\\d+\\.\\d\\d"));
        assertEquals("ORD10001", text(rows.getChildAt(0), R.id.order_number));
        // The row's rate is kept so the detail's delivery charge can be matched against it.
        String rate = text(rows.getChildAt(0), R.id.rate_text);
        rows.getChildAt(0).performClick();
        EarningDetailActivity detail = next(earnings);
        waitFor(() -> text(detail, R.id.orderReferenceIdText).contains("ORD10001"));
        assertTrue(text(detail, R.id.deliveryChargeText).endsWith(rate));
        assertTrue(text(detail, R.id.outletNameText).endsWith("Green Leaf Kitchen"));
    }

    @Test
    public void earningsOfTheLastSevenDaysPageUpToTheLastPageAndAnEmptyRangeShowsTheEmptyText() {
        EarningsActivity earnings = earnings();
        RecyclerView rows = earnings.findViewById(R.id.earnings_recycler);
        // 7 deliveries in the last 7 days, 5 a page: scrolling to the end loads page 2 and no more
        rows.scrollToPosition(4);
        waitFor(() -> rows.getAdapter().getItemCount() == 7);
        rows.scrollToPosition(6);
        long settled = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(7, rows.getAdapter().getItemCount());
        assertTrue(rows.isShown());

        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, -30);
        // A start 30 days back still has rows. An end 20 days back (-30 + 10) leaves no
        // deliveries, so the empty text and $0.00 must show.
        pickDate(earnings, R.id.from_layout, date);
        waitFor(rows::isShown);
        date.add(Calendar.DATE, 10);
        pickDate(earnings, R.id.to_layout, date);
        waitFor(() -> earnings.findViewById(R.id.no_past_order).isShown());
        assertFalse(rows.isShown());
        assertEquals("$0.00", text(earnings, R.id.total_earnings));
    }

    @Test
    public void aRangeChosenWhileTheLastIsLoadingListsOnlyItsOwnRows() {
        EarningsActivity earnings = earnings();
        RecyclerView rows = earnings.findViewById(R.id.earnings_recycler);
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, -30);
        pickDate(earnings, R.id.from_layout, date);
        // The second start date, 1 day back (-30 + 29), is picked while the first range is still
        // loading. Only its 3 deliveries may be listed, not the two answers merged.
        date.add(Calendar.DATE, 29);
        pickDate(earnings, R.id.from_layout, date);
        // both answers arrive; only yesterday and today (3 deliveries) are listed
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        long settled = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    private EarningsActivity earnings() {
        signIn();
        EarningsActivity earnings = Robolectric.buildActivity(EarningsActivity.class).setup().get();
        // Returns once the first page has laid out at least one row.
        waitFor(() -> ((RecyclerView) earnings.findViewById(R.id.earnings_recycler)).getChildCount() > 0);
        return earnings;
    }

    private MainActivity ordersTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, R.id.orderFragment);
        networkUp();
        return main;
    }

    private MainActivity accountTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, R.id.accountFragment);
        return main;
    }

    private static void logout(MainActivity main) {
        main.findViewById(R.id.logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    private static void pickDate(EarningsActivity earnings, int layout, Calendar date) {
        earnings.findViewById(layout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months and DatePicker months are both zero-based, so the date passes through
        // unchanged.
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
