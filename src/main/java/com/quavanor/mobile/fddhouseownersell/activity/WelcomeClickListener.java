/*
 * Tap counter for the welcome screen that sets multiClickTriggered when a counted tap lands within
 * 30000 ms of the timer start. A firstClickTime of 0 or less means no timer is running, and a tap
 * then starts one. For example, with clickCount at 1, taps at 1000 and 5000 ms uptime (4000 apart)
 * raise the count to 2, set the flag, and reset the count to 1 and the timer to 0.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.os.SystemClock;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class WelcomeClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (activity.firstClickTime <= 0) {
            activity.firstClickTime = SystemClock.uptimeMillis();
        } else {
            if (SystemClock.uptimeMillis() - activity.firstClickTime < 30000) {
                activity.clickCount++;
                if (activity.clickCount == 2) {
                    activity.multiClickTriggered = true;
                    activity.clickCount = 1;
                    activity.firstClickTime = 0;
                }
            } else {
                // A tap after the window only clears the timer, so the next tap starts a new
                // window.
                activity.firstClickTime = 0;
            }
        }
    }
}
