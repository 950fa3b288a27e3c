/*
 * Cancel-button handler for the update dialog. It reports the click to the tracing agent,
 * dismisses the manager's dialog, and then calls the callback's onPlayComplete if a callback is
 * set.
 */
package com.quavanor.mobile.fddhouseownersell.update;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener {
    final UpdateManager manager;

    CancelClickListener(UpdateManager updateManager) {
        this.manager = updateManager;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        manager.dialog.dismiss();
        if (manager.callback != null) {
            manager.callback.onPlayComplete();
        }
    }
}
