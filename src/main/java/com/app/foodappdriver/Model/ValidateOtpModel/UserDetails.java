/*
 * The driver record inside the OTP validation reply. It mirrors the password login's UserDetails
 * but reads its id from the key userId as a String.
 */
package com.app.foodappdriver.Model.ValidateOtpModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The driver signed in by OTP; userId comes as a string.
 */
public class UserDetails {

    /**
     * A String, so a numeric id in the JSON is read as text: 42 becomes "42". Compare it as a
     * string, not with the Integer id of the other UserDetails.
     */
    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("userName")
    @Expose
    private String userName;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    /**
     * Held as text, so leading zeros in a string value are kept.
     */
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
