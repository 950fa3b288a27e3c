/*
 * On click, adds 15000 ms to the owning CountdownView's timer, refreshes its display and restarts
 * counting with an argument of 3000; nothing happens while the owner has no timer.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExtendTimeClickListener implements View.OnClickListener {
    final CountdownView owner;

    ExtendTimeClickListener(CountdownView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (owner.timer != null) {
            owner.timer.setCountdown(owner.timer.getCountdown() + 15000);
            owner.updateView();
            owner.startCountdown(3000);
        }

    }
}
