/*
 * Holds one JSON object of driver delivery totals as Gson reads it. It has a trip status plus, for
 * each of three periods (today, yesterday, week), a display name, a cost and an order count, each
 * read from the key named in its @SerializedName. Gson fills the fields by reflection, and the
 * getters and setters only pass values through, with no checks or conversion.
 */
package com.app.foodappdriver.Model.BasicDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryDetail {
    /**
     * Boxed Integer, so a missing or null tripStatus stays null, and unboxing it into an int then
     * throws NullPointerException.
     */
    @SerializedName("tripStatus")
    @Expose
    private Integer tripStatus;
    @SerializedName("todayDisplayName")
    @Expose
    private String todayDisplayName;
    /**
     * Costs and order counts are Strings, so Gson stores a JSON number such as 12.5 as the text
     * "12.5"; any arithmetic needs a parse first.
     */
    @SerializedName("todayCost")
    @Expose
    private String todayCost;
    @SerializedName("todayOrders")
    @Expose
    private String todayOrders;
    @SerializedName("weekDisplayName")
    @Expose
    private String weekDisplayName;
    @SerializedName("weekCost")
    @Expose
    private String weekCost;
    @SerializedName("weekOrders")
    @Expose
    private String weekOrders;
    @SerializedName("yesterdayDisplayName")
    @Expose
    private String yesterdayDisplayName;
    @SerializedName("yesterdayCost")
    @Expose
    private String yesterdayCost;
    @SerializedName("yesterdayOrders")
    @Expose
    private String yesterdayOrders;

    public Integer getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(Integer tripStatus) {
        this.tripStatus = tripStatus;
    }

    public String getTodayDisplayName() {
        return todayDisplayName;
    }

    public void setTodayDisplayName(String todayDisplayName) {
        this.todayDisplayName = todayDisplayName;
    }

    public String getTodayCost() {
        return todayCost;
    }

    public void setTodayCost(String todayCost) {
        this.todayCost = todayCost;
    }

    public String getTodayOrders() {
        return todayOrders;
    }

    public void setTodayOrders(String todayOrders) {
        this.todayOrders = todayOrders;
    }

    public String getWeekDisplayName() {
        return weekDisplayName;
    }

    public void setWeekDisplayName(String weekDisplayName) {
        this.weekDisplayName = weekDisplayName;
    }

    public String getWeekCost() {
        return weekCost;
    }

    public void setWeekCost(String weekCost) {
        this.weekCost = weekCost;
    }

    public String getWeekOrders() {
        return weekOrders;
    }

    public void setWeekOrders(String weekOrders) {
        this.weekOrders = weekOrders;
    }

    public String getYesterdayDisplayName() {
        return yesterdayDisplayName;
    }

    public void setYesterdayDisplayName(String yesterdayDisplayName) {
        this.yesterdayDisplayName = yesterdayDisplayName;
    }

    public String getYesterdayCost() {
        return yesterdayCost;
    }

    public void setYesterdayCost(String yesterdayCost) {
        this.yesterdayCost = yesterdayCost;
    }

    public String getYesterdayOrders() {
        return yesterdayOrders;
    }

    public void setYesterdayOrders(String yesterdayOrders) {
        this.yesterdayOrders = yesterdayOrders;
    }
}
