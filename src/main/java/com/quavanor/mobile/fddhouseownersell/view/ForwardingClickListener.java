/*
 * Passes a click on to the owning SecondHouseView's listener with the clicked view and the owner's
 * module, reading both at click time; with no listener set, the click does nothing.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * desc  点击事件转发
 */
class ForwardingClickListener implements View.OnClickListener {

    final SecondHouseView owner;

    ForwardingClickListener(SecondHouseView owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (owner.listener != null) {
            owner.listener.onSecondHouseClick(v, owner.module);
        }
    }
}
