/*
 * Nested customer and payment object of a past order; Gson maps each JSON key named in the
 * annotations onto the field below it.
 */
package com.app.foodappdriver.Model.PastOrderResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Customer and payment part of a past order; netAmount is already formatted.
 */
public class UsersDetails {

    @SerializedName("userName")
    @Expose
    private String userName;

    @SerializedName("userAddress")
    @Expose
    private String userAddress;

    /**
     * The JSON key is orderReferenceId, while the field and its accessors are spelled differently.
     * Only the annotation value decides the mapping, so renaming the field is harmless, but
     * changing the annotation stops the value from being read.
     */
    @SerializedName("orderReferenceId")
    @Expose
    private String orderRefferenceId;

    /**
     * Free text from the server; no fixed set of payment types is checked here.
     */
    @SerializedName("paymentType")
    @Expose
    private String paymentType;

    @SerializedName("netAmount")
    @Expose
    private String netAmount;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getOrderRefferenceId() {
        return orderRefferenceId;
    }

    public void setOrderRefferenceId(String orderRefferenceId) {
        this.orderRefferenceId = orderRefferenceId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(String netAmount) {
        this.netAmount = netAmount;
    }
}
