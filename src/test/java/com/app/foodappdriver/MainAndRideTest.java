/*
 * Exercises MainActivity's bottom-navigation tabs and the ride home screen against backend. The
 * tests cover signing in, going online by button or switch, and accepting, rejecting and
 * refreshing the offered order. They also cover losing the network and rebuilding or removing the
 * ride fragment. openRide is the common start and sets the main and ride fields that the text,
 * shown, goOnline and pullToRefresh helpers read, so it must run before them. Order numbers 101
 * and 102 and the per-period order counts are what the backend serves for the seeded driver.
 */
package com.app.foodappdriver;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.foodappdriver.Application.AppController;
import com.app.foodappdriver.Utilities.Constants.ConstantKeys;
import com.app.foodappdriver.Utilities.PrefHandler.AppSettings;
import com.app.foodappdriver.Utilities.service.ServiceClass;
import com.app.foodappdriver.View.Activities.MainActivity;
import com.app.foodappdriver.View.Activities.OrderDetailActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 (Main) and 8 (Ride home), and the ride screen's order, toggle and network rules. */
public class MainAndRideTest extends AppRun {
    /**
     * Application context used for strings, system services and AppSettings in every test.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by openRide or by a test that builds Main itself.
     */
    private MainActivity main;
    /**
     * Root view of the fragment tagged "riderFragment". Tests that rebuild that fragment must
     * assign it again, because the old view is dropped.
     */
    private View ride;

    @Test
    public void mainKeepsItsTabsAndFollowsTheStoredTripStatus() {
        OrderDetailTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Trip status 1 is stored before MainActivity is created. Main's start then launches
        // ServiceClass and registers location listeners, which the next two assertions check.
        new AppSettings(app).setTripStatus(1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // getNextStartedService takes the intent off the queue. The assertNull at the end of this
        // test therefore sees only services started after the resume.
        assertEquals(ServiceClass.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertFalse(location.getLocationUpdateListeners().isEmpty());

        FragmentManager fm = main.getSupportFragmentManager();
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigation);
        // The ride fragment is captured before switching tabs, so the same instance can be seen
        // hidden and then visible again.
        Fragment rideTab = fm.findFragmentByTag("riderFragment");
        nav.setSelectedItemId(R.id.orderFragment);
        nav.setSelectedItemId(R.id.accountFragment);
        // Idling commits the pending fragment transactions before any visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment orders = fm.findFragmentByTag("orderFragment");
        Fragment account = fm.findFragmentByTag("accountFragment");
        assertTrue(rideTab.isHidden() && orders.isHidden() && account.isVisible());
        nav.setSelectedItemId(R.id.orderFragment);
        nav.setSelectedItemId(R.id.rideFragment);
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame proves that returning to the orders tab reuses the first fragment instead of
        // adding another.
        assertSame(orders, fm.findFragmentByTag("orderFragment"));
        assertTrue(rideTab.isVisible() && orders.isHidden() && account.isHidden());

        // With status 0 stored, a pause and resume must remove every location listener and start
        // no service.
        new AppSettings(app).setTripStatus(0);
        controller.pause().resume();
        assertTrue(location.getLocationUpdateListeners().isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** Recreated (a rotation, say), Main takes back its restored tabs and adds no second ride screen. */
    @Test
    public void recreatedMainReusesItsRestoredTabs() {
        OrderDetailTest.signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.orderFragment);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate saves and restores fragment state, as a rotation does. The loop below keeps
        // only fragments in nav_host_fragment, so unrelated fragments are not counted.
        controller.recreate();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.rideFragment);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> tabs = new ArrayList<>();
        for (Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            if (tab.getId() == R.id.nav_host_fragment) {
                tabs.add(tab.getTag() + (tab.isHidden() ? "" : " shown"));
            }
        }
        // Exactly two tabs are expected: ride shown and orders hidden. A second riderFragment
        // added on recreation would lengthen this list, and account never opened so it is absent.
        assertEquals(Arrays.asList("riderFragment shown", "orderFragment"), tabs);
    }

    @Test
    public void rideHomeShowsEarningsGoesOnlineAndAcceptsTheOfferedOrder() {
        openRide();
        // The counts for today, yesterday and the week come from the backend's data for the seeded
        // driver.
        assertEquals("2 Orders", text(R.id.todayDeliveryOrder));
        assertEquals("1 Orders", text(R.id.yesterdayDeliveryOrder));
        assertEquals("7 Orders", text(R.id.weekDeliveryOrder));
        assertEquals(app.getString(R.string.offline_text), text(R.id.onlineOfflineText));

        // The start/stop button turns the driver online. The wait ends once the offered order
        // ORD10101 appears, and backend.tripStatus(1) then reads driver 1's status as 1.
        ride.findViewById(R.id.start_stop_button).performClick();
        waitFor(() -> "ORD10101".equals(text(R.id.orderNumber)));
        assertEquals(1, backend.tripStatus(1));
        assertEquals(app.getString(R.string.online_text), text(R.id.onlineOfflineText));
        assertTrue(((Switch) ride.findViewById(R.id.onlineOfflineSwitch)).isChecked());
        assertEquals("Green Leaf Kitchen", text(R.id.restaurantName));
        // The order button stays disabled while the order is only offered, not accepted.
        assertFalse(ride.findViewById(R.id.orderButton).isEnabled());
        // Robolectric does not run started services, so ServiceClass is built from the intent Main
        // started and its start command is run here. The test then waits until backend reports
        // driver 1 connected.
        Robolectric.buildService(ServiceClass.class, shadowOf(main.getApplication()).getNextStartedService()).create().startCommand(0, 0);
        waitFor(() -> backend.isConnected(1));

        ride.findViewById(R.id.acceptOrder).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // assertOpened takes the started intent and checks it targets OrderDetailActivity with
        // order id 101.
        assertOpened("101");
        assertEquals("accepted", backend.orderStatus(101));
        waitFor(() -> "accepted".equals(backend.trackingStatus(101)));
    }

    @Test
    public void offlineFetchesNoOrderAndARejectedOrderGoesBack() throws Exception {
        openRide();
        ((AppController) main.getApplication()).getRxBus().send("");
        waitFor(() -> shown(R.id.no_order_layout) && !shown(R.id.orderLoading));
        assertEquals("unassigned", backend.orderStatus(101));
        assertEquals(app.getString(R.string.start_trip_to_get), text(R.id.noOrderText));

        goOnline();
        // Rejecting hands order 101 back: the screen returns to the no-order layout and backend
        // shows it unassigned again.
        ride.findViewById(R.id.rejectOrder).performClick();
        waitFor(() -> shown(R.id.no_order_layout));
        assertFalse(shown(R.id.orderContent));
        assertEquals("unassigned", backend.orderStatus(101));

        // A refresh after the reject is offered the next order, 102, which backend now marks
        // assigned.
        pullToRefresh();
        waitFor(() -> "ORD10102".equals(text(R.id.orderNumber)));
        assertEquals("assigned", backend.orderStatus(102));
    }

    @Test
    public void aLiveOrderOpensItsDetailsAndKeepsTheDriverOnline() throws Exception {
        openRide();
        goOnline();
        ride.findViewById(R.id.acceptOrder).performClick();
        // Consuming the started activity here leaves the queue empty, so assertOpened below reads
        // the intent started by the order button.
        waitFor(() -> shadowOf(main).getNextStartedActivity() != null);
        pullToRefresh();
        // After accepting, a refresh shows the live order: the order button becomes enabled and
        // the accept/reject row is hidden.
        waitFor(() -> ride.findViewById(R.id.orderButton).isEnabled());
        assertFalse(shown(R.id.acceptRejectLayout));
        ride.findViewById(R.id.orderButton).performClick();
        assertOpened("101");

        Switch toggle = ride.findViewById(R.id.onlineOfflineSwitch);
        // Going offline with a live order must be refused. The message shows, the switch ends
        // checked, status stays 1 in preferences and backend, and location listeners remain.
        toggle.performClick();
        waitFor(() -> AppRun.visibleTexts(main.getWindow().getDecorView()).contains("Finish the current order before going offline"));
        waitFor(() -> toggle.isChecked() && !shown(R.id.homeLoading));
        assertEquals(1, new AppSettings(app).getTripStatus());
        assertEquals(1, backend.tripStatus(1));
        assertFalse(shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void losingTheNetworkShowsTheNoInternetPanel() {
        openRide();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored. networkUp is called after each
        // change so the screen reacts to the new state.
        NetworkInfo up = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        networkUp();
        waitFor(() -> shown(R.id.no_internet_connection_layout));
        assertFalse(shown(R.id.homeContent) || shown(R.id.orderContent));
        shadowOf(cm).setActiveNetworkInfo(up);
        networkUp();
        waitFor(() -> shown(R.id.homeContent) && !shown(R.id.homeLoading));
        assertFalse(shown(R.id.no_internet_connection_layout));
    }

    /** The home view rebuilt (fragment detached and attached again) shows the home, and its button goes online and offline. */
    @Test
    public void aRebuiltHomeShowsTheScreenAndItsButtonGoesOnlineAndOffline() throws Exception {
        openRide();
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("riderFragment");
        // Detaching and attaching with commitNow destroys and rebuilds the fragment's view at
        // once, so ride is reassigned to the new view.
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        ride = fragment.getView();
        // The rebuilt view is reloaded by a refresh, and the wait ends when today's count shows
        // and the loader is gone.
        pullToRefresh();
        waitFor(() -> "2 Orders".equals(text(R.id.todayDeliveryOrder)) && !shown(R.id.homeLoading));
        ride.findViewById(R.id.start_stop_button).performClick();
        waitFor(() -> "ORD10101".equals(text(R.id.orderNumber)));
        // A second click on the same button must take the driver offline in both backend and the
        // stored preferences.
        ride.findViewById(R.id.start_stop_button).performClick();
        waitFor(() -> backend.tripStatus(1) == 0 && app.getString(R.string.offline_text).equals(text(R.id.onlineOfflineText)));
        assertEquals(0, new AppSettings(app).getTripStatus());
    }

    /** An accept answered after the home screen is gone opens nothing. */
    @Test
    public void anAcceptAnsweredAfterTheHomeIsGoneOpensNothing() {
        openRide();
        goOnline();
        ride.findViewById(R.id.acceptOrder).performClick();
        FragmentManager fm = main.getSupportFragmentManager();
        // The ride fragment is removed before the accept answer arrives. The test waits until
        // backend records the acceptance, then 700 ms more, so any late callback would have
        // started a screen.
        fm.beginTransaction().remove(fm.findFragmentByTag("riderFragment")).commitNow();
        waitFor(() -> "accepted".equals(backend.orderStatus(101)));
        long settled = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Signed in as the seeded driver, the home screen loaded after the network comes up. */
    private void openRide() {
        OrderDetailTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The view is read right after setup, and openRide's networkUp then loads the home data
        // into it.
        ride = main.getSupportFragmentManager().findFragmentByTag("riderFragment").getView();
        networkUp();
        // The "Today" label together with a hidden loader marks the home as loaded.
        waitFor(() -> "Today".equals(text(R.id.todayDeliveryText)) && !shown(R.id.homeLoading));
    }

    private void goOnline() {
        ride.findViewById(R.id.onlineOfflineSwitch).performClick();
        // Online is reached once order ORD10101 shows with its accept/reject row.
        waitFor(() -> "ORD10101".equals(text(R.id.orderNumber)) && shown(R.id.acceptRejectLayout));
    }

    private void assertOpened(String orderId) {
        // getNextStartedActivity removes the intent, so each opened screen can be asserted only
        // once.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(orderId, intent.getStringExtra(ConstantKeys.INTENTKEYS.ORDER_ID));
    }

    /** What the swipe layout does when a pull ends (its spinner animation needs frames no host draws here). */
    private void pullToRefresh() throws Exception {
        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly. This ties the helper to that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(ride.findViewById(R.id.swipe_refresh))).onRefresh();
    }

    /**
     * Reads from ride, so it is valid only after openRide or after ride has been reassigned.
     */
    private String text(int id) {
        return ((TextView) ride.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return ride.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
