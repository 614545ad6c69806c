/*
 * Holds one order entry from an orders-list JSON reply. Gson fills each private field from the
 * JSON key named in its @SerializedName. The getters and setters only read and write those fields,
 * with no checks or conversion. A key missing from the reply leaves its String or Integer field
 * null, so every getter here may return null.
 */
package com.app.foodappdriver.Model.GetOrdersResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Orders {

    @SerializedName("deliveryAddressType")
    @Expose
    private String deliveryAddressType;
    @SerializedName("orderReferenceId")
    @Expose
    private String orderReferenceId;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;
    /**
     * orderId is an Integer here, while the past-order entry keeps its id as a String, so
     * comparing ids across the two models needs a conversion.
     */
    @SerializedName("orderId")
    @Expose
    private Integer orderId;
    @SerializedName("usersAddress")
    @Expose
    private String usersAddress;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("outletName")
    @Expose
    private String outletName;
    @SerializedName("outletAddress")
    @Expose
    private String outletAddress;
    /**
     * netAmount is kept as text, and Gson also reads a JSON number under this key as its text, so
     * any sum or comparison needs an explicit parse first.
     */
    @SerializedName("netAmount")
    @Expose
    private String netAmount;
    /**
     * markReady is a boxed Integer, so an absent key gives null rather than 0; unboxing it into an
     * int throws NullPointerException, so compare it with null before using it as a number.
     */
    @SerializedName("markReady")
    @Expose
    private Integer markReady;
    @SerializedName("paidVia")
    @Expose
    private String paidVia;

    public String getOrderReferenceId(){ return orderReferenceId; }

    public void setOrderReferenceId(String orderReferenceId) { this.orderReferenceId = orderReferenceId; }

    public String getOrderStatus() { return orderStatus; }

    public void setOrderStatus(String orderStatus) { this.orderStatus = orderStatus; }

    public Integer getOrderId() { return orderId; }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getUsersAddress() {
        return usersAddress;
    }

    public void setUsersAddress(String usersAddress) {
        this.usersAddress = usersAddress;
    }

    public String getDeliveryAddressType() {
        return deliveryAddressType;
    }

    public void setDeliveryAddressType(String deliveryAddressType) {
        this.deliveryAddressType = deliveryAddressType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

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

    public String getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(String netAmount) {
        this.netAmount = netAmount;
    }

    public Integer getMarkReady() { return markReady; }

    public void setMarkReady(Integer markReady) { this.markReady = markReady; }

    public String getPaidVia() {
        return paidVia;
    }

    public void setPaidVia(String paidVia) {
        this.paidVia = paidVia;
    }
}
