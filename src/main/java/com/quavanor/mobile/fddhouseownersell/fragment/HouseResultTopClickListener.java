/*
 * Opens the filter popup from the filter button on the head view by passing the tapped view to the
 * fragment, which it reaches through the callback that attached it.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HouseResultTopClickListener implements View.OnClickListener {
    final HouseResultCallback2 callback;

    HouseResultTopClickListener(HouseResultCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        callback.fragment.showFilterPopup(v);
    }
}
