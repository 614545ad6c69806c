/*
 * Holds one past-order entry as Gson reads it: an order id as text plus nested outlet and user
 * detail objects, read through plain getters and setters.
 */
package com.app.foodappdriver.Model.PastOrderResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListPastOrder {

    @SerializedName("orderId")
    @Expose
    private String orderId;
    /**
     * Both nested objects are null when their key is absent, so check them before reading through
     * them.
     */
    @SerializedName("outletDetails")
    @Expose
    private OutletDetails outletDetails;
    @SerializedName("usersDetails")
    @Expose
    private UsersDetails usersDetails;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public UsersDetails getUsersDetails() { return usersDetails; }

    public void setUsersDetails(UsersDetails usersDetails) { this.usersDetails = usersDetails; }

    public OutletDetails getOutletDetails() {
        return outletDetails;
    }

    public void setOutletDetails(OutletDetails outletDetails) {
        this.outletDetails = outletDetails;
    }

}
