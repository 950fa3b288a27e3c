/*
 * Formats and parses dates through SimpleDateFormat patterns, and shifts the device clock by a
 * static offset `span`. getDate adds `span` to the current device time and getAndroidDate
 * subtracts it, so every "current time" helper here reports the shifted clock. The static sdf*
 * formatters are shared mutable instances. getSimpleDateFormat builds a fresh formatter on each
 * call, so the mask-taking methods share no formatter state.
 */
package com.prinonia.mobile.customer.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {

	public static final String DATE_FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE_FORMAT_1 = "yyyyMMddHHmmss";
	public static final String DATE_FORMAT_2 = "yyyy-MM-dd HH:mm";
	public static final String DATE_FORMAT_3 = "yyyy-MM-dd";
	public static final String DATE_FORMAT_4 = "yyyy年MM月dd日";
	public static final String DATE_FORMAT_5 = "HH:mm:ss";

	public static final String DATE_FORMAT_6 = "yyyyMMdd.HHmmss";

	public static final String DATE_FORMAT_7 = "yyyy/MM/dd HHmm";

	public static final String DATE_FORMAT_8 = "HHmm";

	public static final String DATE_FORMAT_9 = "HH:mm";

	public static final String DATE_FORMAT_10 = "yyyy年MM月dd日 EEE";

	public static final String DATE_FORMAT_11 = "yyyy年MM月dd日 HH:mm EEE";

	public static final String DATE_FORMAT_12 = "yyyy.MM.dd";

	/**
	 * 24 × 60 × 60 × 1000; the hour and minute constants below follow the same scheme.
	 */
	public static final long DAY_TIMEMILLS = 86400000L;

	public static final long HOUR_TIMEMILLS = 3600000L;

	public static final long MINUTE_TIMEMILLS = 60000L;

	private final static String TAG = "DateUtil";
	
	// 用于在系统设置时间过后，系统时间与Android系统时间之间的时差差额
	private static long span = 0l;
	
	/**
	 * Shared by getSystemDateTimeString and getDateString, so both always produce the yyyy-MM-dd
	 * HH:mm:ss layout.
	 */
	public final static SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_DEFAULT,
			Locale.getDefault());

	public final static SimpleDateFormat sdf1 = new SimpleDateFormat(DATE_FORMAT_1,
			Locale.getDefault());

	//SimpleDateFormat不是一个线程安全的类
	public final static SimpleDateFormat sdf5 = new SimpleDateFormat(DATE_FORMAT_2,
			Locale.getDefault());

	public final static SimpleDateFormat sdf2 = new SimpleDateFormat(DATE_FORMAT_3,
			Locale.getDefault());

	public final static SimpleDateFormat sdf3 = new SimpleDateFormat(DATE_FORMAT_5,
			Locale.getDefault());

	public final static SimpleDateFormat sdf4 = new SimpleDateFormat(DATE_FORMAT_6,
			Locale.getDefault());
	
	/**
	 * The result is the device time moved by `span`; with span = 1000 it is one second ahead of
	 * the device clock.
	 */
	public static Date getDate() {
		long s = new Date().getTime();
		s += span;
		Date d = new Date(s);
		return d;
	}
	
	public static Calendar getSystemCalendar(){
		Calendar calendar=Calendar.getInstance(); 
		calendar.setTime(getDate());
		return calendar;
	}
	
	/**
	 * Inverse of getDate: getAndroidDate(getDate()) gives back the device time of that getDate
	 * call.
	 */
	public static Date getAndroidDate(Date d) {
		long s = d.getTime();
		s -= span;
		Date ad = new Date(s);
		return ad;
	}
	
	public static String getSystemDateTimeString() {
		Date date = getDate();
		return sdf.format(date);
	}
	
	public static String getDateString(Date date) {
		return sdf.format(date);
	}

	/**
	 * 获取系统现在的时间
	 * 
	 * @param aMask 格式，为null时使用默认格式
	 */
	public static String getThisDateToString(String aMask) {
		// 获取当前时间
		Date date = getDate();
		// Only null falls back to the default pattern; an empty or other non-null mask is passed
		// on unchanged.
		if (null ==aMask){
			aMask = DATE_FORMAT_DEFAULT;
		}
		return getSimpleDateFormat(aMask).format(date);
	}

	/**
	 * 将日期字符串解析为时间戳，失败时返回0
	 */
	public static long fmtStringToTimeMills(String date, String aMask) {
		// The result stays 0 when the input is null or empty, and also when parsing throws, so
		// callers cannot tell a failure from the epoch itself.
		long timeMillis = 0L;
		if (!TextUtils.isEmpty(date)) {
			try {
				timeMillis = getSimpleDateFormat(aMask).parse(date).getTime();
			} catch (Exception e) {
			}
		}
		return timeMillis;
	}

	/**
	 * 格式化时间戳为String
	 * 
	 * @param timeMills 时间戳
	 * @param aMask 格式
	 */
	public static String fmtTimeMillsToString(long timeMills, String aMask) {
		// The empty string is returned if building the formatter or formatting throws, for example
		// on a malformed mask.
		String strData = "";
		try {
			Date date = new Date(timeMills);
			strData = getSimpleDateFormat(aMask).format(date);
		} catch (Exception e) {
		}
		return strData;
	}

	public static SimpleDateFormat getSimpleDateFormat(String aMask) {
		// The device's default locale decides how month and weekday text such as EEE is rendered.
		SimpleDateFormat df = new SimpleDateFormat(aMask, Locale.getDefault());
		return df;
	}


}
