/*
 * Gson target for the password login reply. SignInRepository.login fills it from the server JSON
 * or, when the call fails, with error true and the failure text only.
 */
package com.app.foodappdriver.Model.SignInResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Password login reply; accessToken is stored with the Bearer prefix by the caller.
 */
public class SignInResponseModel {

    @SerializedName("error")
    @Expose
    private Boolean error;

    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    /**
     * The raw token as the server sends it; it is null on the error path, so read it only after
     * error is false.
     */
    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    /**
     * The key here is lowercase userdetails, unlike userDetails in the OTP reply.
     */
    @SerializedName("userdetails")
    @Expose
    private UserDetails userdetails;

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

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public UserDetails getUserdetails() {
        return userdetails;
    }

    public void setUserdetails(UserDetails userdetails) {
        this.userdetails = userdetails;
    }
}
