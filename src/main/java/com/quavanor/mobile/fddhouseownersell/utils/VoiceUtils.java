/*
 * Turns a voice clip's length in seconds into the on-screen width of its bar, in pixels.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.content.Context;

/**
 * Sizes of the voice clip bar.
 */
public class VoiceUtils {

    private static final int MIN_WIDTH_DP = 70;
    private static final int MAX_WIDTH_DP = 200;
    private static final int DP_PER_SECOND = 3;

    /**
     * Width in pixels of the bar for a clip of the given seconds: it grows with the length from
     * MIN_WIDTH_DP up to MAX_WIDTH_DP.
     */
    public static int getVoiceBarWidth(Context context, int seconds) {
        // For example, 10 s gives 70 + 30 = 100 dp, while 44 s gives 202, which is capped at 200.
        // Negative lengths count as 0.
        int widthDp = Math.min(MAX_WIDTH_DP, MIN_WIDTH_DP + Math.max(0, seconds) * DP_PER_SECOND);
        // Adding 0.5 before the cast rounds to the nearest pixel: 100 dp at density 2.0 gives
        // 200.5, which becomes 200.
        return (int) (widthDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
