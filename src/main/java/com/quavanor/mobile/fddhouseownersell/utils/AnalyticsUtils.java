/*
 * Thin static wrapper over the Umeng MobclickAgent analytics API. The page resume and pause calls
 * each pair a page start or end, keyed by the activity's fully qualified class name, with the
 * session resume or pause. Events are forwarded with or without a string-to-string parameter map.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class AnalyticsUtils {

    public static void setDebugMode(boolean debugMode) {
        MobclickAgent.setDebugMode(debugMode);
    }

    /**
     * Does nothing: no analytics setup or teardown happens in init or release.
     */
    public static void init(Context context) {
    }

    public static void release(Context context) {
    }

    public static void onPageResume(Activity activity) {
        // The page key is the full class name, so onPagePause must be called with an activity of
        // the same class to end the page this call starts.
        MobclickAgent.onPageStart(activity.getClass().getName());
        MobclickAgent.onResume(activity);
    }

    public static void onPagePause(Activity activity) {
        MobclickAgent.onPageEnd(activity.getClass().getName());
        MobclickAgent.onPause(activity);
    }

    public static void onEvent(Context context, String str) {
        MobclickAgent.onEvent(context, str);
    }

    public static void onEventWithParams(Context context, String str, Map<String, String> paramMap) {
        MobclickAgent.onEvent(context, str, paramMap);
    }
}
