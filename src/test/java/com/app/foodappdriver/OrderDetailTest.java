/*
 * Follows order 101 from acceptance on the ride screen through four delivery steps in
 * OrderDetailActivity, then finds it in the past-orders tab and EarningsActivity. It also covers a
 * refused step, an order not assigned to the driver, and a destroyed screen ignoring the RxBus.
 * Its static helpers (signIn, input, json, value, tab, text) serve the other test classes too.
 * They call the app's repositories directly and wait on their LiveData, so setup sends the same
 * requests the screens build. online must run before accept, because accept clicks the offer that
 * going online brings up.
 */
package com.app.foodappdriver;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodappdriver.Application.AppController;
import com.app.foodappdriver.Model.GeneralModelClass;
import com.app.foodappdriver.Model.SignInResponse.SignInResponseModel;
import com.app.foodappdriver.Repository.*;
import com.app.foodappdriver.Utilities.BaseUtils.Utils;
import com.app.foodappdriver.Utilities.Constants.*;
import com.app.foodappdriver.Utilities.Network.InputForAPI;
import com.app.foodappdriver.Utilities.PrefHandler.AppSettings;
import com.app.foodappdriver.Utilities.service.ServiceClass;
import com.app.foodappdriver.View.Activities.*;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 and 10: an accepted order stepped to delivered shows in past orders and earnings; a wrong step. */
public class OrderDetailTest extends AppRun {

    @Test
    public void acceptedOrderIsSteppedToDeliveredAndShowsInPastOrdersAndEarnings() {
        MainActivity main = online();
        // The orders tab is created and its list loaded before the delivery. The fragment is then
        // present to reload on the bus message later; the test then switches back to the ride tab.
        tab(main, R.id.orderFragment);
        networkUp();
        RecyclerView past = main.findViewById(R.id.pastOrderRecycler);
        waitFor(() -> past.getAdapter() != null);
        tab(main, R.id.rideFragment);
        OrderDetailActivity detail = accept(main);
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("Priya Nair",
                "Green Leaf Kitchen", "2 x Paneer Tikka", "Delivery fee", "Ring the bell twice", "Arrived at restaurant")));
        // Rows are checked on the accepted order here and again on the delivered one later.
        assertAllDishesLaidOut(detail);

        detail.findViewById(R.id.callIcon).performClick();
        // The call icon opens the panel whose id is changePasswordLayout. The call button inside
        // it then needs CALL_PHONE, granted next, for ACTION_CALL to be started.
        assertTrue(detail.findViewById(R.id.changePasswordLayout).isShown());
        app().grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.callCustomer).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+919800011111", call.getDataString());
        // An activity is registered under the Maps package with a filter for ACTION_VIEW
        // google.navigation URIs. This gives the navigate button's intent a handler in
        // Robolectric's package manager.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        IntentFilter navigation = new IntentFilter(Intent.ACTION_VIEW);
        navigation.addCategory(Intent.CATEGORY_DEFAULT);
        navigation.addDataScheme("google.navigation");
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(maps, navigation);
        detail.findViewById(R.id.restaurantNavigate).performClick();
        // The URI carries the restaurant's latitude and longitude with mode=d.
        assertEquals("google.navigation:q=12.9756, 77.605&mode=d", shadowOf(detail).getNextStartedActivity().getDataString());

        // Each pair holds the order status the screen and backend show after one click, and the
        // tracking status backend records. The loop clicks the start button once per step, four
        // clicks in all.
        String[][] steps = {{"reachOutlet", "arrived_restaurant"}, {"pickedup", "pickedup"},
                {"reachUserLocation", "reached_user_location"}, {"delivered", "delivered"}};
        for (String[] step : steps) {
            detail.findViewById(R.id.startButton).performClick();
            waitFor(() -> step[0].equals(text(detail, R.id.orderStatus)) && step[1].equals(backend.trackingStatus(101)));
            assertEquals(step[0], backend.orderStatus(101));
        }
        // After "delivered" no further step is offered.
        assertFalse(detail.findViewById(R.id.startButton).isShown());

        // job 10: the delivery reported on the bus reloads the past orders; a row opens its order
        tab(main, R.id.orderFragment);
        // Nine past orders are expected, the delivered ORD10101 among them. The first laid-out row
        // must be that order.
        waitFor(() -> past.getAdapter().getItemCount() == 9 && past.getChildCount() > 0);
        assertTrue(visibleTexts(past.getChildAt(0)).containsAll(Arrays.asList("ORD10101", "Green Leaf Kitchen", "Priya Nair")));
        past.getChildAt(0).performClick();
        OrderDetailActivity delivered = next(main);
        waitFor(() -> "delivered".equals(text(delivered, R.id.orderStatus)));
        assertEquals("ORD10101", text(delivered, R.id.orderNumber));
        assertAllDishesLaidOut(delivered);
        RecyclerView earnings = Robolectric.buildActivity(EarningsActivity.class).setup().get().findViewById(R.id.earnings_recycler);
        waitFor(() -> earnings.getChildCount() > 0);
        // The new delivery is also the first row of the earnings list.
        assertEquals("ORD10101", text(earnings.getChildAt(0), R.id.order_number));
    }

    @Test
    public void aStepTheOrderIsNotAtIsRefused() {
        OrderDetailActivity detail = accept(online());
        // the order moves on behind this screen, which still offers the step from "accepted"
        GeneralModelClass moved = value(new OrderDetailRepository().orderDeliveryAndPickUp(
                input(UrlHelper.REACHED_OUTLET, json(ConstantKeys.ORDER_ID, 101))));
        assertFalse(moved.getError());
        detail.findViewById(R.id.startButton).performClick();
        waitFor(() -> visibleTexts(detail.getWindow().getDecorView())
                .contains("The order is reachOutlet, it cannot be marked reachOutlet"));
        assertEquals("reachOutlet", backend.orderStatus(101));
    }

    @Test
    public void anOrderTheDriverMayNotSeeShowsTheErrorWithoutTheLoader() {
        signIn();
        // Order 101 is opened straight after sign-in, without going online or accepting, so the
        // driver is not assigned to it.
        OrderDetailActivity detail = order("101").get();
        waitFor(() -> visibleTexts(detail.getWindow().getDecorView()).contains("This order is not assigned to you"));
        assertFalse(detail.findViewById(R.id.loadingLayout).isShown());
    }

    @Test
    public void aClosedOrderScreenNoLongerReloadsOnTheBus() {
        signIn();
        ActivityController<OrderDetailActivity> screen = order("1");
        waitFor(() -> "delivered".equals(text(screen.get(), R.id.orderStatus)));
        // The screen is destroyed before the bus message. The loader staying GONE shows the
        // destroyed screen does not reload.
        screen.pause().stop().destroy();
        ((AppController) RuntimeEnvironment.getApplication()).getRxBus().send("delivered");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.get().findViewById(R.id.loadingLayout).getVisibility());
    }

    /**
     * Builds OrderDetailActivity with the given id as its ORDER_ID extra and runs it through
     * setup.
     */
    private static ActivityController<OrderDetailActivity> order(String id) {
        return Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra(ConstantKeys.INTENTKEYS.ORDER_ID, id)).setup();
    }

    /** Signed in and online (stand-in and preferences), Main up with the socket service it asks for. */
    private MainActivity online() {
        AppSettings settings = signIn();
        // Trip status 1 is posted through the repository and then stored locally, so backend and
        // preferences agree before Main starts.
        assertFalse(value(new RideFragmentRepository().postRideStatus(
                input(UrlHelper.UPDATE_TRIP_STATUS, json(ConstantKeys.TRIP_STATUS, 1)))).getError());
        settings.setTripStatus(1);
        app().grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        networkUp();
        // Runs the ServiceClass that Main started, since Robolectric does not run it, and waits
        // until backend sees driver 1 connected.
        Robolectric.buildService(ServiceClass.class, app().getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> backend.isConnected(1));
        return main;
    }

    /** Accepts the offered order (101) on the ride screen and opens the order screen it asks for. */
    private OrderDetailActivity accept(MainActivity main) {
        // The accept button appears only once an offer has loaded.
        waitFor(() -> main.findViewById(R.id.acceptOrder).isShown());
        main.findViewById(R.id.acceptOrder).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        OrderDetailActivity detail = next(main);
        waitFor(() -> "accepted".equals(text(detail, R.id.orderStatus)) && "accepted".equals(backend.trackingStatus(101)));
        return detail;
    }

    /** All three dishes of order 101 are laid out on the screen, not only those the first screenful has room for. */
    private static void assertAllDishesLaidOut(OrderDetailActivity detail) {
        RecyclerView dishes = detail.findViewById(R.id.dishesRecycler);
        // The adapter holds three items, and the child count matches only if every row was laid
        // out.
        assertEquals(3, dishes.getAdapter().getItemCount());
        assertEquals(3, dishes.getChildCount());
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Credentials of the seeded driver.
     */
    static AppSettings signIn() {
        return signIn("9876543210", "driver123");
    }

    /** Signs in through the app's repository and stores what SignInActivity stores on success. */
    static AppSettings signIn(String mobile, String password) {
        SignInResponseModel model = value(new SignInRepository().login(input(UrlHelper.USER_LOGIN, json(
                ConstantKeys.COUNTRY_CODE, "+91", ConstantKeys.MOBILE_NUMBER, mobile, ConstantKeys.PASSWORD, password))));
        AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());
        // The stored token carries the BEARER prefix, and input's authorization header is built
        // from it.
        settings.setAccessToken(ConstantKeys.BEARER + model.getAccessToken());
        settings.setUserid(String.valueOf(model.getUserdetails().getId()));
        settings.setEmail(model.getUserdetails().getEmail());
        settings.setUsername(model.getUserdetails().getUserName());
        // Country code and number are joined, so "+91" and "9876543210" become "+919876543210",
        // the text the account tab shows.
        settings.setMobileNumber(model.getUserdetails().getCountryCode() + model.getUserdetails().getMobileNumber());
        settings.setIsLoggedIn(ConstantKeys.TRUE_STRING);
        return settings;
    }

    /** A request carrying the stored token, as the screens build it. */
    static InputForAPI input(String url, JSONObject body) {
        InputForAPI input = new InputForAPI(RuntimeEnvironment.getApplication());
        input.setUrl(url);
        input.setJsonObject(body);
        input.setHeaders(Utils.getAuthorizationHeader(RuntimeEnvironment.getApplication()));
        return input;
    }

    /**
     * Arguments alternate key and value, so json("a", 1, "b", 2) gives {"a":1,"b":2}. An odd count
     * throws ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException.
     */
    static JSONObject json(Object... keyValues) {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < keyValues.length; i += 2) json.put((String) keyValues[i], keyValues[i + 1]);
            return json;
        } catch (JSONException e) {
            // JSONException is wrapped unchecked so callers can build bodies inline.
            throw new RuntimeException(e);
        }
    }

    /**
     * Waits until the LiveData holds a non-null value and returns it, which turns a repository
     * call into a blocking one.
     */
    static <T> T value(LiveData<T> live) {
        waitFor(() -> live.getValue() != null);
        return live.getValue();
    }

    static void tab(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(item);
        // Idling commits the tab's fragment transaction before callers look up its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
