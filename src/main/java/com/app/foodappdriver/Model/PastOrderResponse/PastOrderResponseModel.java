/*
 * Gson target for the past orders reply: an error flag, a message, and a list of ListPastOrder
 * under the key listPastOrders.
 */
package com.app.foodappdriver.Model.PastOrderResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The driver's delivered orders, newest first; an empty list when there are none.
 */
public class PastOrderResponseModel {

    @SerializedName("error")
    @Expose
    private Boolean error;

    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    /**
     * Gson builds this list in the reply's order. It is null rather than empty when the key is
     * missing, so test for null as well as for zero rows.
     */
    @SerializedName("listPastOrders")
    @Expose
    private List<ListPastOrder> listPastOrders;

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

    public List<ListPastOrder> getListPastOrders() {
        return listPastOrders;
    }

    public void setListPastOrders(List<ListPastOrder> listPastOrders) {
        this.listPastOrders = listPastOrders;
    }
}
