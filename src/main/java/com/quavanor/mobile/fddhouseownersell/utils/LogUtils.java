/*
 * Wraps android.util.Log: debug messages go straight to Log.d, while error and warn pass through
 * log, which prints only when isLoggable allows the level for either the caller's tag or the
 * default tag. getTag shortens class names into tags Android accepts.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.util.Log;

/**
 * debug always logs, while error and warn go through the isLoggable check.
 */
public class LogUtils {
	/**
	 * Tag used by the one-argument debug, as the fallback enabled tag in isLoggable, and in place
	 * of a null tag in log.
	 */
	private static final String DEFAULT_TAG = "FangDuoDuo";
	
	public static void debug(String msg) {
		// Uses the default tag, so these messages cannot be told apart by source.
		debug(DEFAULT_TAG, msg);
	}
	
	public static void debug(String tag, String msg) {
		// No level check here, unlike error and warn.
		Log.d(tag, msg);
	}
	
	/**
	 * Send a {@link Log#ERROR} log message.
	 * @param tag Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 */
	public static void error(String tag, String msg) {
		log(tag, msg, android.util.Log.ERROR);
	}

	/**
	 * Returns a loggable tag, which is restricted to 23 characters.
	 *
	 * @param clazz the class the tag will be created for
	 * @return the tag
	 */
	public static String getTag(Class<?> clazz) {
		// The substring keeps the tag within the 23-character limit Android applies to log tags.
		// Example: a 30-character class name keeps its first 23 characters.
		String simpleName = clazz.getSimpleName();
		if (simpleName.length() > 23) {
			simpleName = simpleName.substring(0, 23);
		}
		return simpleName;
	}

	/**
	 * Returns {@code true} if the active logging level allows {@code msgLevel} messages to be logged.
	 *
	 * Note that we check for the logging level of the main tag and "FangDuoDuo".
	 * @param tag
	 * @return whether the logging level allows this message to be logged
	 */
	public static boolean isLoggable(String tag, int msgLevel) {
		// A message passes if either the given tag or "FangDuoDuo" is enabled at that level.
		return Log.isLoggable(tag, msgLevel) || Log.isLoggable(LogUtils.DEFAULT_TAG, msgLevel);
	}

	private static void log(String tag, String msg, int level) {
		if (LogUtils.isLoggable(tag, level)) {
			// A null tag is replaced with the default before printing.
			tag = (tag == null) ? LogUtils.DEFAULT_TAG : tag;
			// println writes at the numeric level given, so ERROR and WARN messages keep their
			// priority.
			Log.println(level, tag, msg);
		}
	}

	/**
	 * Send a {@link Log#WARN} log message.
	 * @param tag Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 */
	public static void warn(String tag, String msg) {
		log(tag, msg, android.util.Log.WARN);
	}
}
