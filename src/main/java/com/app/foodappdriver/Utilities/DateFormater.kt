/*
 * Reformats a server timestamp into a short month, day and time label for display. The time part
 * follows the device's 12 or 24 hour setting.
 */
package com.app.foodappdriver.Utilities

import android.content.Context
import android.text.format.DateFormat

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object DateFormater {
    @Throws(ParseException::class)
    fun getDateAndMonth(context: Context, strDate: String?): String? {
        // A null or empty string comes back unchanged, so callers may get null.
        return if (strDate == null || strDate == "") {
            strDate
        } else {
            val inputDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            // Throws ParseException when the text doesn't start with this pattern. Parsing and
            // formatting both use the default time zone, so the hour is not shifted.
            val parse = inputDateFormat.parse(strDate)
            val formatDate = SimpleDateFormat("dd", Locale.US)
            val strDay = formatDate.format(parse!!)
            val strMonth = SimpleDateFormat("MMM", Locale.US).format(parse)
            // In 12-hour mode the time part reads like "02:30 PM".
            val formatDateTime = SimpleDateFormat(getSettingsTimeFormat(context), Locale.US)
            val strTime = formatDateTime.format(parse)
            // e.g. "Jan 05, 14:30"
            "$strMonth $strDay, $strTime"
        }
    }

    private fun getSettingsTimeFormat(context: Context): String {
        // "hh" gives a zero-padded hour from 01 to 12, and "a" adds AM or PM.
        return if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
    }

}
