/*
 * Passes the scroll position of a ScrollView to an OnScrollListener. Each touch event reports
 * getScrollY() and stores it in lastScrollY. Lifting the finger posts a ScrollHandler message 20
 * ms later, so movement after the touch ends is followed too. The listener and lastScrollY are
 * package-private, which puts them within reach of ScrollHandler, and ScrollHandler is built with
 * this view.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position, also while it keeps moving after the finger lifts:
 * ScrollHandler polls the position until it stops changing.
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    OnScrollListener onScrollListener;
    int lastScrollY;
    final ScrollHandler scrollHandler = new ScrollHandler(this);

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(lastScrollY = getScrollY());
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A fling goes on after the finger lifts; the handler follows it to the end.
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 20);
        }
        // The report above comes before ScrollView handles the event, so it gives the position
        // from before this event moves the view.
        return super.onTouchEvent(ev);
    }
}
