// Stand-in for the app's backend (not the real service): the in-memory state and the rules of every
// REST endpoint and socket event. Seeded from /seed.json; every answer is computed from this state.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * State and rules of the stand-in. Entry points are synchronized: HTTP threads, socket threads and
 * tests share one instance.
 */
class Store {

    /** Order steps in their only allowed sequence; "unassigned" waits before them, "withdrawn" ends one. */
    static final List<String> STEPS = Arrays.asList("assigned", "accepted", "reachOutlet", "pickedup",
            "reachUserLocation", "delivered");
    /** Endpoints under /api/driver/ and their HTTP method. */
    static final Map<String, String> ROUTES = new HashMap<>();
    /** Endpoints that need no token. */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("loginSettings", "checkMobileNumber",
            "login", "otpVerify", "verifyOtp", "resendOtp", "forgotPassword", "signupFields", "signupValidation",
            "signup", "staticPages"));

    static {
        for (String r : new String[]{"loginSettings", "signupFields", "staticPages", "basicDetails", "currentOrder",
                "assignedOrder", "pastOrders", "logout"}) ROUTES.put(r, "GET");
        for (String r : new String[]{"checkMobileNumber", "login", "otpVerify", "verifyOtp", "resendOtp",
                "forgotPassword", "signupValidation", "signup", "updateDeviceToken", "updateTripStatus", "acceptOrder",
                "rejectOrder", "viewOrder", "reachedOutlet", "pickupOrder", "reachedUserLocation", "deliverOrder",
                "earnings", "earningDetail"}) ROUTES.put(r, "POST");
    }

    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Days (today, date ranges, seed offsets) are this machine's days, as the app's dates are. */
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private final SecureRandom random = new SecureRandom();
    private final String baseUrl;

    // Seed shapes, read by Gson.
    static class Settings { String currency, androidMapKey; boolean passwordLogin, twilioOtp;
        int otpDelaySeconds, otpExpirySeconds, earningsPageSize; double driverBaseCharge, driverChargePerKm; }
    static class Field { String fieldName, fieldKey, validationType; boolean unique; }
    static class Page { String pageName; List<Field> fields; }
    static class Driver { int id, tripStatus; Map<String, String> fields; String fcmToken, osType, udid; Double lat, lng; }
    static class Place { int id; String name, address, mobileNumber, addressType; double lat, lng; }
    static class Dish { int id, outletId, isVeg; String name; double price; }
    static class Charge { String name; double amount, percent; }
    static class Item { int dishId, quantity; }
    static class Order { int id, outletId, customerId, markReady; Integer driverId, deliveredDaysAgo;
        List<Item> items; String paymentType, suggestions, deliveredAt, status, trackingStatus;
        Map<String, Long> times = new HashMap<>(); Set<Integer> rejectedBy = new HashSet<>();
        double driverCharge; Double startLat, startLng; }
    static class StaticPage { String title; List<String> paragraphs; }
    static class Seed { Settings settings; List<Page> signupPages; List<Driver> drivers; List<Place> outlets, customers;
        List<Dish> dishes; List<Charge> charges; List<Order> orders; Map<String, StaticPage> pages; }
    static class Otp { String code; long expires; }

    private Seed s;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Set<String> verifiedNumbers = new HashSet<>();
    private final Map<Integer, UUID> sockets = new HashMap<>();

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        reset();
    }

    /** Reloads the seed and forgets tokens and OTPs; socket sessions are connections, so they stay. */
    synchronized void reset() {
        s = GSON.fromJson(new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8),
                Seed.class);
        tokens.clear();
        otps.clear();
        verifiedNumbers.clear();
        long now = System.currentTimeMillis();
        for (Order o : s.orders) {
            if (o.suggestions == null) o.suggestions = "";
            if (!"delivered".equals(o.status)) {
                o.status = "unassigned";
                o.times.put("placed", now);
                continue;
            }
            // A past delivery is dated relative to today, its earlier steps some minutes before it.
            long t = Math.min(now, LocalDate.now().minusDays(o.deliveredDaysAgo).atTime(LocalTime.parse(o.deliveredAt))
                    .atZone(ZONE).toInstant().toEpochMilli());
            int[] minutesBefore = {40, 36, 35, 28, 20, 5, 0};
            String[] steps = {"placed", "assigned", "accepted", "reachOutlet", "pickedup", "reachUserLocation", "delivered"};
            for (int i = 0; i < steps.length; i++) o.times.put(steps[i], t - minutesBefore[i] * 60000L);
            o.driverCharge = driverCharge(o);
        }
    }

    // ---- HTTP ----

    /** Answers one call to /api/driver/{route}; authorization is the raw Authorization header. */
    synchronized JsonObject call(String route, JsonObject in, String authorization) {
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer\\s*", "").trim();
        Driver d = tokens.containsKey(token) ? driver(tokens.get(token)) : null;
        if (!PUBLIC.contains(route) && d == null) return fail("Your session has ended, please sign in again");
        switch (route) {
            case "loginSettings":
                return ok("", "currency", s.settings.currency, "termsAndConditions", baseUrl + "pages/terms",
                        "androidMapKey", s.settings.androidMapKey, "isTwilioOtp", s.settings.twilioOtp,
                        "isPasswordLogin", s.settings.passwordLogin);
            case "checkMobileNumber": return checkMobileNumber(in);
            case "login": return login(in);
            case "otpVerify": return verifyOtp(in, true);
            case "verifyOtp": return verifyOtp(in, false);
            case "resendOtp":
                String phone = phone(in);
                return phone == null ? fail("Enter a valid mobile number")
                        : ok("The OTP has been sent again to " + phone, "otpNumber", issueOtp(phone, true));
            case "forgotPassword": return forgotPassword(in);
            case "signupFields": return ok("", "signupFields", s.signupPages);
            case "signupValidation": return validate(in, false);
            case "signup": return signUp(in);
            case "staticPages": return ok("", "faqPages", baseUrl + "pages/faq");
            case "updateDeviceToken":
                d.fcmToken = str(in, "fcmToken");
                d.osType = str(in, "osType");
                return ok("Device token updated");
            case "updateTripStatus": return tripStatus(d, in);
            case "basicDetails": return basicDetails(d);
            case "currentOrder":
                Order current = current(d);
                return current == null ? fail("failure") : ok("", "orders", summary(current));
            case "assignedOrder": return assignedOrder(d);
            case "acceptOrder": return step(d, in, "accepted");
            case "rejectOrder": return reject(d, in);
            case "viewOrder": return viewOrder(d, in);
            case "reachedOutlet": return step(d, in, "reachOutlet");
            case "pickupOrder": return step(d, in, "pickedup");
            case "reachedUserLocation": return step(d, in, "reachUserLocation");
            case "deliverOrder": return step(d, in, "delivered");
            case "pastOrders": return pastOrders(d);
            case "earnings": return earnings(d, in);
            case "earningDetail": return earningDetail(d, in);
            case "logout":
                tokens.remove(token);
                return ok("Signed out");
            default: return fail("Unknown endpoint");
        }
    }

    private JsonObject checkMobileNumber(JsonObject in) {
        String phone = phone(in);
        if (phone == null) return fail("Enter a valid mobile number");
        return ok("OTP sent to " + phone, "newUser", driverByPhone(phone) == null, "otpNumber", issueOtp(phone, false),
                "timeDelayForOtp", s.settings.otpDelaySeconds);
    }

    /**
     * Issues a fresh OTP for the number, or on a resend its current one again, with a new expiry;
     * answers carry it only while Twilio delivery is off.
     */
    private int issueOtp(String phone, boolean resend) {
        Otp otp = resend ? otps.get(phone) : null;
        if (otp == null) {
            otp = new Otp();
            otp.code = String.valueOf(100000 + random.nextInt(900000));
            otps.put(phone, otp);
        }
        otp.expires = System.currentTimeMillis() + s.settings.otpExpirySeconds * 1000L;
        return s.settings.twilioOtp ? 0 : Integer.parseInt(otp.code);
    }

    /** Checks and uses up the number's OTP; returns why it fails, or null. */
    private String useOtp(String phone, String code) {
        Otp otp = otps.get(phone);
        if (otp == null) return "Request an OTP first";
        if (System.currentTimeMillis() > otp.expires) return "The OTP has expired, request a new one";
        if (!otp.code.equals(code)) return "Invalid OTP";
        otps.remove(phone);
        return null;
    }

    private JsonObject login(JsonObject in) {
        if (!s.settings.passwordLogin) return fail("Password login is turned off, sign in with an OTP");
        String phone = phone(in);
        Driver d = phone == null ? null : driverByPhone(phone);
        if (d == null) return fail("No driver is registered with this mobile number");
        if (!d.fields.get("password").equals(str(in, "password"))) return fail("Incorrect password");
        d.udid = str(in, "udid");
        return ok("Signed in", "accessToken", issueToken(d), "userdetails", user(d, "id", d.id));
    }

    /** OTP check; on the registered-user endpoint (otpVerify) a known driver is signed in. */
    private JsonObject verifyOtp(JsonObject in, boolean registered) {
        String phone = phone(in);
        if (phone == null) return fail("Enter a valid mobile number");
        String reason = useOtp(phone, str(in, "otpNumber"));
        if (reason != null) return fail(reason, "otpVerified", false);
        Driver d = driverByPhone(phone);
        if (d == null) verifiedNumbers.add(phone);
        if (!registered) return ok("OTP verified", "otpVerified", true);
        if (d == null) return ok("OTP verified", "otpVerified", true, "isNewUser", true);
        d.udid = str(in, "udid");
        return ok("OTP verified", "otpVerified", true, "isNewUser", false, "accessToken", issueToken(d),
                "userDetails", user(d, "userId", String.valueOf(d.id)));
    }

    private JsonObject forgotPassword(JsonObject in) {
        String phone = phone(in);
        Driver d = phone == null ? null : driverByPhone(phone);
        if (d == null) return fail("No driver is registered with this mobile number");
        String password = str(in, "password");
        if (password.length() < 6) return fail("The password needs at least 6 characters");
        String reason = useOtp(phone, str(in, "otpNumber"));
        if (reason != null) return fail(reason);
        d.fields.put("password", password);
        return ok("Your password has been reset");
    }

    /** Validates every page the data touches (all pages when complete), field by field. */
    private JsonObject validate(JsonObject in, boolean complete) {
        boolean any = false;
        for (Page p : s.signupPages) {
            boolean sent = complete;
            for (Field f : p.fields) sent |= in.has(f.fieldKey);
            any |= sent;
            for (Field f : p.fields) {
                String reason = sent ? check(f, in) : null;
                if (reason != null) return fail(reason);
            }
        }
        return any ? ok("Details are valid") : fail("No sign-up details were sent");
    }

    private String check(Field f, JsonObject in) {
        String v = value(f, in);
        if (v.isEmpty()) return f.fieldName + " is required";
        String type = f.validationType.toLowerCase(Locale.ROOT);
        if (type.equals("email") && !v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "Enter a valid " + f.fieldName;
        if (type.equals("number") && !v.matches("\\d{4,18}")) return f.fieldName + " must be a number";
        if (type.equals("password") && v.length() < 6) return f.fieldName + " needs at least 6 characters";
        if (!f.unique) return null;
        for (Driver d : s.drivers) {
            boolean samePhone = !f.fieldKey.equals("mobileNumber") || str(in, "countryCode").equals(d.fields.get("countryCode"));
            if (v.equalsIgnoreCase(d.fields.get(f.fieldKey)) && samePhone) return f.fieldName + " is already registered";
        }
        return null;
    }

    private JsonObject signUp(JsonObject in) {
        JsonObject valid = validate(in, true);
        if (valid.get("error").getAsBoolean()) return valid;
        String phone = phone(in);
        if (phone == null) return fail("Enter a valid mobile number");
        if (!verifiedNumbers.contains(phone)) return fail("Verify the mobile number with an OTP first");
        Driver d = new Driver();
        d.id = s.drivers.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        d.fields = new LinkedHashMap<>();
        d.fields.put("countryCode", str(in, "countryCode"));
        for (Page p : s.signupPages) for (Field f : p.fields) d.fields.put(f.fieldKey, value(f, in));
        s.drivers.add(d);
        verifiedNumbers.remove(phone);
        return ok("Signup completed");
    }

    /** Online/offline; going offline gives an offered order back and is refused during a delivery. */
    private JsonObject tripStatus(Driver d, JsonObject in) {
        String status = str(in, "tripStatus");
        if (!status.equals("0") && !status.equals("1")) return fail("Trip status must be 0 or 1");
        Order current = current(d);
        if (status.equals("0") && current != null) {
            if (!current.status.equals("assigned")) return fail("Finish the current order before going offline");
            unassign(current);
        }
        d.tripStatus = Integer.parseInt(status);
        return ok(d.tripStatus == 1 ? "You are online" : "You are offline");
    }

    private JsonObject basicDetails(Driver d) {
        LocalDate today = LocalDate.now();
        JsonObject dd = obj("tripStatus", d.tripStatus);
        period(dd, d, "today", "Today", today, today.plusDays(1));
        period(dd, d, "yesterday", "Yesterday", today.minusDays(1), today);
        period(dd, d, "week", "This week", today.minusDays(6), today.plusDays(1));
        return ok("", "deliveryDetail", dd);
    }

    private void period(JsonObject dd, Driver d, String key, String name, LocalDate from, LocalDate to) {
        List<Order> list = delivered(d, from, to);
        dd.addProperty(key + "DisplayName", name);
        dd.addProperty(key + "Cost", money(list.stream().mapToDouble(o -> o.driverCharge).sum()));
        dd.addProperty(key + "Orders", String.valueOf(list.size()));
    }

    /** Hands the next waiting order the driver has not rejected to the driver, when online and free. */
    private JsonObject assignedOrder(Driver d) {
        if (d.tripStatus != 1) return fail("Go online to receive orders");
        Order o = current(d);
        for (Order w : s.orders) {
            if (o == null && w.status.equals("unassigned") && !w.rejectedBy.contains(d.id)) {
                w.status = "assigned";
                w.driverId = d.id;
                w.times.put("assigned", System.currentTimeMillis());
                o = w;
            }
        }
        return o == null ? fail("failure") : ok("", "orders", summary(o));
    }

    /** The order as the ride screen shows it. */
    private JsonObject summary(Order o) {
        Place outlet = place(s.outlets, o.outletId), customer = place(s.customers, o.customerId);
        return obj("orderId", o.id, "orderReferenceId", reference(o), "orderStatus", o.status,
                "outletName", outlet.name, "outletAddress", outlet.address, "userName", customer.name,
                "usersAddress", customer.address, "deliveryAddressType", customer.addressType,
                "netAmount", money(total(o)), "paidVia", o.paymentType, "markReady", o.markReady);
    }

    /** Moves one of the driver's orders to the next step; any other step is refused. */
    private JsonObject step(Driver d, JsonObject in, String to) {
        Order o = order(in);
        if (o == null) return fail("No such order");
        if (o.driverId == null || o.driverId != d.id) return fail("This order is not assigned to you");
        if (!o.status.equals(STEPS.get(STEPS.indexOf(to) - 1))) return fail("The order is " + o.status + ", it cannot be marked " + to);
        o.status = to;
        o.times.put(to, System.currentTimeMillis());
        if (to.equals("accepted") && d.lat != null) {
            o.startLat = d.lat;
            o.startLng = d.lng;
        }
        if (to.equals("delivered")) o.driverCharge = driverCharge(o);
        return ok("The order is " + to);
    }

    private JsonObject reject(Driver d, JsonObject in) {
        Order o = order(in);
        if (o == null || o.driverId == null || o.driverId != d.id) return fail("This order is not assigned to you");
        if (!o.status.equals("assigned")) return fail("The order is " + o.status + ", it cannot be rejected");
        o.rejectedBy.add(d.id);
        unassign(o);
        return ok("Order rejected");
    }

    private void unassign(Order o) {
        o.status = "unassigned";
        o.driverId = null;
        o.times.remove("assigned");
    }

    private JsonObject viewOrder(Driver d, JsonObject in) {
        Order o = order(in);
        if (o == null || o.driverId == null || o.driverId != d.id) return fail("This order is not assigned to you");
        Place outlet = place(s.outlets, o.outletId), customer = place(s.customers, o.customerId);
        JsonArray dishes = new JsonArray(), charges = new JsonArray();
        for (Item i : o.items) {
            Dish dish = dish(i.dishId);
            dishes.add(obj("isVeg", dish.isVeg, "dishTotal", dish.price * i.quantity,
                    "displayPrice", money(dish.price * i.quantity), "dishplayDish", i.quantity + " x " + dish.name));
        }
        for (Map.Entry<String, Double> line : bill(o).entrySet()) {
            charges.add(obj("displayKey", line.getKey(), "displayValue", money(line.getValue())));
        }
        return ok("", "orderDetails", obj("orderReferenceId", reference(o), "orderStatus", o.status,
                "orderStatusTime", time(o.times.get(o.status)), "outletName", outlet.name,
                "outletAddress", outlet.address, "outletMobileNumber", outlet.mobileNumber,
                "outletAddressLat", String.valueOf(outlet.lat), "outletAddressLong", String.valueOf(outlet.lng),
                "userName", customer.name, "userMobileNumber", customer.mobileNumber, "userAddress", customer.address,
                "userAddressLat", String.valueOf(customer.lat), "userAddressLong", String.valueOf(customer.lng),
                "netAmount", money(total(o)), "displayNetAmount", o.paymentType, "markReady", o.markReady,
                "orderSuggestions", o.suggestions, "dishes", dishes, "charges", charges));
    }

    private JsonObject pastOrders(Driver d) {
        JsonArray list = new JsonArray();
        for (Order o : delivered(d, LocalDate.MIN, LocalDate.MAX)) {
            Place outlet = place(s.outlets, o.outletId), customer = place(s.customers, o.customerId);
            list.add(obj("orderId", String.valueOf(o.id),
                    "outletDetails", obj("outletName", outlet.name, "outletAddress", outlet.address),
                    "usersDetails", obj("userName", customer.name, "userAddress", customer.address,
                            "orderReferenceId", reference(o), "paymentType", o.paymentType, "netAmount", money(total(o)))));
        }
        return ok("", "listPastOrders", list);
    }

    /** Deliveries from fromDate to toDate (yyyy-MM-dd, both days included), newest first, one page. */
    private JsonObject earnings(Driver d, JsonObject in) {
        LocalDate from, to;
        try {
            from = LocalDate.parse(str(in, "fromDate"));
            to = LocalDate.parse(str(in, "toDate"));
        } catch (RuntimeException e) {
            return fail("Choose a valid date range");
        }
        if (from.isAfter(to)) return fail("The start date is after the end date");
        List<Order> list = delivered(d, from, to.plusDays(1));
        int size = s.settings.earningsPageSize, page = Math.max(1, num(str(in, "page")));
        JsonArray data = new JsonArray();
        for (Order o : list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))) {
            data.add(obj("id", o.id, "orderReferenceId", reference(o), "outletName", place(s.outlets, o.outletId).name,
                    "deliverycharge", amount(o.driverCharge), "deliveredTime", time(o.times.get("delivered"))));
        }
        return ok("", "TotalEarnings", money(list.stream().mapToDouble(o -> o.driverCharge).sum()),
                "orders", obj("lastPage", Math.max(1, (list.size() + size - 1) / size), "data", data));
    }

    private JsonObject earningDetail(Driver d, JsonObject in) {
        Order o = order(in);
        if (o == null || o.driverId == null || o.driverId != d.id || !o.status.equals("delivered")) {
            return fail("No earning is recorded for this order");
        }
        Place outlet = place(s.outlets, o.outletId), customer = place(s.customers, o.customerId);
        String firstMile = o.startLat == null ? "Not recorded" : amount(km(o.startLat, o.startLng, outlet.lat, outlet.lng)) + " km";
        return ok("", "orders", obj("id", o.id, "orderReferenceId", reference(o), "outletName", outlet.name,
                "orderStatus", o.status, "deliverycharge", amount(o.driverCharge),
                "assignedTime", time(o.times.get("assigned")), "outletReachedTime", time(o.times.get("reachOutlet")),
                "pickedupTime", time(o.times.get("pickedup")), "destinationReachedTime", time(o.times.get("reachUserLocation")),
                "deliveredTime", time(o.times.get("delivered")), "firstMile", firstMile,
                "lastMile", amount(km(outlet.lat, outlet.lng, customer.lat, customer.lng)) + " km",
                "totalTime", (o.times.get("delivered") - o.times.get("assigned")) / 60000 + " min",
                "message", "You earned " + money(o.driverCharge) + " for this delivery"));
    }

    /** A static page (faq, terms) as HTML, or null when there is none. */
    synchronized String page(String name) {
        StaticPage p = s.pages.get(name);
        if (p == null) return null;
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(p.title)).append("</title></head><body><h1>").append(escape(p.title)).append("</h1>");
        for (String paragraph : p.paragraphs) html.append("<p>").append(escape(paragraph)).append("</p>");
        return html.append("</body></html>").toString();
    }

    // ---- socket ----

    synchronized Map<String, Object> online(Object id, UUID session) {
        Driver d = driver(num(String.valueOf(id)));
        if (d == null) return ack(true, "Unknown driver");
        sockets.put(d.id, session);
        return ack(false, "Driver is connected", "id", d.id);
    }

    synchronized Map<String, Object> location(Map<?, ?> data, UUID session) {
        Driver d = driver(num(String.valueOf(data.get("staffId"))));
        for (Map.Entry<Integer, UUID> e : sockets.entrySet()) if (d == null && e.getValue().equals(session)) d = driver(e.getKey());
        if (d == null) return ack(true, "Unknown driver");
        Double lat = decimal(data.get("latitude")), lng = decimal(data.get("longitude"));
        if (lat == null || lng == null) return ack(true, "No location was sent");
        d.lat = lat;
        d.lng = lng;
        return ack(false, "Location updated");
    }

    synchronized Map<String, Object> tracking(Map<?, ?> data) {
        Order o = order(num(String.valueOf(data.get("orderId"))));
        if (o == null || o.driverId == null) return ack(true, "No assigned order with this id");
        o.trackingStatus = String.valueOf(data.get("orderStatus"));
        Double lat = decimal(data.get("latitude")), lng = decimal(data.get("longitude"));
        if (lat != null && lng != null) {
            driver(o.driverId).lat = lat;
            driver(o.driverId).lng = lng;
        }
        return ack(false, "Tracking recorded", "orderId", o.id, "orderStatus", o.trackingStatus);
    }

    synchronized void disconnected(UUID session) {
        sockets.values().remove(session);
    }

    synchronized UUID socketOf(int driverId) {
        return sockets.get(driverId);
    }

    // ---- test API ----

    synchronized int placeOrder(int outletId, int customerId, Map<Integer, Integer> dishes) {
        if (place(s.outlets, outletId) == null || place(s.customers, customerId) == null || dishes.isEmpty()) {
            throw new IllegalArgumentException("unknown outlet or customer, or no dishes");
        }
        Order o = new Order();
        o.id = s.orders.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        o.outletId = outletId;
        o.customerId = customerId;
        o.items = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : dishes.entrySet()) {
            Dish dish = dish(e.getKey());
            if (dish == null || dish.outletId != outletId || e.getValue() < 1) {
                throw new IllegalArgumentException("dish " + e.getKey() + " is not served by outlet " + outletId);
            }
            Item i = new Item();
            i.dishId = e.getKey();
            i.quantity = e.getValue();
            o.items.add(i);
        }
        o.paymentType = "Cash";
        o.suggestions = "";
        o.status = "unassigned";
        o.times.put("placed", System.currentTimeMillis());
        s.orders.add(o);
        return o.id;
    }

    /** Withdraws a waiting or offered order; returns the driver it was offered to, 0 if none, -1 if it can't. */
    synchronized int withdraw(int orderId) {
        Order o = order(orderId);
        if (o == null || !(o.status.equals("unassigned") || o.status.equals("assigned"))) return -1;
        o.status = "withdrawn";
        o.times.put("withdrawn", System.currentTimeMillis());
        return o.driverId == null ? 0 : o.driverId;
    }

    synchronized void setPasswordLogin(boolean on) {
        s.settings.passwordLogin = on;
    }

    synchronized String currentOtp(String countryCode, String mobileNumber) {
        Otp otp = otps.get(countryCode + " " + mobileNumber.replaceAll("\\D", ""));
        return otp == null ? null : otp.code;
    }

    synchronized String orderStatus(int orderId) {
        Order o = order(orderId);
        return o == null ? null : o.status;
    }

    synchronized String trackingStatus(int orderId) {
        Order o = order(orderId);
        return o == null ? null : o.trackingStatus;
    }

    synchronized double[] lastLocation(int driverId) {
        Driver d = driver(driverId);
        return d == null || d.lat == null ? null : new double[]{d.lat, d.lng};
    }

    synchronized int tripStatus(int driverId) {
        return driver(driverId).tripStatus;
    }

    synchronized Integer driverId(String countryCode, String mobileNumber) {
        Driver d = driverByPhone(countryCode + " " + mobileNumber.replaceAll("\\D", ""));
        return d == null ? null : d.id;
    }

    // ---- helpers ----

    /** A JSON object from key, value pairs. */
    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** An answer: error flag, message (always present, the app logs it), then the given pairs. */
    private static JsonObject ok(String message, Object... keyValues) {
        JsonObject r = obj("error", false, "errorMessage", message);
        for (Map.Entry<String, JsonElement> e : obj(keyValues).entrySet()) r.add(e.getKey(), e.getValue());
        return r;
    }

    private static JsonObject fail(String message, Object... keyValues) {
        JsonObject r = ok(message, keyValues);
        r.addProperty("error", true);
        return r;
    }

    /** A socket acknowledgement; a Map, so the app receives a JSONObject. */
    private static Map<String, Object> ack(boolean error, String message, Object... keyValues) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("error", error);
        r.put("errorMessage", message);
        for (int i = 0; i < keyValues.length; i += 2) r.put((String) keyValues[i], keyValues[i + 1]);
        return r;
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static int num(String v) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static Double decimal(Object v) {
        try {
            return v == null ? null : Double.valueOf(v.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A form value; number fields drop the spaces and dashes people type in them. */
    private static String value(Field f, JsonObject in) {
        String v = str(in, f.fieldKey);
        return f.validationType.equalsIgnoreCase("number") ? v.replaceAll("[\\s-]", "") : v;
    }

    /** The number as "+cc digits", or null when it is not a plausible mobile number. */
    private static String phone(JsonObject in) {
        String cc = str(in, "countryCode"), mobile = str(in, "mobileNumber").replaceAll("[\\s-]", "");
        return cc.matches("\\+\\d{1,4}") && mobile.matches("\\d{7,15}") ? cc + " " + mobile : null;
    }

    private Driver driverByPhone(String phone) {
        for (Driver d : s.drivers) if (phone.equals(d.fields.get("countryCode") + " " + d.fields.get("mobileNumber"))) return d;
        return null;
    }

    private Driver driver(int id) {
        for (Driver d : s.drivers) if (d.id == id) return d;
        return null;
    }

    private String issueToken(Driver d) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, d.id);
        return token;
    }

    /** The driver as sign-in answers show it (password login: "id" number; OTP: "userId" text). */
    private static JsonObject user(Driver d, String idKey, Object id) {
        JsonObject u = obj(idKey, id);
        for (String k : new String[]{"userName", "email", "countryCode", "mobileNumber"}) u.addProperty(k, d.fields.get(k));
        return u;
    }

    private Order order(JsonObject in) {
        return order(num(str(in, "orderId")));
    }

    private Order order(int id) {
        for (Order o : s.orders) if (o.id == id) return o;
        return null;
    }

    /** The driver's order that is offered or under way, if any. */
    private Order current(Driver d) {
        for (Order o : s.orders) {
            int step = STEPS.indexOf(o.status);
            if (o.driverId != null && o.driverId == d.id && step >= 0 && step < STEPS.size() - 1) return o;
        }
        return null;
    }

    /** The driver's deliveries made on days from (included) to (excluded), newest first. */
    private List<Order> delivered(Driver d, LocalDate from, LocalDate to) {
        List<Order> list = new ArrayList<>();
        for (Order o : s.orders) {
            if (o.driverId == null || o.driverId != d.id || !o.status.equals("delivered")) continue;
            LocalDate day = Instant.ofEpochMilli(o.times.get("delivered")).atZone(ZONE).toLocalDate();
            if (!day.isBefore(from) && day.isBefore(to)) list.add(o);
        }
        list.sort(Comparator.comparing((Order o) -> o.times.get("delivered")).reversed());
        return list;
    }

    private static Place place(List<Place> places, int id) {
        for (Place p : places) if (p.id == id) return p;
        return null;
    }

    private Dish dish(int id) {
        for (Dish d : s.dishes) if (d.id == id) return d;
        return null;
    }

    private static String reference(Order o) {
        return "ORD" + (10000 + o.id);
    }

    /** Bill lines: the item total, then each seeded charge (a fixed amount plus a share of the items). */
    private Map<String, Double> bill(Order o) {
        double items = 0;
        for (Item i : o.items) items += dish(i.dishId).price * i.quantity;
        Map<String, Double> lines = new LinkedHashMap<>();
        lines.put("Item total", items);
        for (Charge c : s.charges) lines.put(c.name, Math.round((c.amount + items * c.percent / 100) * 100) / 100.0);
        return lines;
    }

    private double total(Order o) {
        return bill(o).values().stream().mapToDouble(Double::doubleValue).sum();
    }

    /** The driver's charge: a base amount plus a rate per km from the outlet to the customer. */
    private double driverCharge(Order o) {
        Place outlet = place(s.outlets, o.outletId), customer = place(s.customers, o.customerId);
        double charge = s.settings.driverBaseCharge
                + s.settings.driverChargePerKm * km(outlet.lat, outlet.lng, customer.lat, customer.lng);
        return Math.round(charge * 100) / 100.0;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String amount(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private String money(double v) {
        return s.settings.currency + amount(v);
    }

    /** Times go out as "yyyy-MM-dd HH:mm:ss" in UTC (as the app's Utils reads them); a step not reached is "". */
    private static String time(Long millis) {
        return millis == null ? "" : LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC).format(TIME);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
