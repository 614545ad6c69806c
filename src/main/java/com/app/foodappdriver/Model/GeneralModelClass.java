package com.app.foodappdriver.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain reply of the calls that only report success or failure, and of the socket's
 * removeOrder and receiveMessageBroadcast events.
 */
public class GeneralModelClass {

    /**
     * The repositories' error paths set this to true and put the failure text in errorMessage.
     */
    @SerializedName("error")
    @Expose
    private Boolean error;

    /**
     * The subclasses add no fields, so their replies carry only these two.
     */
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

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
}
