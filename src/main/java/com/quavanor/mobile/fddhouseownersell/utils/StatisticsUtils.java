/*
 * Forwards named events to AnalyticsUtils.onEvent unchanged, with no parameters and no checks of
 * its own.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.content.Context;

/**
 * Counts user events, through AnalyticsUtils.
 */
public class StatisticsUtils {

    public static void onEvent(Context context, String eventName) {
        AnalyticsUtils.onEvent(context, eventName);
    }
}
