/*
 * Wraps an earnings reply: an error flag with its message, a total earnings string and a nested
 * Orders object, each mapped by Gson from its JSON key.
 */
package com.app.foodappdriver.Model.EarningsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EarningsResponseModel {

    /**
     * Boxed Boolean, so an absent error key leaves null, and testing it directly in an if throws
     * NullPointerException.
     */
    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("TotalEarnings")
    @Expose
    private String totalEarnings;
    /**
     * With no import, Orders resolves to this package's class, not the one in
     * EarningDetailResponse.
     */
    @SerializedName("orders")
    @Expose
    private Orders orders;

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getTotalEarnings() {
        return totalEarnings;
    }

    public void setTotalEarnings(String totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public Orders getOrders() {
        return orders;
    }

    public void setOrders(Orders orders) {
        this.orders = orders;
    }

}
