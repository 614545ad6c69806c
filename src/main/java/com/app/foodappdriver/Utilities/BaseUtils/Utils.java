package com.app.foodappdriver.Utilities.BaseUtils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.app.foodappdriver.Utilities.PrefHandler.AppSettings;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Small helpers shared by the screens: logging, messages, keyboard, the auth header and the
 * display of the server's times.
 */
public class Utils {

    /**
     * The server sends times as "yyyy-MM-dd HH:mm:ss" in UTC.
     */
    private static final String SERVER_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static void log(String tag, String message) {
        // String.valueOf logs a null message as "null" instead of handing null to Log.
        Log.d(tag, String.valueOf(message));
    }

    public static void showSnackBar(View view, String message) {
        // A null message shows as "null" rather than reaching Snackbar as null.
        Snackbar.make(view, String.valueOf(message), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows a snackbar that stays until dismissed; the caller keeps it to dismiss it.
     */
    public static Snackbar showSnackBarIndefinite(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, String.valueOf(message), Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
        return snackbar;
    }

    public static void showToast(String message, Context context) {
        // Takes any Context; a null message shows as "null".
        Toast.makeText(context, String.valueOf(message), Toast.LENGTH_SHORT).show();
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput only has an effect when the view can take input focus.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard through the given view's window, so it also works inside a dialog.
     */
    public static void hideKeyboardDialog(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown; a view not attached to a window has no
        // token.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The Authorization header with the stored token, which already carries its "Bearer " prefix.
     */
    public static HashMap<String, String> getAuthorizationHeader(Context context) {
        HashMap<String, String> headers = new HashMap<>();
        // The value goes out as stored, so with no stored token the header is "", since
        // AppSettings reads unset strings as "".
        headers.put("Authorization", new AppSettings(context).getAccessToken());
        return headers;
    }

    public static String getString(Context context, int stringId) {
        return context.getString(stringId);
    }

    /**
     * A server time as the local time of day, e.g. "10:30 AM".
     */
    public static String convertTime(String time) {
        return convertServerTime(time, "hh:mm a");
    }

    /**
     * A server time as the local date and time, e.g. "12 Mar 2021, 10:30 AM".
     */
    public static String convertEarningDateFromTimeStamp(String timeStamp) {
        return convertServerTime(timeStamp, "dd MMM yyyy, hh:mm a");
    }

    /**
     * null reads as ""; a value not in the server's format is shown as it came.
     */
    private static String convertServerTime(String time, String pattern) {
        if (time == null) {
            return "";
        }
        // A new formatter per call, because SimpleDateFormat is not thread-safe; Locale.ENGLISH
        // keeps parsing independent of the device language.
        SimpleDateFormat serverFormat = new SimpleDateFormat(SERVER_TIME_FORMAT, Locale.ENGLISH);
        // Parsed as UTC, then shown in the device's zone: 05:00:00 UTC shows as "10:30 AM" on a
        // device at UTC+5:30.
        serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // The output follows the device locale, so month names and AM/PM follow the device
            // language.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(serverFormat.parse(time));
        } catch (ParseException e) {
            // parse reads from the start and ignores trailing text, so only a value that fails at
            // its start comes back unchanged.
            return time;
        }
    }
}
