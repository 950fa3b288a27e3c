/*
 * Touch handler that LoadingController.LoadingFragment installs on its failure view in
 * onViewCreated. On release it runs the fragment's retryCallback as it stands at that moment, so
 * setCallback changes apply, and it consumes every touch.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetryTouchListener implements View.OnTouchListener {
    final LoadingController.LoadingFragment owner;

    RetryTouchListener(LoadingController.LoadingFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        NBSEventTrace.onTouchEvent(view, motionEvent);
        // The retry runs once per release and not on every move.
        if(motionEvent.getAction() == MotionEvent.ACTION_UP && owner.retryCallback != null) {
            owner.retryCallback.run();
        }

        return true;
    }
}
