/*
 * Builds a UTC timestamp string for posted location data, followed after a dot by a six-character
 * code for the device's time zone offset.
 */
package com.zalnera.geocash.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PostDataUtils {
    private static String NO_TIMEZONE_DATA = "000008";
    private static String CONTROL_DIGIT_TIMEZONE = "7";
    private static String UTC_LOCAL_TIME = "UTC";

    public static String getFormattedLocationTimeStamp(){
        // The dot separates the seconds from the offset code rather than starting fractional
        // seconds.
        return DateUtilsKt.formatTimeStamp(System.currentTimeMillis(),"yyyy-MM-dd'T'HH:mm:ss","UTC") + "." + getMaskTimeZoneOffset();
    }

    // Encodes the device's zone offset: sign '-' becomes 0, '+' becomes 1, followed by a control digit
    private static String getMaskTimeZoneOffset() {
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone(UTC_LOCAL_TIME), Locale.getDefault());
        Date mcurrentTime = mCalendar.getTime();
        // The formatter uses the JVM default zone, so an offset of -0800 gives "-0800", encoded
        // below as "008007".
        String zoneOffset = new SimpleDateFormat("Z").format(mcurrentTime);
        // The fallback keeps the code six characters long.
        if (zoneOffset.isEmpty()){
            return NO_TIMEZONE_DATA;
        }
        return zoneOffset.replace("-","0").replace("+","1") + CONTROL_DIGIT_TIMEZONE;
    }
}
