/*
 * Pauses a banner carousel's auto-scroll while a finger is down on a page and resumes it on
 * release or cancel. It reaches the carousel through the adapter's owner field.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BannerTouchListener implements View.OnTouchListener {
    final SlideView.BannerPagerAdapter adapter;

    BannerTouchListener(SlideView.BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                adapter.owner.stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                adapter.owner.startAutoScroll();
                break;
        }

        // Returning false leaves the event unconsumed, so the touched view's own handling, such as
        // its click listener, still runs.
        return false;
    }
}
