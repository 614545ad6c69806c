/*
 * Describes one order in an earnings-detail reply as Gson maps it from JSON. It carries a
 * reference id, a numeric id, the outlet name, status, first and last mile, total time, delivery
 * charge, a message, and a timeline of assigned, outlet-reached, picked-up, destination-reached
 * and delivered times. Each field is bound to its JSON key by @SerializedName and is read or
 * replaced only through a plain getter and setter. Those accessors do no parsing, so every value
 * keeps the type and text the server sent.
 */
package com.app.foodappdriver.Model.EarningDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Orders {
    @SerializedName("orderReferenceId")
    @Expose
    private String orderReferenceId;
    @SerializedName("outletReachedTime")
    @Expose
    private String outletReachedTime;
    /**
     * Integer, so a fractional JSON value such as 7.5 makes Gson fail the whole parse instead of
     * rounding it.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON: a number becomes a Double (5
     * arrives as 5.0), a string becomes a String, and an object becomes a map. Callers must check
     * the type before casting.
     */
    @SerializedName("deliverycharge")
    @Expose
    private Object deliverycharge;
    @SerializedName("deliveredTime")
    @Expose
    private String deliveredTime;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;
    /**
     * First and last mile are Strings, so a numeric JSON value such as 2.4 is kept as the text
     * "2.4".
     */
    @SerializedName("firstMile")
    @Expose
    private String firstMile;
    @SerializedName("lastMile")
    @Expose
    private String lastMile;
    @SerializedName("assignedTime")
    @Expose
    private String assignedTime;
    /**
     * Unlike the other times, which are Strings, this one is an Object: JSON null leaves it null,
     * and a quoted time yields a String.
     */
    @SerializedName("destinationReachedTime")
    @Expose
    private Object destinationReachedTime;
    @SerializedName("pickedupTime")
    @Expose
    private String pickedupTime;
    @SerializedName("outletName")
    @Expose
    private String outletName;
    @SerializedName("totalTime")
    @Expose
    private String totalTime;
    @SerializedName("message")
    @Expose
    private String message;

    public String getOutletReachedTime() {
        return outletReachedTime;
    }

    public void setOutletReachedTime(String outletReachedTime) {
        this.outletReachedTime = outletReachedTime;
    }

    public String getOrderReferenceId() {
        return orderReferenceId;
    }

    public void setOrderReferenceId(String orderReferenceId) {
        this.orderReferenceId = orderReferenceId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Object getDeliverycharge() {
        return deliverycharge;
    }

    public void setDeliverycharge(Object deliverycharge) {
        this.deliverycharge = deliverycharge;
    }

    public String getDeliveredTime() {
        return deliveredTime;
    }

    public void setDeliveredTime(String deliveredTime) {
        this.deliveredTime = deliveredTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getFirstMile() {
        return firstMile;
    }

    public void setFirstMile(String firstMile) {
        this.firstMile = firstMile;
    }

    public String getLastMile() {
        return lastMile;
    }

    public void setLastMile(String lastMile) {
        this.lastMile = lastMile;
    }

    public String getAssignedTime() {
        return assignedTime;
    }

    public void setAssignedTime(String assignedTime) {
        this.assignedTime = assignedTime;
    }

    public Object getDestinationReachedTime() {
        return destinationReachedTime;
    }

    public void setDestinationReachedTime(Object destinationReachedTime) {
        this.destinationReachedTime = destinationReachedTime;
    }

    public String getPickedupTime() {
        return pickedupTime;
    }

    public void setPickedupTime(String pickedupTime) {
        this.pickedupTime = pickedupTime;
    }

    public String getOutletName() {
        return outletName;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
