/*
 * Models one order record from an earnings list reply. It holds ids for the customer, outlet,
 * delivery staff and address, plus address text and type, payment type, status, the order's event
 * times, distance data and money figures (provider, outlet and admin shares, distance charges, net
 * amount, discount, delivery charge). Gson fills each field from the key in its @SerializedName,
 * and the accessors pass values through untouched. Types therefore follow the server's JSON: money
 * and distance mostly as Strings, netAmount as a Double, and several optional values as Object. No
 * field is derived from another here.
 */
package com.app.foodappdriver.Model.EarningsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {
    /**
     * Ids are boxed Integers: an absent key leaves null, and a fractional JSON number such as 12.5
     * fails the parse instead of being truncated.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("outletId")
    @Expose
    private Integer outletId;
    @SerializedName("deliveryStaffId")
    @Expose
    private Integer deliveryStaffId;
    @SerializedName("deliveryAddressId")
    @Expose
    private Integer deliveryAddressId;
    @SerializedName("outletName")
    @Expose
    private String outletName;
    @SerializedName("deliveryAddress")
    @Expose
    private String deliveryAddress;
    @SerializedName("deliveryAddressType")
    @Expose
    private String deliveryAddressType;
    @SerializedName("orderReferenceId")
    @Expose
    private String orderReferenceId;
    @SerializedName("PaymentTypeId")
    @Expose
    private Integer paymentTypeId;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;
    @SerializedName("orderPlaceTime")
    @Expose
    private String orderPlaceTime;
    @SerializedName("assignedTime")
    @Expose
    private String assignedTime;
    /**
     * The confirmed, outlet-reached and destination-reached times are Object rather than String.
     * Gson stores whatever JSON type arrives: a String for a quoted time, null for JSON null, a
     * Double for a number and a map for an object.
     */
    @SerializedName("confirmedTime")
    @Expose
    private Object confirmedTime;
    @SerializedName("acceptedTime")
    @Expose
    private String acceptedTime;
    @SerializedName("outletReachedTime")
    @Expose
    private Object outletReachedTime;
    @SerializedName("pickedupTime")
    @Expose
    private String pickedupTime;
    @SerializedName("destinationReachedTime")
    @Expose
    private Object destinationReachedTime;
    @SerializedName("deliveredTime")
    @Expose
    private String deliveredTime;
    /**
     * Kept as a String, not a Boolean: Gson turns JSON true into the text "true" and the number 1
     * into "1", so callers compare text.
     */
    @SerializedName("delivered")
    @Expose
    private String delivered;
    /**
     * Maps the snake_case keys created_at and updated_at onto camelCase fields. Changing either
     * string breaks the match without an error and leaves the field null.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Earnings and charges are Strings, so a value like "45.50" must be parsed, for example with
     * Double.parseDouble or new BigDecimal, before adding. A null value throws
     * NullPointerException on parsing, and an empty one throws NumberFormatException.
     */
    @SerializedName("providerEarnings")
    @Expose
    private String providerEarnings;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("distanceCharges")
    @Expose
    private String distanceCharges;
    @SerializedName("adminServiceCharge")
    @Expose
    private String adminServiceCharge;
    @SerializedName("outletEarnings")
    @Expose
    private String outletEarnings;
    /**
     * Boxed Integer flag, so unboxing a null value (an absent key) throws NullPointerException.
     */
    @SerializedName("isOrderViewed")
    @Expose
    private Integer isOrderViewed;
    @SerializedName("orderSuggestions")
    @Expose
    private String orderSuggestions;
    /**
     * firstMile is an Integer while lastMile is a String, so the two cannot be compared directly.
     * A fractional firstMile such as 1.5 fails the parse, while lastMile keeps any number as text.
     */
    @SerializedName("firstMile")
    @Expose
    private Integer firstMile;
    @SerializedName("lastMile")
    @Expose
    private String lastMile;
    /**
     * netAmount is the only money field typed as Double, so a JSON 250 arrives as 250.0, and
     * Gson's numeric reader also accepts a quoted "250".
     */
    @SerializedName("netAmount")
    @Expose
    private Double netAmount;
    /**
     * Discount and couponName are Object, so a numeric discount of 10 comes back as the Double
     * 10.0 and a coupon string as a String; check with instanceof before casting.
     */
    @SerializedName("discount")
    @Expose
    private Object discount;
    @SerializedName("couponName")
    @Expose
    private Object couponName;
    /**
     * The earning-detail Orders class types the same key as Object, but here deliverycharge is a
     * String, so one JSON value yields a different Java type in each class.
     */
    @SerializedName("deliverycharge")
    @Expose
    private String deliverycharge;

    /**
     * The outletName and deliverycharge accessors come before the rest but behave like every other
     * pair, returning or replacing the field without checks.
     */
    public String getOutletName() {
        return outletName;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public void setDeliverycharge(String deliverycharge) {
        this.deliverycharge = deliverycharge;
    }

    public String getDeliverycharge() {
        return deliverycharge;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getOutletId() {
        return outletId;
    }

    public void setOutletId(Integer outletId) {
        this.outletId = outletId;
    }

    public Integer getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public void setDeliveryAddressId(Integer deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryAddressType() {
        return deliveryAddressType;
    }

    public void setDeliveryAddressType(String deliveryAddressType) {
        this.deliveryAddressType = deliveryAddressType;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public Object getDiscount() {
        return discount;
    }

    public void setDiscount(Object discount) {
        this.discount = discount;
    }

    public Object getCouponName() {
        return couponName;
    }

    public void setCouponName(Object couponName) {
        this.couponName = couponName;
    }

    public String getOrderReferenceId() {
        return orderReferenceId;
    }

    public void setOrderReferenceId(String orderReferenceId) {
        this.orderReferenceId = orderReferenceId;
    }

    public Integer getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(Integer paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderPlaceTime() {
        return orderPlaceTime;
    }

    public void setOrderPlaceTime(String orderPlaceTime) {
        this.orderPlaceTime = orderPlaceTime;
    }

    public String getAssignedTime() {
        return assignedTime;
    }

    public void setAssignedTime(String assignedTime) {
        this.assignedTime = assignedTime;
    }

    public Object getConfirmedTime() {
        return confirmedTime;
    }

    public void setConfirmedTime(Object confirmedTime) {
        this.confirmedTime = confirmedTime;
    }

    public String getAcceptedTime() {
        return acceptedTime;
    }

    public void setAcceptedTime(String acceptedTime) {
        this.acceptedTime = acceptedTime;
    }

    public Object getOutletReachedTime() {
        return outletReachedTime;
    }

    public void setOutletReachedTime(Object outletReachedTime) {
        this.outletReachedTime = outletReachedTime;
    }

    public String getPickedupTime() {
        return pickedupTime;
    }

    public void setPickedupTime(String pickedupTime) {
        this.pickedupTime = pickedupTime;
    }

    public Object getDestinationReachedTime() {
        return destinationReachedTime;
    }

    public void setDestinationReachedTime(Object destinationReachedTime) {
        this.destinationReachedTime = destinationReachedTime;
    }

    public String getDeliveredTime() {
        return deliveredTime;
    }

    public void setDeliveredTime(String deliveredTime) {
        this.deliveredTime = deliveredTime;
    }

    public Integer getDeliveryStaffId() {
        return deliveryStaffId;
    }

    public void setDeliveryStaffId(Integer deliveryStaffId) {
        this.deliveryStaffId = deliveryStaffId;
    }

    public String getDelivered() {
        return delivered;
    }

    public void setDelivered(String delivered) {
        this.delivered = delivered;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getProviderEarnings() {
        return providerEarnings;
    }

    public void setProviderEarnings(String providerEarnings) {
        this.providerEarnings = providerEarnings;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistanceCharges() {
        return distanceCharges;
    }

    public void setDistanceCharges(String distanceCharges) {
        this.distanceCharges = distanceCharges;
    }

    public String getAdminServiceCharge() {
        return adminServiceCharge;
    }

    public void setAdminServiceCharge(String adminServiceCharge) {
        this.adminServiceCharge = adminServiceCharge;
    }

    public String getOutletEarnings() {
        return outletEarnings;
    }

    public void setOutletEarnings(String outletEarnings) {
        this.outletEarnings = outletEarnings;
    }

    public Integer getIsOrderViewed() {
        return isOrderViewed;
    }

    public void setIsOrderViewed(Integer isOrderViewed) {
        this.isOrderViewed = isOrderViewed;
    }

    public String getOrderSuggestions() {
        return orderSuggestions;
    }

    public void setOrderSuggestions(String orderSuggestions) {
        this.orderSuggestions = orderSuggestions;
    }

    public Integer getFirstMile() {
        return firstMile;
    }

    public void setFirstMile(Integer firstMile) {
        this.firstMile = firstMile;
    }

    public String getLastMile() {
        return lastMile;
    }

    public void setLastMile(String lastMile) {
        this.lastMile = lastMile;
    }

}
