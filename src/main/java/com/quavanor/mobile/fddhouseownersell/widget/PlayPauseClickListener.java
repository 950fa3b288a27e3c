/*
 * Click handler for a CountdownView's play/pause button: it reports the click to the event tracer,
 * calls playPause on the controller, then calls scheduleHide(3000).
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PlayPauseClickListener implements View.OnClickListener {
    final CountdownView controller;
    PlayPauseClickListener(CountdownView controller){
        this.controller = controller;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        controller.playPause();
        controller.scheduleHide(3000);
    }
}
