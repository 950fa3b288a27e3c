/*
 * Touch handler that LoadingController.LoadingFragment.attach installs on the load-failed view. On
 * each finger release it runs the retry runnable it was built with, and it consumes every touch
 * event.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CallbackTouchListener implements View.OnTouchListener {
    final LoadingController.LoadingFragment owner;
    final Runnable callback;

    CallbackTouchListener(LoadingController.LoadingFragment owner, Runnable callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        NBSEventTrace.onTouchEvent(view, motionEvent);
        // Runs the callback captured at attach time on release; it does not follow
        // later setCallback changes.
        if(motionEvent.getAction() == MotionEvent.ACTION_UP && callback != null) {
            callback.run();
        }

        // Returning true also consumes ACTION_DOWN, which the view needs in order to deliver the
        // later ACTION_UP here.
        return true;
    }
}
