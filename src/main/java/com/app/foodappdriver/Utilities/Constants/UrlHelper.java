package com.app.foodappdriver.Utilities.Constants;

/**
 * Backend addresses: one base address and the endpoints under it, plus the socket.io server. Both
 * point at the stand-in backend on this machine.
 */
public class UrlHelper {

    /**
     * Every endpoint below is this base plus a path appended with no separator, so the base must
     * end in "/". It is plain http, which Android 9 and later allow only when the network security
     * config permits cleartext.
     */
    public static final String BASE_URL = "http://localhost:18080/api/";
    /**
     * The socket server is a separate host and port, not under BASE_URL and without the /api/
     * path.
     */
    public static final String SocketURL = "http://localhost:18081";

    // Start and sign-in (no token).
    public static final String LOGIN_SETTING = BASE_URL + "driver/loginSettings";
    public static final String CHECK_MOBILE_NUMBER = BASE_URL + "driver/checkMobileNumber";
    public static final String USER_LOGIN = BASE_URL + "driver/login";
    /**
     * OTP check for a registered number; VERIFY_OTP is the one for a new number.
     */
    public static final String OTP_VERIFY = BASE_URL + "driver/otpVerify";
    /**
     * Only the word order tells it apart from OTP_VERIFY.
     */
    public static final String VERIFY_OTP = BASE_URL + "driver/verifyOtp";
    public static final String RESEND_OTP = BASE_URL + "driver/resendOtp";
    public static final String FORGOT_PASSWORD = BASE_URL + "driver/forgotPassword";

    // Sign-up (no token).
    public static final String SIGNUP_FIELDS = BASE_URL + "driver/signupFields";
    public static final String SIGNUP_VALIDATION = BASE_URL + "driver/signupValidation";
    public static final String SIGNUP_DRIVER = BASE_URL + "driver/signup";

    // Signed-in calls (Authorization: Bearer token).
    public static final String UPDATE_DEVICE_TOKEN = BASE_URL + "driver/updateDeviceToken";
    public static final String UPDATE_TRIP_STATUS = BASE_URL + "driver/updateTripStatus";
    public static final String BASIC_DETAILS = BASE_URL + "driver/basicDetails";
    public static final String GET_ORDER = BASE_URL + "driver/currentOrder";
    public static final String GET_ASSIGNED_ORDER = BASE_URL + "driver/assignedOrder";
    public static final String ACCEPT_ORDER = BASE_URL + "driver/acceptOrder";
    public static final String REJECT_ORDER = BASE_URL + "driver/rejectOrder";
    public static final String VIEW_ORDER = BASE_URL + "driver/viewOrder";
    public static final String REACHED_OUTLET = BASE_URL + "driver/reachedOutlet";
    public static final String PICKUP_ORDER = BASE_URL + "driver/pickupOrder";
    public static final String REACHED_USER_LOCATION = BASE_URL + "driver/reachedUserLocation";
    /**
     * The path is deliverOrder, not deliveryOrder.
     */
    public static final String DELIVERY_ORDER = BASE_URL + "driver/deliverOrder";
    public static final String PAST_ORDERS = BASE_URL + "driver/pastOrders";
    /**
     * Sent with FROM_DATE, TO_DATE and PAGE from ConstantKeys.
     */
    public static final String DELIVERY_BOY_EARNINGS = BASE_URL + "driver/earnings";
    public static final String DELIVERY_BOY_EARNINGS_DETAIL = BASE_URL + "driver/earningDetail";
    public static final String LOGOUT_DRIVER = BASE_URL + "driver/logout";

    /**
     * Static pages (no token); the answer holds the FAQ page address.
     */
    public static final String STATIC_PAGES = BASE_URL + "driver/staticPages";
}
