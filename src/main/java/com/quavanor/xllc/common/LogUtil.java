/*
 * Static wrappers over android.util.Log at info, verbose and error level. String.valueOf turns a
 * null message into the text null, so Log is never handed a null message.
 */
package com.quavanor.xllc.common;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
