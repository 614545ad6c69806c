package com.app.foodappdriver.View.Activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.app.chat.socket.EmitSocket;
import com.app.chat.socket.SocketParams;
import com.app.foodappdriver.Utilities.PrefHandler.AppSettings;

/**
 * Base of the app's screens: binds the committed ButterKnife bindings once the content view is
 * set, hands out the stored settings, and runs the driver's location tracking.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Only permission results carrying this code restart tracking, so other requests on the same
     * screen need a different code.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 101;
    /**
     * Shortest time between updates in milliseconds, 5 s.
     */
    private static final long LOCATION_INTERVAL = 5000;
    /**
     * Movement in metres needed before another update is delivered.
     */
    private static final float LOCATION_DISTANCE = 10;

    private AppSettings appSettings;
    /**
     * Starts false, so getlocation() called before setContinue(true) only removes updates.
     */
    private boolean isContinue;
    /**
     * Held per instance, so a recreated screen asks again.
     */
    private boolean locationPermissionAsked;
    private LocationManager locationManager;

    /**
     * Each fix becomes the socket's current position and goes out as a tracking emit.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Both coordinates are stored before the emit so that emitTracking sends this fix and
            // not the previous one.
            SocketParams.INSTANCE.setLatitude(String.valueOf(location.getLatitude()));
            SocketParams.INSTANCE.setLongitude(String.valueOf(location.getLongitude()));
            EmitSocket.INSTANCE.emitTracking();
        }

        // Abstract before API 30, so kept for older devices.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Created on first use and then kept for the life of the activity.
     */
    public AppSettings getAppSettings() {
        if (appSettings == null) {
            appSettings = new AppSettings(this);
        }
        return appSettings;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after super.setContentView because the bound views must already be in the
        // content. It runs again on every later setContentView call.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    /**
     * Whether location tracking should run; getlocation() acts on it.
     */
    public void setContinue(boolean isContinue) {
        this.isContinue = isContinue;
    }

    /**
     * With continue on, starts location updates from the GPS and network providers that exist,
     * asking once for the location permission if it is missing; with continue off, stops them.
     */
    public void getlocation() {
        // Fetched here as well as on the start path, so the stop path has a manager even if
        // tracking never ran.
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        if (!isContinue) {
            locationManager.removeUpdates(locationListener);
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Asked once per screen, so a refusal does not bring the request back on every resume.
            if (!locationPermissionAsked) {
                locationPermissionAsked = true;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            }
            return;
        }
        // Both providers report to the same listener, so their fixes interleave.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // This checks that the provider exists on the device, not that it is enabled.
            if (locationManager.getAllProviders().contains(provider)) {
                // The same listener again replaces its earlier request.
                locationManager.requestLocationUpdates(provider, LOCATION_INTERVAL, LOCATION_DISTANCE, locationListener);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result array is empty when the request is cancelled. Only index 0 is read because
        // only one permission is asked for.
        if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // isContinue is read again here and may have changed while the dialog was open.
            getlocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            // Without this, the listener would keep emitting positions after the screen is gone.
            locationManager.removeUpdates(locationListener);
        }
    }
}
