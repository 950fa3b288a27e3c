/*
 * A Scroller whose startScroll multiplies every requested duration by a settable factor, 1.0 by
 * default, so a factor above 1 slows scrolls down and one below 1 speeds them up.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * @Desc 继承Scroller，按倍数调整滚动时长
 */
public class ScaledScroller extends Scroller {
    private double durationScale = 1.0;

    public ScaledScroller(Context context) {
        super(context);
    }

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * 设置滚动时长的倍数
     *
     * @param scale
     */
    public void setDurationScale(double scale) {
        durationScale = scale;
    }

    /**
     * 按倍数缩放滚动时长
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The product is truncated to int: a 250 ms scroll at scale 2.5 runs 625 ms. The
        // four-argument startScroll passes its default duration through this override as well.
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationScale));
    }
}
