/*
 * Gson target for the number check reply. SignInRepository fills it either from the server JSON
 * or, when the call fails, with only error set to true and the failure text, leaving the other
 * fields null.
 */
package com.app.foodappdriver.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the mobile number check: whether the number is new, the OTP just issued and the
 * delay in seconds before a resend is offered.
 */
public class CheckUserAvailabilityResponseModel {

    @SerializedName("error")
    @Expose
    private Boolean error;

    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    @SerializedName("newUser")
    @Expose
    private Boolean newUser;

    /**
     * A boxed Integer that is null when the key is missing or the call failed, so read or unbox it
     * only after checking error.
     */
    @SerializedName("otpNumber")
    @Expose
    private Integer otpNumber;

    /**
     * A count of seconds; for example, 30 keeps the resend hidden for thirty seconds.
     */
    @SerializedName("timeDelayForOtp")
    @Expose
    private Integer timeDelayForOtp;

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

    public Boolean getNewUser() {
        return newUser;
    }

    public void setNewUser(Boolean newUser) {
        this.newUser = newUser;
    }

    public Integer getOtpNumber() {
        return otpNumber;
    }

    public void setOtpNumber(Integer otpNumber) {
        this.otpNumber = otpNumber;
    }

    public Integer getTimeDelayForOtp() {
        return timeDelayForOtp;
    }

    public void setTimeDelayForOtp(Integer timeDelayForOtp) {
        this.timeDelayForOtp = timeDelayForOtp;
    }
}
