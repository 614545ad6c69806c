/*
 * Gson target for the ride screen's summary reply: the top-level error flag and message sit beside
 * one nested DeliveryDetail object that holds the figures.
 */
package com.app.foodappdriver.Model.BasicDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Ride screen summary: earnings of today, yesterday and the week, and the trip status.
 */
public class BasicDetailResponseModel {

    @SerializedName("error")
    @Expose
    private Boolean error;

    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    /**
     * Read from the JSON key deliveryDetail and left null when the reply has no such key, so check
     * it before reading any figure.
     */
    @SerializedName("deliveryDetail")
    @Expose
    private DeliveryDetail deliveryDetail;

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

    public DeliveryDetail getDeliveryDetail() {
        return deliveryDetail;
    }

    public void setDeliveryDetail(DeliveryDetail deliveryDetail) {
        this.deliveryDetail = deliveryDetail;
    }
}
