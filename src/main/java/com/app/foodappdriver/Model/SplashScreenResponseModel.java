/*
 * Gson target for the splash settings reply. Every field is boxed or a String, so each one is null
 * whenever its key is missing, and no switch should be unboxed before it is checked.
 */
package com.app.foodappdriver.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login settings read by the splash screen: currency, terms page, map key and the OTP and
 * password-login switches.
 */
public class SplashScreenResponseModel {

    @SerializedName("error")
    @Expose
    private Boolean error;

    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;

    /**
     * The currency as a server string; it is not parsed into a Currency object here.
     */
    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("termsAndConditions")
    @Expose
    private String termsAndConditions;

    /**
     * The map key is held as received, and nothing here checks that it is set.
     */
    @SerializedName("androidMapKey")
    @Expose
    private String androidMapKey;

    /**
     * The two switches keep the is of their JSON keys in the accessor names. Both are boxed, so a
     * missing key gives null, which is neither true nor false.
     */
    @SerializedName("isTwilioOtp")
    @Expose
    private Boolean isTwilioOtp;

    @SerializedName("isPasswordLogin")
    @Expose
    private Boolean isPasswordLogin;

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

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public String getAndroidMapKey() {
        return androidMapKey;
    }

    public void setAndroidMapKey(String androidMapKey) {
        this.androidMapKey = androidMapKey;
    }

    public Boolean getIsTwilioOtp() {
        return isTwilioOtp;
    }

    public void setIsTwilioOtp(Boolean isTwilioOtp) {
        this.isTwilioOtp = isTwilioOtp;
    }

    public Boolean getIsPasswordLogin() {
        return isPasswordLogin;
    }

    public void setIsPasswordLogin(Boolean isPasswordLogin) {
        this.isPasswordLogin = isPasswordLogin;
    }
}
