/*
 * Touch handler for the failure view of a DialogLoader dialog. On release it runs the loader's
 * callback, read at touch time, so a setCallback made after the dialog was shown still applies.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogTouchListener implements View.OnTouchListener {
    final LoadingController.DialogLoader.LoadingDialogFragment owner;

    DialogTouchListener(LoadingController.DialogLoader.LoadingDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        NBSEventTrace.onTouchEvent(view, motionEvent);
        if(motionEvent.getAction() == MotionEvent.ACTION_UP && this.owner.owner.callback != null) {
            this.owner.owner.callback.run();
        }

        return true;
    }
}
