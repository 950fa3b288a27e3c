/*
 * Converts dp to whole pixels, rounded to the nearest: 12 dp at density 1.5 gives 18.5, truncated
 * to 18.
 */
package com.quavanor.mobile.fddhouseownersell.widget.seekbar;

import android.content.Context;

/**
 * Unit conversion for the seek bars and their screens.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
