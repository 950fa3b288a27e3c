/*
 * Static date helpers built on SimpleDateFormat and Calendar: pattern constants, formatting of
 * millis or Dates, parsing strings back, day counting, range checks, and arithmetic on
 * "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss" strings. Each call creates its own SimpleDateFormat, so
 * no formatter is shared between calls. Most failures come back as an empty string, null, the
 * input string or the current time rather than an exception, and which one depends on the method.
 * Some wrappers such as parseToMillis still throw NullPointerException when parsing fails.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * 常用格式化函数
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /**
     * SimpleDateFormat patterns; the CN variants put Chinese year, month, day (and hour, minute,
     * second) markers into the output as literal text.
     */
    public static final String DATE_CN_HM                = "yyyy年MM月dd日 HH:mm";
    public static final String DATE_TIME_HM              = "yyyy-MM-dd HH:mm";
    public static final String DATE_CN_HM_ZH           = "yyyy年MM月dd日 HH时mm分";
    public static final String DATE_CN_HMS             = "yyyy年MM月dd日 HH:mm:ss";
    public static final String DATE_CN_FULL            = "yyyy年MM月dd日 HH时mm分ss秒";
    public static final String DATE_CN                 = "yyyy年MM月dd日";
    public static final String DATE                    = "yyyy-MM-dd";
    public static final String DATE_DOT                = "yyyy.MM.dd";
    public static final String DATE_TIME_DOT_HM        = "yyyy.MM.dd HH:mm";
    public static final String MONTH                   = "yyyy-MM";
    public static final String MONTH_CN                = "yyyy年MM月";
    public static final String TIME_HM                 = "HH:mm";
    public static final String TIME_CN_HM              = "HH时mm分";
    public static final String MINUTE                  = "mm";
    public static final String DATE_TIME               = "yyyy-MM-dd HH:mm:ss";
    /**
     * Compact forms have no separators, e.g. 20130418120100 for DATE_TIME_COMPACT and 20130418 for
     * DATE_COMPACT.
     */
    public static final String DATE_TIME_COMPACT       = "yyyyMMddHHmmss";
    public static final String DATE_COMPACT            = "yyyyMMdd";
    /**
     * Adds milliseconds and the RFC 822 zone offset, e.g. 2013-04-18 12:01:00.123 +0800.
     */
    public static final String DATE_TIME_MILLIS_ZONE = "yyyy-MM-dd HH:mm:ss.SSS Z";

    // 日期常量表
    public static final int WEEKDAY_1                   = 1;
    /**
     * These values follow the Date.getDay numbering that getWeekDay returns, where 0 is Sunday, 1
     * (WEEKDAY_1 above) is Monday and 6 is Saturday.
     */
    public static final int WEEKDAY_2                   = 2;
    public static final int WEEKDAY_3                   = 3;
    public static final int WEEKDAY_4                   = 4;
    public static final int WEEKDAY_5                   = 5;
    public static final int WEEKDAY_6                   = 6;
    public static final int WEEKDAY_0                   = 0;

    private static final String TAG = DateUtils.class.getSimpleName();

    /**
     * 日期转中文格式，如下：
     * 2013年04月18日 12:01
     *
     * @param date
     * @return
     */
    public static String formatCnHm(final Date date) {
        // formatDate already catches its own exceptions and returns "", so a null date also ends
        // as an empty string.
        try {
            return formatDate(date, DATE_CN_HM);
        } catch (final Exception ignored) {
        }
        return "";
    }

    public static String formatMillis(final long millis, final String format) {
        // Millis are epoch milliseconds, rendered in the device's default time zone.
        final Date date = new Date(millis);
        try {
            return formatDate(date, format);
        } catch (final Exception ignored) {
        }
        return "";
    }

    public static long parseToMillis(final String time, final String format) {
        // parse2 returns null on failure, so an unparsable time throws NullPointerException here
        // instead of returning a value.
        return parse2(time, format).getTime();
    }

    public static long toMillis(final Date date) {
        return date.getTime();
    }

    public static String formatDate(final long millis) {
        return formatMillis(millis, DATE);
    }

    public static String formatRange(final long from, final long to,
                                     final String format) {
        // E.g. two instants one day apart with DATE give "2013-04-18~2013-04-19"; a bad pattern
        // gives empty halves, i.e. "~".
        return formatMillis(from, format) + "~" + formatMillis(to, format);
    }

    public static String formatDotRange(final long from, final long to) {
        return formatMillis(from, DATE_DOT) + "~"
                + formatMillis(to, DATE_DOT);
    }

    public static Date parseCnHm(final String time) {
        try {
            // A failed parse returns null through parse2 itself; the catch only covers other
            // exceptions.
            return parse2(time, DATE_CN_HM);
        } catch (final Exception ignored) {
        }
        return null;
    }

    public static Date parseDateTime(final String time) {
        try {
            // Same as parseCnHm: null when the text doesn't match "yyyy-MM-dd HH:mm:ss".
            return parse2(time, DATE_TIME);
        } catch (final Exception ignored) {
        }
        return null;
    }

    public static String formatDate(Date date, String pattern) {
        // Stays "" when the pattern is invalid or the date is null; the stack trace is printed and
        // the empty string returned.
        String formattedTime = "";
        try {
            DateFormat df = new SimpleDateFormat(pattern);
            formattedTime = df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedTime;
    }

    /**
     * 获取当前时间，带毫秒和时区
     *
     * @return
     */
    public static String nowWithMillis() {
        return formatDate(new Date(), DATE_TIME_MILLIS_ZONE);
    }

    /**
     * Steps one calendar day at a time, so the cost grows with the gap, and both arguments must be
     * non-null for Calendar.setTime. Both loops can run: from 1 Jan 10:00 to 2 Jan 09:00 the first
     * loop overshoots to 2 Jan 10:00 (days 1) and the second steps back (days 0). The result is
     * the number of whole day steps, positive when bdate is later. Midnight dates give the plain
     * difference, e.g. 1 Jan to 3 Jan gives 2.
     */
    public static int daysBetween(Date smdate, Date bdate) {
        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        int days = 0;
        cal.setTime(smdate);
        cal2.setTime(bdate);
        while (cal.before(cal2)) {
            days++;
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        while (cal2.before(cal)) {
            days--;
            cal2.add(Calendar.DAY_OF_YEAR, 1);
        }
        return days;
    }

    /**
     * Returns null on any failure, including a null src or bad pattern. SimpleDateFormat is
     * lenient by default, so "2013-13-01" with DATE rolls over to 2014-01-01 instead of failing.
     */
    public static Date parse2(String src, String fmt) {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(fmt);
            date = sdf.parse(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取当前时间format格式
     *
     * @param format
     * @return
     */
    public static String formatNow(final String format) {
        // Like formatDate(new Date(), format) but without printing a stack trace; an invalid
        // pattern gives "".
        String ret = "";
        try {
            final SimpleDateFormat df = new SimpleDateFormat(format);
            ret = df.format(new Date());
        } catch (final Exception ignored) {
        }
        return ret;

    }

    /**
     * Parses time to get the 0-6 weekday, then reads by reflection an int resource id from the
     * field "mets_weekly_day" plus that index on the R$string class named below, and resolves it
     * through context. A parse failure, or a class or field that can't be found, returns "".
     */
    public static String getWeeklyString(final String time,
                                         final String pattern, final Context context) {
        String ret = "";
        try {
            final SimpleDateFormat df = new SimpleDateFormat(pattern);
            final Date date = df.parse(time);
            final int index = date.getDay();
            final Class clazz = Class
                    .forName("com.szxys.mhub.R$string");
            final Field field = clazz.getField("mets_weekly_day" + index);
            // The field is static, so get ignores its argument; the id is read back through its
            // string form.
            final int integer = Integer.parseInt(String.valueOf(field.get(clazz)));
            ret = context.getString(integer);
        } catch (final Exception ignored) {
        }
        return ret;
    }

    public static int getWeekDay(final String time, final String pattern) {
        int dayOfWeek = 0;
        try {
            final SimpleDateFormat df = new SimpleDateFormat(pattern);
            final java.util.Date d = df.parse(time);
            dayOfWeek = d.getDay();// 0,1,2,3,4,5,6分别代表的是周日,周一,周二,周三...周六
        } catch (final Exception ignored) {
        }
        return dayOfWeek;
    }

    public static boolean betweenRange(long from, long to, long ts) {
        // Inclusive at both ends: ts equal to from or to counts as inside.
        return ts >= from && ts <= to;
    }

    public static boolean overlapsRange(long startDateTime, long stopDateTime,
                                        long from, long to) {
        // Tests containment rather than intersection: true only when [start, stop] lies inside
        // [from, to]; start 5, stop 15 against 0..10 gives false.
        return startDateTime >= from && stopDateTime <= to;
    }

    public static boolean overlapsRangeResult(long startDateTime,
                                              long stopDateTime, long from, long to) {
        // Inclusive intersection test: the same 5..15 against 0..10 gives true, and ranges that
        // only touch (stop == from) also count.
        return from <= stopDateTime && to >= startDateTime;
    }

    public static boolean getDateNearByDays(String startDate, String endDate,
                                            int diffs) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date startDt = null;
        Date endDt = null;
        try {
            startDt = format.parse(startDate);
            endDt = format.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A date string that fails to parse leaves its Date null, and the method returns false.
        if (startDt != null && endDt != null) {
            Log.d(TAG, "getDaysBetween## endDt.compareTo(startDt)=" + endDt.compareTo(startDt));
            // The dates are near when they are at most diffs calendar days apart, in either order.
            if (Math.abs(daysBetween(startDt, endDt)) <= diffs) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses only when both bounds are longer than 10 characters after trimming (longer than a
     * bare yyyy-MM-dd); otherwise it returns false. Both bounds are inclusive. When one parse
     * throws, that value and any after it keep the now() set on entry, so a partial failure is
     * compared against the current time instead of returning false.
     */
    public static boolean checkDateTimeIsWithin(String vDateTime, String sDateTime, String eDateTime) {
        Date cTimeAsDate = now();
        Date sDate = now();
        Date eDate = now();
        if (sDateTime.trim().length() > 10 && eDateTime.trim().length() > 10) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                cTimeAsDate = format.parse(vDateTime.trim());
                sDate = format.parse(sDateTime.trim());
                eDate = format.parse(eDateTime.trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (cTimeAsDate.compareTo(sDate) >= 0 &&
                    cTimeAsDate.compareTo(eDate) <= 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The unit in checkFor is matched case-insensitively against month, day, hour, minute or min,
     * and second; any other unit returns the time reformatted but unchanged. E.g. "2013-04-18
     * 12:01:00", "day", 1 gives "2013-04-19 12:01:00". Month steps clamp the day, so 2013-01-31
     * plus one month is 2013-02-28. A parse failure returns sDateTime as given.
     */
    public static String addToDateTime(String sDateTime, String checkFor, int addVal) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(sDateTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            if (checkFor.equalsIgnoreCase("month")) {
                cal.add(Calendar.MONTH, addVal);
            }
            if (checkFor.equalsIgnoreCase("day")) {
                cal.add(Calendar.DATE, addVal);
            }
            if (checkFor.equalsIgnoreCase("hour")) {
                // HOUR is the 12-hour field, but adding to it still moves the time by whole hours,
                // crossing AM/PM and days.
                cal.add(Calendar.HOUR, addVal);
            }
            if (checkFor.equalsIgnoreCase("minute") || checkFor.equalsIgnoreCase("min")) {
                cal.add(Calendar.MINUTE, addVal);
            }
            if (checkFor.equalsIgnoreCase("second")) {
                cal.add(Calendar.SECOND, addVal);
            }
            long newMillis = cal.getTime().getTime();
            // format(Object) accepts the Long millis as a Number and formats it as that instant.
            return format.format(newMillis);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sDateTime;
    }

    /**
     * Returns null when the input has 10 or fewer characters after trimming. The length check uses
     * the trimmed text, but the parse uses the untrimmed string.
     */
    public static Date dateTimeToDate(String sDateTime) {
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (sDateTime.trim().length() > 10) {
            try {
                // If the parse throws, date keeps this current time, so an unparsable string
                // longer than 10 characters returns now rather than null.
                date = now();
                date = format.parse(sDateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * E.g. "2013-12-31" plus 1 gives "2014-01-01"; a negative addVal moves back; an unparsable
     * sDate comes back unchanged.
     */
    public static String addDaysToDate(String sDate, int addVal) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(sDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DATE, addVal);
            long newMillis = cal.getTime().getTime();
            return format.format(newMillis);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sDate;
    }

    /**
     * Strictly earlier: equal times give false, as do strings of 10 or fewer trimmed characters. A
     * partial parse failure falls back to now() as in checkDateTimeIsWithin.
     */
    public static boolean isBefore(String cDate, String eDate) {
        Date cDateAsDate = now();
        Date eDateAsDate = now();
        if (cDate.trim().length() > 10 && eDate.trim().length() > 10) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                cDateAsDate = format.parse(cDate.trim());
                eDateAsDate = format.parse(eDate.trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (cDateAsDate.before(eDateAsDate)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the sign of Date.compareTo: negative when sDate is earlier, 0 when equal. A date
     * that fails to parse stays at the now() taken on entry.
     */
    public static int compareDates(String sDate, String eDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date cDateAsDate = now();
        Date eDateAsDate = now();
        try {
            cDateAsDate = format.parse(sDate);
            eDateAsDate = format.parse(eDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cDateAsDate.compareTo(eDateAsDate);
    }

    public static long daysBetweenDates(String sDate, String eDate) {
        // Stays -3 when either string fails to parse or eDate is before sDate.
        long daysDiff = -3;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date sDateAsDate = null;
        Date eDateAsDate = null;
        try {
            sDateAsDate = format.parse(sDate);
            eDateAsDate = format.parse(eDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (sDateAsDate != null && eDateAsDate != null) {
            if (eDateAsDate.compareTo(sDateAsDate) >= 0) {
                long diffMilliseconds = eDateAsDate.getTime() - sDateAsDate.getTime();
                // Integer division truncates. In a time zone with daylight saving, a span that
                // loses an hour (47 h over two days) yields 1 instead of 2.
                daysDiff = diffMilliseconds / (24 * 60 * 60 * 1000);
            }
        }
        return daysDiff;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<String> getDatesBetweenDates(String sDate, String eDate) {
        ArrayList<String> lDates = new ArrayList<String>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar sCal = Calendar.getInstance();
        Calendar eCal = Calendar.getInstance();
        Date cDateAsDate = now();
        Date eDateAsDate = now();
        try {
            cDateAsDate = format.parse(sDate);
            eDateAsDate = format.parse(eDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sCal.setTime(cDateAsDate);
        eCal.setTime(eDateAsDate);
        Calendar sCalClone = (Calendar) sCal.clone();
        while (sCalClone.getTime().compareTo(eCal.getTime()) <= 0) {
            lDates.add(format.format(sCalClone.getTime()));
            sCalClone.add(Calendar.DATE, 1);
        }
        return lDates;
    }

    public static String getUUID() {
        UUID uuid = UUID.randomUUID();
        String uuidStr = uuid.toString();
        // Cuts out the four hyphens of the 36-character UUID string at indexes 8, 13, 18 and 23,
        // leaving 32 hex characters.
        uuidStr = uuidStr.substring(0, 8) + uuidStr.substring(9, 13) + uuidStr.substring(14, 18) + uuidStr.substring(19, 23) + uuidStr.substring(24);
        return uuidStr;
    }

    public static Date now() {
        return new Date();
    }

    public static String formatDotHm(final String time) {
        // "2013-04-18 12:01" becomes "2013.04.18 12:01"; an unparsable input gives null from
        // parse2, which formatDate turns into "".
        return formatDate(parse2(time, DATE_TIME_HM), DATE_TIME_DOT_HM);
    }

    public static String formatDotDate(final String time) {
        return formatDate(parse2(time, DATE), DATE_DOT);
    }

    /**
     * "2013-04-18 12:01:00" becomes "2013-04-18"; input without seconds fails to parse and yields
     * "".
     */
    public static String formatDateOnly(String time) {
        return formatDate(parse2(time, DATE_TIME), DATE);
    }

}
