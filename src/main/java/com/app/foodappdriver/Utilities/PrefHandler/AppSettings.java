/*
 * Reads and writes the driver's session and app settings in one private SharedPreferences file.
 * Every instance opens that same file, so any instance sees another's writes. Each write goes
 * through apply(), which updates the in-memory values at once and saves to disk in the background.
 * Most values are strings, but the trip status is an int and the Twilio flag a boolean, and the
 * push token is also mirrored in a public field.
 */
package com.app.foodappdriver.Utilities.PrefHandler;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, kept in SharedPreferences. Unset strings read as "", the trip status
 * as 0 and the Twilio flag as false.
 */
public class AppSettings {

    /**
     * Renaming the file or any key below leaves earlier values behind under the old name, so every
     * setting would read as never set.
     */
    private static final String PREFERENCES = "app_settings";

    /**
     * Each key must keep one type: reading an int or boolean key with getString, or the reverse,
     * throws ClassCastException.
     */
    private static final String TRIP_STATUS = "tripStatus";
    private static final String ON_GOING_TRIP = "onGoingTrip";
    private static final String STORE_STATUS = "storestatus";
    private static final String USER_ID = "userid";
    private static final String USER_NAME = "username";
    private static final String EMAIL = "email";
    private static final String MOBILE_NUMBER = "mobileNumber";
    private static final String COUNTRY_CODE = "countryCode";
    private static final String ACCESS_TOKEN = "accessToken";
    private static final String IS_LOGGED_IN = "isLoggedIn";
    private static final String IS_WALK_THROUGH_PASSED = "isWalkThroughPassed";
    private static final String UD_ID = "udId";
    private static final String FCM_TOKEN = "mFCMtoken";
    private static final String CURRENCY = "currency";
    private static final String TERMS_AND_CONDITIONS = "termsAndConditions";
    private static final String API_MAP_KEY = "apiMapKey";
    private static final String IS_TWILIO_OTP = "isTwilioOtp";
    private static final String IS_PASSWORD_LOGIN_ENABLED = "isPasswordLoginEnabled";
    private static final String OTP = "otp";
    private static final String OTP_TIME_OUT = "otpTimeOut";
    private static final String SELECTED_LANGUAGE = "selectedLanguage";

    private final SharedPreferences preferences;

    /**
     * The push token as stored when this instance was made. Kotlin reads it as a field
     * (`AppSettings(activity).mFCMtoken`): a getter named getmFCMtoken is no property to Kotlin.
     */
    public String mFCMtoken;

    public AppSettings(Context context) {
        // Resolved once per instance; the Context is used only here and by the language methods,
        // which take their own.
        preferences = preferences(context);
        // A snapshot: a later setmFCMtoken on another instance does not update this field, though
        // getmFCMtoken here would read the new value.
        mFCMtoken = getString(FCM_TOKEN);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Defaults to "" instead of null, so a key never written reads the same as one written as "".
     * A key written as null reads "" too, since putString with null removes the key.
     */
    private String getString(String key) {
        return preferences.getString(key, "");
    }

    private void putString(String key, String value) {
        // apply() returns before the disk write; the new value is visible at once to every reader
        // of this file in the process, but a process killed right after may lose it.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 1 while the driver is online, 0 otherwise.
     */
    public int getTripStatus() {
        // The 0 default means a fresh install reads as offline.
        return preferences.getInt(TRIP_STATUS, 0);
    }

    public void setTripStatus(int tripStatus) {
        preferences.edit().putInt(TRIP_STATUS, tripStatus).apply();
    }

    /**
     * "true" while an accepted order is not yet delivered.
     */
    public String getOnGoingTrip() {
        return getString(ON_GOING_TRIP);
    }

    public void setOnGoingTrip(String onGoingTrip) {
        putString(ON_GOING_TRIP, onGoingTrip);
    }

    public String getStorestatus() {
        return getString(STORE_STATUS);
    }

    public void setStorestatus(String storestatus) {
        putString(STORE_STATUS, storestatus);
    }

    public String getUserid() {
        return getString(USER_ID);
    }

    public void setUserid(String userid) {
        putString(USER_ID, userid);
    }

    public String getUsername() {
        return getString(USER_NAME);
    }

    public void setUsername(String username) {
        putString(USER_NAME, username);
    }

    public String getEmail() {
        return getString(EMAIL);
    }

    public void setEmail(String email) {
        putString(EMAIL, email);
    }

    public String getMobileNumber() {
        return getString(MOBILE_NUMBER);
    }

    public void setMobileNumber(String mobileNumber) {
        putString(MOBILE_NUMBER, mobileNumber);
    }

    public void setCountryCode(String countryCode) {
        putString(COUNTRY_CODE, countryCode);
    }

    /**
     * Stored with its "Bearer " prefix, ready for the Authorization header.
     */
    public String getAccessToken() {
        return getString(ACCESS_TOKEN);
    }

    public void setAccessToken(String accessToken) {
        putString(ACCESS_TOKEN, accessToken);
    }

    /**
     * "true" or "false" as text; "" before the first sign-in.
     */
    public String getIsLoggedIn() {
        // Text, not a boolean: a caller testing it should compare with "true", since an unset
        // value reads "" rather than "false".
        return getString(IS_LOGGED_IN);
    }

    public void setIsLoggedIn(String isLoggedIn) {
        putString(IS_LOGGED_IN, isLoggedIn);
    }

    public String getIsWalkThroughPassed() {
        return getString(IS_WALK_THROUGH_PASSED);
    }

    public void setIsWalkThroughPassed(String isWalkThroughPassed) {
        putString(IS_WALK_THROUGH_PASSED, isWalkThroughPassed);
    }

    public String getUdId() {
        return getString(UD_ID);
    }

    public void setUdId(String udId) {
        putString(UD_ID, udId);
    }

    public String getmFCMtoken() {
        return getString(FCM_TOKEN);
    }

    public void setmFCMtoken(String mFCMtoken) {
        putString(FCM_TOKEN, mFCMtoken);
        // Re-read instead of copying the argument: a null argument removes the key, so the field
        // becomes "" just as getmFCMtoken returns. For example, setmFCMtoken(null) leaves
        // mFCMtoken equal to "".
        this.mFCMtoken = getString(FCM_TOKEN);
    }

    public String getCurrency() {
        return getString(CURRENCY);
    }

    public void setCurrency(String currency) {
        putString(CURRENCY, currency);
    }

    public void setTermsAndConditions(String termsAndConditions) {
        putString(TERMS_AND_CONDITIONS, termsAndConditions);
    }

    public void setApiMapKey(String apiMapKey) {
        putString(API_MAP_KEY, apiMapKey);
    }

    public boolean getIsTwilioOtp() {
        return preferences.getBoolean(IS_TWILIO_OTP, false);
    }

    public void setIsTwilioOtp(boolean isTwilioOtp) {
        preferences.edit().putBoolean(IS_TWILIO_OTP, isTwilioOtp).apply();
    }

    public String getIsPasswordLoginEnabled() {
        return getString(IS_PASSWORD_LOGIN_ENABLED);
    }

    public void setIsPasswordLoginEnabled(String isPasswordLoginEnabled) {
        putString(IS_PASSWORD_LOGIN_ENABLED, isPasswordLoginEnabled);
    }

    public String getOtp() {
        return getString(OTP);
    }

    public void setOtp(String otp) {
        putString(OTP, otp);
    }

    /**
     * Milliseconds before an OTP may be resent, as text.
     */
    public String getOtpTimeOut() {
        return getString(OTP_TIME_OUT);
    }

    public void setOtpTimeOut(String otpTimeOut) {
        // Kept as text; a caller parsing it as a number must handle "" when it was never set.
        putString(OTP_TIME_OUT, otpTimeOut);
    }

    /**
     * Short code of the chosen language, "" until one is chosen.
     */
    public String getSelectedLanguage(Context context) {
        // Reads through the given context rather than the instance's; both name the same file, so
        // the value matches what setSelectedLanguage wrote from any context.
        return preferences(context).getString(SELECTED_LANGUAGE, "");
    }

    public void setSelectedLanguage(Context context, String selectedLanguage) {
        preferences(context).edit().putString(SELECTED_LANGUAGE, selectedLanguage).apply();
    }
}
