/*
 * Debug logging helpers. Tags come from a class's simple name, and null messages print as "null".
 */
package com.prinonia.mobile.customer.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    public static String getTag(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
