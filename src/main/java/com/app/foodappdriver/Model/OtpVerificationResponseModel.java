/*
 * Gson target for the OTP check on a new number. It is kept apart from ValidateOtpResponseModel,
 * which serves known numbers and also carries a token and user details.
 */
package com.app.foodappdriver.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OTP check for a number that has no driver yet; otpVerified lets the sign-up start.
 */
public class OtpVerificationResponseModel {

    @SerializedName("error")
    @Expose
    private Boolean error;

    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    /**
     * A boxed Boolean that is null if the key is absent, which is neither true nor false, so
     * unboxing it directly would throw.
     */
    @SerializedName("otpVerified")
    @Expose
    private Boolean otpVerified;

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

    public Boolean getOtpVerified() {
        return otpVerified;
    }

    public void setOtpVerified(Boolean otpVerified) {
        this.otpVerified = otpVerified;
    }
}
