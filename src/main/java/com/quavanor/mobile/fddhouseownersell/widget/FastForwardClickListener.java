/*
 * Click handler for a CountdownView's fast-forward button: it reports the click to the event
 * tracer, calls fastForward on the controller, then calls scheduleHide(3000).
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FastForwardClickListener implements View.OnClickListener {
    final CountdownView controller;
    FastForwardClickListener(CountdownView controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        controller.fastForward();
        controller.scheduleHide(3000);
    }
}
