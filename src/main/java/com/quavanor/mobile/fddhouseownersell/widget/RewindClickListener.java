/*
 * Click handler for a CountdownView's rewind button that moves playback back 5000 and refreshes
 * the shown progress.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RewindClickListener implements View.OnClickListener {
    final CountdownView controller;
    RewindClickListener(CountdownView controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Without an audio controller the click is only traced: nothing seeks and scheduleHide is
        // not called.
        if (controller.audioController != null) {
            int pos = controller.audioController.getCurrentPosition();
            // Near the start the result can be negative, e.g. 3000 - 5000 = -2000, and it is
            // passed to seekTo unchanged.
            pos -= 5000; // milliseconds
            controller.audioController.seekTo(pos);
            controller.updateProgress();
            controller.scheduleHide(3000);
        }
    }
}
