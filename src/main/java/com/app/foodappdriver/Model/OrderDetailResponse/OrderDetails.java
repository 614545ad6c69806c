/*
 * Holds the full detail of one order as Gson reads it: outlet and customer names, phones,
 * addresses and coordinates, status, amounts, suggestions, and the nested dish and charge lists.
 * Gson sets each field from the JSON key in its @SerializedName, and the accessors pass values
 * through with no parsing or copying. A key missing from the reply leaves its object field null
 * and leaves markReady at 0.
 */
package com.app.foodappdriver.Model.OrderDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetails {

    @SerializedName("outletName")
    @Expose
    private String outletName;
    @SerializedName("orderReferenceId")
    @Expose
    private String orderReferenceId;
    @SerializedName("outletAddress")
    @Expose
    private String outletAddress;
    @SerializedName("outletMobileNumber")
    @Expose
    private String outletMobileNumber;
    @SerializedName("userName")
    @Expose
    private String userName;
    /**
     * orderStatusTime is plain text and is not parsed here, so its format is whatever the reply
     * sends.
     */
    @SerializedName("orderStatusTime")
    @Expose
    private String orderStatusTime;
    @SerializedName("userMobileNumber")
    @Expose
    private String userMobileNumber;
    @SerializedName("userAddress")
    @Expose
    private String userAddress;
    /**
     * netAmount and displayNetAmount are separate strings that nothing here links, so a display
     * value must be read from its own key rather than worked out from the other.
     */
    @SerializedName("netAmount") @Expose private String netAmount;
    @SerializedName("displayNetAmount") @Expose private String displayNetAmount;
    /**
     * The four coordinates arrive as text. To build a map position, a caller must parse each one,
     * and Double.parseDouble throws NullPointerException on null and NumberFormatException on text
     * that is not a number.
     */
    @SerializedName("outletAddressLat")@Expose private String outletAddressLat;
    @SerializedName("outletAddressLong")@Expose private String outletAddressLong;
    @SerializedName("userAddressLat")@Expose private String userAddressLat;
    @SerializedName("userAddressLong")@Expose private String userAddressLong;

    /**
     * Both lists start null and stay null when the reply omits the key, so check for null before
     * iterating. An empty JSON array gives an empty list instead.
     */
    @SerializedName("dishes") @Expose private List<Dish> dishes = null;
    @SerializedName("charges") @Expose private List<Charge> charges = null;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;

    /**
     * markReady is a primitive int here, unlike the boxed Integer in the orders-list entry, so an
     * absent key reads as 0 and never as null.
     */
    @SerializedName("markReady")@Expose private int markReady;

    @SerializedName("orderSuggestions")@Expose private String orderSuggestions;

    public String getOrderSuggestions() {
        return orderSuggestions;
    }

    public void setOrderSuggestions(String orderSuggestions) {
        this.orderSuggestions = orderSuggestions;
    }

    public int getMarkReady() {
        return markReady;
    }

    public void setMarkReady(int markReady) {
        this.markReady = markReady;
    }

    public String getUserAddressLat() {
        return userAddressLat;
    }

    public void setUserAddressLat(String userAddressLat) {
        this.userAddressLat = userAddressLat;
    }

    public String getUserAddressLong() {
        return userAddressLong;
    }

    public void setUserAddressLong(String userAddressLong) {
        this.userAddressLong = userAddressLong;
    }

    public String getOutletAddressLat() {
        return outletAddressLat;
    }

    public void setOutletAddressLat(String outletAddressLat) {
        this.outletAddressLat = outletAddressLat;
    }

    public String getOutletAddressLong() {
        return outletAddressLong;
    }

    public void setOutletAddressLong(String outletAddressLong) {
        this.outletAddressLong = outletAddressLong;
    }

    /**
     * Returns the list object itself, so any change a caller makes to it shows up in this model.
     */
    public List<Charge> getCharges() {
        return charges;
    }

    public void setCharges(List<Charge> charges) {
        this.charges = charges;
    }

    public String getOrderStatus(){ return orderStatus; }

    public void setOrderStatus(String orderStatus) { this.orderStatus = orderStatus; }

    public String getOrderReferenceId() {
        return orderReferenceId;
    }

    public void setOrderReferenceId(String orderReferenceId) {
        this.orderReferenceId = orderReferenceId;
    }

    public String getOrderStatusTime() {
        return orderStatusTime;
    }

    public void setOrderStatusTime(String orderStatusTime) {
        this.orderStatusTime = orderStatusTime;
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

    public String getOutletMobileNumber() {
        return outletMobileNumber;
    }

    public void setOutletMobileNumber(String outletMobileNumber) {
        this.outletMobileNumber = outletMobileNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobileNumber() {
        return userMobileNumber;
    }

    public void setUserMobileNumber(String userMobileNumber) {
        this.userMobileNumber = userMobileNumber;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public List<Dish> getDishes() {
        return dishes;
    }

    /**
     * Stores the given reference as it is, so later changes to that list are seen through
     * getDishes.
     */
    public void setDishes(List<Dish> dishes) {
        this.dishes = dishes;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(String netAmount) {
        this.netAmount = netAmount;
    }

    public String getDisplayNetAmount() {
        return displayNetAmount;
    }

    public void setDisplayNetAmount(String displayNetAmount) {
        this.displayNetAmount = displayNetAmount;
    }

}
