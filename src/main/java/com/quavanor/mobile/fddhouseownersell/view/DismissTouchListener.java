/*
 * Touch handler for the failure view of a ColorDialogLoader dialog. On release it runs the
 * fragment's callback or, when there is none, dismisses the non-cancelable dialog.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissTouchListener implements View.OnTouchListener {
    final LoadingController.ColorDialogLoader.ColorLoadingDialogFragment owner;

    DismissTouchListener(LoadingController.ColorDialogLoader.ColorLoadingDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        NBSEventTrace.onTouchEvent(view, motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // This callback is the copy taken by configure when the dialog was created, so a later
            // setCallback on the loader is not seen here.
            if (this.owner.callback != null) {
                this.owner.callback.run();
            }
            else {
                this.owner.dismissAllowingStateLoss();
            }
        }

        return true;
    }
}
