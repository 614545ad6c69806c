/*
 * Nested outlet object of a past order, read by Gson from the keys outletName and outletAddress.
 */
package com.app.foodappdriver.Model.PastOrderResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Outlet part of a past order.
 */
public class OutletDetails {

    @SerializedName("outletName")
    @Expose
    private String outletName;

    /**
     * The address as one display string, with no parts split out; it is null when the key is
     * missing.
     */
    @SerializedName("outletAddress")
    @Expose
    private String outletAddress;

    public String getOutletName() {
        return outletName;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public String getOutletAddress() {
        return outletAddress;
    }

    public void setOutletAddress(String outletAddress) {
        this.outletAddress = outletAddress;
    }
}
