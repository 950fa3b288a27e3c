/*
 * Logging helpers. d and e log under the caller's tag, printing null as "null"; e(Throwable) logs
 * the exception with its stack trace under a fixed tag.
 */
package com.prinonia.mobile.customer.util;

import android.util.Log;

/**
 * 日志
 */
public class xf_Logger {
    private static final String TAG = "xf_Logger";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
