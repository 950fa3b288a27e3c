/*
 * ViewPager whose swiping can be turned off. With noScroll set, it neither intercepts nor handles
 * touches, so drags pass on to other views.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义 禁止滑动viewpager
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Defaults to false, which keeps normal swiping; setCurrentItem still changes pages either
     * way.
     */
    private boolean noScroll = false;
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return noScroll ? false : super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return noScroll ? false : super.onInterceptTouchEvent(ev);
    }


    public boolean isNoScroll() {
        return noScroll;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }


}
