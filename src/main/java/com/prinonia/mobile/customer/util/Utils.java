/*
 * Converts dp to pixels using the screen density, by the same rounding formula as
 * AndroidUtils.dip2px.
 */
package com.prinonia.mobile.customer.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class Utils {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
