package com.app.foodappdriver.Utilities.Constants;

/**
 * Keys shared with the backend and between screens: the JSON keys the app sends, the intent and
 * argument extras, and the string flags kept in preferences.
 */
public class ConstantKeys {

    // JSON keys sent to the backend; the first two are also intent extras.
    public static final String MOBILE_NUMBER = "mobileNumber";
    /**
     * These strings must match the backend's field names exactly; renaming one changes what the
     * server receives.
     */
    public static final String COUNTRY_CODE = "countryCode";
    public static final String PASSWORD = "password";
    public static final String UDID = "udid";
    public static final String OTP_NUMBER = "otpNumber";
    /**
     * Order id key of the order requests, also the earnings row's extra to the earning detail.
     */
    public static final String ORDER_ID = "orderId";
    public static final String TRIP_STATUS = "tripStatus";
    public static final String FCM_TOKEN = "fcmToken";
    public static final String OS_TYPE = "osType";
    /**
     * Earnings range bounds, sent as yyyy-MM-dd, and the 1-based page number.
     */
    public static final String FROM_DATE = "fromDate";
    public static final String TO_DATE = "toDate";
    public static final String PAGE = "page";

    // Intent and argument extras.
    public static final String IS_NEW_USER = "isNewUser";
    public static final String HEADING = "heading";
    public static final String URL = "url";
    public static final String BANNER_IMAGE = "bannerImage";

    /**
     * Prefix of the stored access token; the stored value is sent as the Authorization header.
     */
    public static final String BEARER = "Bearer ";
    /**
     * Stored flags are text, so compare against these; "" means never set and is neither.
     */
    public static final String TRUE_STRING = "true";
    public static final String FALSE_STRING = "false";

    /**
     * Extras passed between the sign-up pages and to the order detail screen.
     */
    public static class INTENTKEYS {
        public static final String ALL_FIELDS = "allFields";
        public static final String FIELD_DATA = "fieldData";
        /**
         * The same "orderId" text as the outer ORDER_ID, so either constant reads the same extra.
         */
        public static final String ORDER_ID = "orderId";
    }
}
