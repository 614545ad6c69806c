/*
 * The driver record inside the password login reply. It is a separate class from the OTP reply's
 * UserDetails, which reads its id from the string key userId.
 */
package com.app.foodappdriver.Model.SignInResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in driver as returned by the password login.
 */
public class UserDetails {

    /**
     * Numeric id under the key id. It is a boxed Integer, so it is null when absent, and a
     * non-numeric value makes the Gson parse throw.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("userName")
    @Expose
    private String userName;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * The country code is held apart from mobileNumber, and neither is validated here.
     */
    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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
