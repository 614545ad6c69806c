/*
 * Gson target for the current-order reply; the Orders type here is the one from this same package.
 */
package com.app.foodappdriver.Model.GetOrdersResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Current or newly assigned order; with no order the server answers error with
 * errorMessage "failure".
 */
public class GetOrdersResponseModel {

    @SerializedName("error")
    @Expose
    private Boolean error;

    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    /**
     * Null both when the server reports no order (error, with errorMessage failure) and when the
     * call itself failed, so check error and errorMessage before reading it.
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

    public Orders getOrders() {
        return orders;
    }

    public void setOrders(Orders orders) {
        this.orders = orders;
    }
}
