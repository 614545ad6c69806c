/*
 * Gson target for the OTP check on a known number. Its fields mark three cases: an error, a new
 * user bound for sign-up, and a verified driver with a token and details.
 */
package com.app.foodappdriver.Model.ValidateOtpModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OTP check for a known number. A verified known driver also gets an access token and
 * the user details; isNewUser sends the caller to sign-up instead.
 */
public class ValidateOtpResponseModel {

    @SerializedName("error")
    @Expose
    private Boolean error;

    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    @SerializedName("otpVerified")
    @Expose
    private Boolean otpVerified;

    /**
     * Boxed, so a missing key gives null; test error first, then this flag, before reading
     * accessToken.
     */
    @SerializedName("isNewUser")
    @Expose
    private Boolean isNewUser;

    /**
     * The raw token string; it is left empty of meaning in the new-user and error cases, where no
     * driver is signed in.
     */
    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    /**
     * The key is userDetails with a capital D, while the password login reply uses userdetails, so
     * the two models cannot stand in for each other.
     */
    @SerializedName("userDetails")
    @Expose
    private UserDetails userDetails;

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

    public Boolean getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(Boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }
}
