package com.app.foodappdriver.Model;

import android.location.Location;

/**
 * Value type of LocationViewModel's LiveData: one GPS fix.
 */
public class LocationModelClass {

    /**
     * Final: each wrapper carries one fix and never changes it.
     */
    private final Location location;

    public LocationModelClass(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
