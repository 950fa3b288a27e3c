/*
 * Works out day boundaries and same-day checks in the device's default time zone, and reformats
 * server times, which arrive either as epoch milliseconds in digit form or as date text, into a
 * requested pattern. Nothing is shared between calls.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day arithmetic on millisecond times, and formatting of the server's time texts.
 */
public class TimeUtils {

    /**
     * Midnight at the start of today, local time.
     */
    public static long getTodayStartMillis() {
        // Calendar.getInstance uses the default zone and locale, so the result moves with the
        // device's time zone setting.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Day of year alone would match the same date in different years, hence the year check
        // too.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Formats a time given as milliseconds or as "yyyy-MM-dd[ HH:mm:ss]" text; other text comes
     * back unchanged.
     */
    public static String formatWithPattern(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = null;
        if (TextUtils.isDigitsOnly(time)) {
            date = new Date(Long.parseLong(time));
        } else {
            // The longer format is tried first; the loop stops at the first parse that succeeds.
            for (String format : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
                try {
                    // A new formatter per call, since SimpleDateFormat keeps parse state and is
                    // not thread-safe.
                    date = new SimpleDateFormat(format, Locale.CHINA).parse(time);
                    break;
                } catch (ParseException e) {
                    date = null;
                }
            }
        }
        return date == null ? time : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
