/*
 * Pauses banner auto-scrolling while a finger is down by removing the adapter's
 * autoScrollRunnable, and restarts it on release or cancel by posting it again after
 * autoScrollDelay.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BannerTouchListener implements View.OnTouchListener {
    final CycleBannerView.LoopPagerAdapter banner;

    BannerTouchListener(CycleBannerView.LoopPagerAdapter banner) {
        this.banner = banner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        // getAction is compared unmasked, so secondary-pointer events match no case and leave the
        // timer alone.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                banner.viewPager.removeCallbacks(banner.autoScrollRunnable);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                banner.viewPager.postDelayed(banner.autoScrollRunnable, banner.autoScrollDelay);
                break;
        }
        // Returning false leaves the event unconsumed, so the ViewPager still handles the swipe.
        return false;
    }
}
