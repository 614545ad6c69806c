package com.app.foodappdriver.viewModel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.foodappdriver.Model.LocationModelClass;

/**
 * Starts GPS updates for the splash flow; the listener posts each fix to the LiveData that
 * getLocationUpdates returns, and is removed when the view model is cleared.
 */
public class LocationViewModel extends AndroidViewModel {

    private LocationListener mLocationListener;
    private LocationManager mLocationManager;
    private final MutableLiveData<LocationModelClass> locationModelClassMutableLiveData = new MutableLiveData<>();

    /**
     * Minimum time between updates in milliseconds, passed to requestLocationUpdates.
     */
    private final int LOCATION_INTERVAL = 500;
    /**
     * Minimum movement in metres before another update is delivered.
     */
    private final int LOCATION_DISTANCE = 10;

    public LocationViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<LocationModelClass> getLocationUpdates() {
        return startListening();
    }


    /*Listening Logic*/

    private LiveData<LocationModelClass> startListening(){

        // The listener posts each fix to this LiveData.
        startTracking();

        return locationModelClassMutableLiveData;
    }

    /*Location Listener*/
    private class LocationListener implements android.location.LocationListener {
        private Location lastLocation = null;
        private final String TAG = "LocationListener";
        private Location mLastLocation;

        public LocationListener(String provider) {
            // Seeded with an empty location for the provider until the first real fix arrives.
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            mLastLocation = location;
            locationModelClassMutableLiveData.postValue(new LocationModelClass(location));
            Log.i(TAG, "LocationChanged: " + location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e(TAG, "onProviderDisabled: " + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.e(TAG, "onProviderEnabled: " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.e(TAG, "onStatusChanged: " + status);
        }
    }

    /*Initialize Locations Manager*/
    private void initializeLocationManager() {
        // Created lazily once and reused by later startTracking calls.
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /*Start listening */
    @SuppressLint("MissingPermission")
    public void startTracking() {
        initializeLocationManager();
        // An earlier listener is removed before the field is replaced, so only one stays registered.
        if (mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        mLocationListener = new LocationListener(LocationManager.GPS_PROVIDER);
        try {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListener);
        } catch (java.lang.SecurityException ex) {
            // no location permission; updates are skipped
        } catch (IllegalArgumentException ex) {
            // gps provider not available; updates are skipped
        }
    }

    @Override
    protected void onCleared() {
        if (mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

}
