/*
 * Turns timestamps into display strings and answers calendar questions about them. Today/yesterday
 * labels and day-boundary checks use Calendar or android.text.format.Time in the default time
 * zone. The relative "ago" labels bucket the raw millisecond gap to the current clock. Each
 * formatting call builds its own SimpleDateFormat, so no formatter is shared between calls.
 */
package com.prinonia.mobile.customer.util;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

    private static final String TEMPLATE_Y_M_D_H_M = "yyyy-MM-dd HH:mm";

    private static final String TEMPLATE_Y_M_D = "yyyy-MM-dd";

    public static final long MINUTE_1 = 1l * 60 * 1000;

    public static final long MINUTE_3 = 3 * 60 * 1000;

    public static final long MINUTE_5 = 5 * 60 * 1000;

    public static final long MINUTE_30 = 30 * 60 * 1000;

    public static final long HOUR_1 = 1l * 60 * 60 * 1000;

    public static final long HOUR_2 = 2 * 60 * 60 * 1000;

    public static final long HOUR_5 = 5 * 60 * 60 * 1000;

    public static final long HOUR_12 = 12 * 60 * 60 * 1000;

    /**
     * Computed in int arithmetic; 86,400,000 fits below Integer.MAX_VALUE (2,147,483,647), as does
     * WEEK_1 at 604,800,000.
     */
    public static final long DAY_1 = 1 * 24 * 60 * 60 * 1000;

    public static final long DAY_2 = 2 * 24 * 60 * 60 * 1000;

    public static final long WEEK_1 = 7 * 24 * 60 * 60 * 1000;

    /**
     * The long literal makes the whole product long; 30 days is 2,592,000,000 ms, which would
     * exceed Integer.MAX_VALUE in int arithmetic.
     */
    public static final long MONTH_1 = 30l * 24 * 60 * 60 * 1000;

    /**
     * Used by isThisTimeFrame as the look-back window for a week, a year and a month.
     */
    private static final int DAYS_IN_A_WEEK = 7;

    private static final int MAX_DAYS_IN_A_YEAR = 366;

    private static final int MAX_DAYS_IN_A_MONTH = 31;

    /**
     * Compared against the start of today, then the start of yesterday. Later times, including
     * future ones, get the today label plus HH:mm:ss. Times since yesterday's start get the
     * yesterday label plus the time. Anything older is shown as yyyy-MM-dd.
     */
    public static String getTimeString(long time) {
        Date date = new Date(time);
        String ret = "";
        if (time > getToadyTime()) {
            ret = "今天 " + dateToTime(date);
        }
        else if (time > getYesterdayTime()) {
            ret = "昨天" + dateToTime(date);
        }
        else {
            ret = dateToShareStr(date);
        }

        return ret;
    }

    /**
     * Same day buckets as getTimeString, but the today and yesterday cases return only the label,
     * with no time.
     */
    public static String getTimeString1(long time) {
        Date date = new Date(time);
        String ret = "";
        if (time > getToadyTime()) {
            ret = "今天 ";
        }
        else if (time > getYesterdayTime()) {
            ret = "昨天";
        }
        else {
            ret = dateToShareStr(date);
        }

        return ret;
    }


    public static String formatDateToString(long time) {
        String longtime = null;
        SimpleDateFormat sdf = new SimpleDateFormat(TEMPLATE_Y_M_D_H_M);
        Date date = new Date(time);
        longtime = sdf.format(date);

        // Within the current calendar year the leading "yyyy-" is cut off, so yyyy-MM-dd HH:mm
        // becomes MM-dd HH:mm; other years keep the full form.
        if (date.getYear() == new Date().getYear()) {
            int yIndex = longtime.indexOf('-');
            if (yIndex > 0) {
                longtime = longtime.substring(yIndex + 1);
            }
        }
        return longtime;
    }

    /**
     * Expects yyyy-MM-dd HH:mm:ss. It returns null when parsing throws, including for null input,
     * after printing the stack trace.
     */
    public static Date converToDate(String date) {
        Date specifiedDate = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            specifiedDate = sdf.parse(date);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return specifiedDate;
    }

    public static String dateToShareStr(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(TEMPLATE_Y_M_D);
        String dateString = formatter.format(date);
        return dateString;
    }

    public static String dateToTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        String dateString = formatter.format(date);
        return dateString;
    }

    public static String dateToStr(Date date) {
        // The pattern puts two spaces between the day and the time.
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日  HH:mm");
        String dateString = formatter.format(date);
        return dateString;
    }


    public static Calendar getCalendar(long time) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        return calendar;
    }

    /**
     * Whole days, truncated by integer division: a 47-hour gap gives 1. It is negative when
     * afterTime is earlier.
     */
    public static int getDayDiff(long beforeTime, long afterTime) {
        return (int) ((afterTime - beforeTime) / 1000 / 60 / 60 / 24);
    }

    public static int getDayOfMonth(long time) {
        return getCalendar(time).get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonthOfYear(long time) {
        // Calendar.MONTH counts from 0, so the +1 turns it into 1–12.
        return getCalendar(time).get(Calendar.MONTH) + 1;
    }

    /**
     * Delta is now minus time, and each bucket includes its upper bound. A 4-minute gap (240,000
     * ms) is over MINUTE_3 (180,000) and within MINUTE_5 (300,000), so it gets the 3-minute label.
     * A time in the future gives a negative delta, which lands in the first bucket.
     */
    public static String getRelativeDateTimeString(long time) {
        String relativeString;
        long delta = new Date().getTime() - time;
        if (delta <= MINUTE_1) { // 1分钟内
            relativeString = "刚刚";
        }
        else if (delta > MINUTE_1 && delta <= MINUTE_3) { // 1到3分钟
            relativeString = "1分钟前";
        }
        else if (delta > MINUTE_3 && delta <= MINUTE_5) {// 3到5分钟
            relativeString = "3分钟前";
        }
        else if (delta > MINUTE_5 && delta <= MINUTE_30) {// 5到30分钟
            relativeString = "5分钟前";
        }
        else if (delta > MINUTE_30 && delta <= HOUR_1) {// 30分钟到1小时
            relativeString = "30分钟前";
        }

        else if (delta > HOUR_1 && delta <= HOUR_2) {// 1到2小时
            relativeString = "1小时前";
        }
        else if (delta > HOUR_2 && delta <= HOUR_5) {// 2到5小时
            relativeString = "2小时前";
        }
        else if (delta > HOUR_5 && delta <= HOUR_12) {// 5到12小时
            relativeString = "5小时前";
        }
        else if (delta > HOUR_12 && delta <= DAY_1) {// 12小时到1天
            relativeString = "12小时前";
        }
        else if (delta > DAY_1 && delta <= DAY_2) {// 1到2天
            relativeString = "1天前";
        }
        else if (delta > DAY_2 && delta <= WEEK_1) {// 2到7天
            relativeString = "2天前";
        }
        else if (delta > WEEK_1 && delta <= MONTH_1) {// 1周到30天
            relativeString = "1周前";
        }
        else if (delta > MONTH_1) {
            relativeString = "1个月前";
        }
        else {
            relativeString = "很久以前";
        }
        return relativeString;
    }

    /**
     * A null Date yields the unknown label; otherwise it delegates to the long overload.
     */
    public static String getRelativeDateTimeString(Date date) {
        return date == null ? "未知" : getRelativeDateTimeString(date.getTime());
    }

    /**
     * A null Long yields the empty string, unlike the Date overload.
     */
    public static String getRelativeDateTimeString(Long time) {
        return time == null ? "" : getRelativeDateTimeString(new Date(time));
    }

    /**
     * Counts whole elapsed days, then adds one when the leftover part is longer than the time
     * since today began, meaning it crosses midnight. At 08:00 today, a time from 20:00 yesterday
     * gives delta 12 h, so days is 0. The 12 h remainder exceeds 8 h, so the result is 1.
     */
    public static long getRelativeDays(long time) {
        long delta = System.currentTimeMillis() - time;
        long days = delta / DAY_1;
        long hours = delta % DAY_1;
        if (hours > getToadyPassTime()) {
            days = days + 1;
        }
        return days;
    }

    public static String getRelativeDaysBefore(long time) {
        long delta = getRelativeDays(time);

        return delta + "天前";
    }

    /**
     * Whole 30-day blocks, truncated: a gap of 59 days reports 1 month.
     */
    public static String getRelativeMonthsBefore(long time) {
        long delta = System.currentTimeMillis() - time;
        long daltaMonth = delta / MONTH_1;
        String monthstring = "";
        monthstring = daltaMonth + "月前";
        return monthstring;
    }

    public static long getToadyPassTime() {
        Calendar c1 = Calendar.getInstance();
        long lnowTime = System.currentTimeMillis();
        // Only year, month, day, hour, minute and second are set; the calendar's other fields are
        // not touched.
        c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.get(Calendar.DATE), 0, 0, 0);
        long lToday = c1.getTimeInMillis();

        return lnowTime - lToday;
    }

    /**
     * 获取今日零点时间戳
     */
    public static long getToadyTime() {
        Calendar c1 = Calendar.getInstance();
        c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.get(Calendar.DATE), 0, 0, 0);
        c1.getTimeInMillis();

        return c1.getTimeInMillis();
    }


    /**
     * 获取昨日零点时间戳
     */
    public static long getYesterdayTime() {
        Calendar c1 = Calendar.getInstance();
        c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.get(Calendar.DATE), 0, 0, 0);
        // Calendar is lenient by default, so day 1 minus one rolls back to the last day of the
        // previous month.
        c1.set(Calendar.DATE, c1.get(Calendar.DATE) - 1);

        c1.getTimeInMillis();


        return c1.getTimeInMillis();
    }

    /**
     * 功能：获得当前年份1月0日（即上一年12月31日）零点时间戳
     */
    public static long getThisYearTime() {
        Calendar c1 = Calendar.getInstance();
        c1.set(c1.get(Calendar.YEAR), 0, 0, 0, 0, 0);
        c1.getTimeInMillis();

        return c1.getTimeInMillis();
    }

    /**
     * True when time is no older than `day` × 24 h before now; future times always pass. With day
     * 0, only times at or after the current instant pass.
     */
    public static boolean isInDays(long time, int day) {
        long now = System.currentTimeMillis();
        long oldTime = now - (DAY_1 * day);
        return oldTime <= time;
    }

    /**
     * Both instants are broken into fields in the default time zone. The first time's year, month
     * and day are copied out before the same Time object is reused for the second.
     */
    public static boolean isSameDay(long time1, long time2) {
        Time t = new Time();
        t.set(time1);

        int year = t.year;
        int month = t.month;
        int day = t.monthDay;

        t.set(time2);

        return year == t.year && month == t.month && day == t.monthDay;
    }

    public static boolean isThisMonth(long time) {
        return isThisTimeFrame(time, Calendar.MONTH);
    }

    /**
     * @param field Calendar.WEEK_OF_MONTH, Calendar.MONTH, Calendar.YEAR
     */
    private static boolean isThisTimeFrame(long time, int field) {
        // Any field other than the three listed gets a window of 0 days, so only times at or after
        // now can pass.
        final int days = field == Calendar.WEEK_OF_MONTH ? DAYS_IN_A_WEEK : (field == Calendar.MONTH ? MAX_DAYS_IN_A_MONTH
                : (field == Calendar.YEAR ? MAX_DAYS_IN_A_YEAR : 0));

        // The window check keeps a matching field value from a different period from counting. A
        // time in the same month of an earlier year fails the 31-day window even though MONTH is
        // equal.
        if (isInDays(time, days)) {
            final Calendar calendar = Calendar.getInstance();
            // Read from the current time before setTimeInMillis, because the same Calendar is then
            // moved to the given time.
            int weekOfYear = calendar.get(field);
            calendar.setTimeInMillis(time);
            if (weekOfYear == calendar.get(field)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isThisWeek(long time) {
        return isThisTimeFrame(time, Calendar.WEEK_OF_MONTH);

    }

    public static boolean isThisYear(long time) {
        return isThisTimeFrame(time, Calendar.YEAR);
    }

    public static boolean isToday(long time) {
        return isSameDay(time, System.currentTimeMillis());
    }

    public static boolean isYesterday(long time) {
        // Moving the time forward 24 h and comparing it with now: 22:00 yesterday becomes 22:00
        // today, which is the same day.
        return isSameDay(time + DAY_1, System.currentTimeMillis());
    }


    public static String toString(Date date, String template) {
        // Uses the default locale; an invalid template makes the SimpleDateFormat constructor
        // throw.
        SimpleDateFormat sdf = new SimpleDateFormat(template);
        return sdf.format(date);
    }


    /**
     * Compares year and month only; the day of the month is ignored.
     */
    public static boolean isSameMonth(long time1, long time2) {
        Time t = new Time();
        t.set(time1);

        int year = t.year;
        int month = t.month;

        t.set(time2);

        return year == t.year && month == t.month;
    }


}
