/*
 * Tests of the socket service, the home screen's online switch, location sending and
 * LocationViewModel's GPS listener. Location fixes are injected through the shadow
 * LocationManager. Calls on the backend (isConnected, lastLocation, tripStatus) show what reached
 * the server. goOnlineWithTheService signs in, finds the ride fragment and stores it in ride,
 * turns the driver online, and starts ServiceClass from the intent MainActivity sent. The @Before
 * step runs ahead of each test so driver 1 begins disconnected and location permission is granted.
 */
package com.app.foodappdriver;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.ViewModelStore;

import com.app.chat.socket.SocketParams;
import com.app.foodappdriver.Model.LocationModelClass;
import com.app.foodappdriver.Utilities.service.ServiceClass;
import com.app.foodappdriver.View.Activities.MainActivity;
import com.app.foodappdriver.viewModel.LocationViewModel;
import com.app.foodappdriver.viewModel.RideViewModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

import io.socket.client.Socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14 (socket service), 15 (location tracking) and 17 (GPS listener). */
public class SocketAndLocationTest extends AppRun {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A shadow over the application's LocationManager. Tests inject fixes through it and inspect
     * the listeners and requests the app registered.
     */
    private final ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    /**
     * Set only by goOnlineWithTheService and null in any test that does not call it.
     */
    private Fragment ride;

    /** A socket an earlier test left connected would announce the driver already; a new process has none. */
    @Before
    public void noSocketLeft() {
        Socket left = ServiceClass.Companion.getSocketInstance();
        if (left != null) {
            left.close();
        }
        // Closing the socket is not enough on its own; the test waits until the backend has also
        // dropped driver 1's session.
        waitFor(() -> !backend.isConnected(1));
        // Without this grant the app could not register its location listeners.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void theServiceAnnouncesTheDriverAndServerEventsRefreshTheHomeScreen() {
        goOnlineWithTheService();
        RideViewModel model = ViewModelProviders.of(ride).get(RideViewModel.class);

        // Order 101 is the first one shown. Withdrawing it sends removeOrder to the driver, so the
        // home screen moves on to ORD10102 and the view model carries the server's message.
        assertTrue(backend.withdrawOrder(101));
        waitFor(() -> "ORD10102".equals(((TextView) ride.getView().findViewById(R.id.orderNumber)).getText().toString()));
        assertEquals("Order 101 was withdrawn", model.getUpdate().getValue().getErrorMessage());

        // The broadcast goes to every connected app, and its text appears as the update's
        // errorMessage.
        backend.broadcast("Heavy rain in the city, ride safe");
        waitFor(() -> "Heavy rain in the city, ride safe".equals(model.getUpdate().getValue().getErrorMessage()));
    }

    @Test
    public void aSecondStartAnnouncesTheNewSocketAndDestroyDisconnects() {
        ServiceController<ServiceClass> service = goOnlineWithTheService();
        // The current socket is kept so the test can later check that the second start closed it.
        Socket first = ServiceClass.Companion.getSocketInstance();
        waitFor(() -> service.get().isConnect());
        // These coordinates are set before the second start so the backend's stored location
        // reveals whether the new socket sent them.
        SocketParams.INSTANCE.setLatitude("13.1");
        SocketParams.INSTANCE.setLongitude("77.7");
        // A second onStartCommand, with start id 1, replaces the socket. The wait below needs the
        // old socket closed and latitude 13.1 at the backend.
        service.startCommand(0, 1);
        waitFor(() -> !first.connected() && backend.lastLocation(1) != null && backend.lastLocation(1)[0] == 13.1);
        // Destroying the service must end the connection, which the backend sees as driver 1 no
        // longer connected.
        service.destroy();
        waitFor(() -> !backend.isConnected(1));
    }

    @Test
    public void locationUpdatesGoOutWhileOnlineAndStopOffline() {
        goOnlineWithTheService();
        location.simulateLocation(fix(12.9716, 77.5946));
        waitFor(() -> backend.lastLocation(1) != null && backend.lastLocation(1)[0] == 12.9716);
        // A delta of 0 demands that the coordinates arrive unchanged.
        assertArrayEquals(new double[]{12.9716, 77.5946}, backend.lastLocation(1), 0);

        // Tapping the switch again turns the driver offline; the backend's trip status 0 and an
        // empty listener list confirm it.
        ride.getView().findViewById(R.id.onlineOfflineSwitch).performClick();
        waitFor(() -> backend.tripStatus(1) == 0 && location.getLocationUpdateListeners().isEmpty());
        // With no listeners left this fix is not delivered, so SocketParams keeps the latitude of
        // the last online fix.
        location.simulateLocation(fix(13.0, 77.0));
        assertEquals("12.9716", SocketParams.INSTANCE.getLatitude());
    }

    @Test
    public void theSplashLocationModelListensToGps() {
        // Using its own ViewModelStore lets the test clear the model and check that clearing
        // removes the GPS listener.
        ViewModelStore store = new ViewModelStore();
        LocationViewModel model = new ViewModelProvider(store, new ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication())).get(LocationViewModel.class);
        LiveData<LocationModelClass> fixes = model.getLocationUpdates();
        model.startTracking();
        assertEquals(1, location.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        // The GPS request asks for a 500 ms interval.
        assertEquals(500, location.getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
        location.simulateLocation(fix(12.9, 77.6));
        waitFor(() -> fixes.getValue() != null);
        assertEquals(12.9, fixes.getValue().getLocation().getLatitude(), 0);
        // Clearing the store clears the model, and the assertion below shows that no listeners
        // remain.
        store.clear();
        assertTrue(location.getLocationUpdateListeners().isEmpty());
    }

    /** Signed in as the seeded driver, online through the switch, the socket service started as the host would. */
    private ServiceController<ServiceClass> goOnlineWithTheService() {
        // Reuses OrderDetailTest's sign-in helper.
        OrderDetailTest.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ride = main.getSupportFragmentManager().findFragmentByTag("riderFragment");
        networkUp();
        View toggle = ride.getView().findViewById(R.id.onlineOfflineSwitch);
        // The "Today" label shows the home screen has loaded before the switch is tapped.
        waitFor(() -> "Today".equals(((TextView) ride.getView().findViewById(R.id.todayDeliveryText)).getText().toString()));
        toggle.performClick();
        // Online means trip status 1 at the backend and the first order, ORD10101, on screen.
        waitFor(() -> backend.tripStatus(1) == 1 && "ORD10101".equals(((TextView) ride.getView().findViewById(R.id.orderNumber)).getText().toString()));
        // The service is built from the intent MainActivity started, then run through create and
        // onStartCommand with start id 0.
        ServiceController<ServiceClass> service = Robolectric.buildService(ServiceClass.class, shadowOf(main.getApplication()).getNextStartedService()).create().startCommand(0, 0);
        waitFor(() -> backend.isConnected(1));
        return service;
    }

    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        return fix;
    }
}
