/*
 * Confirm-button handler for the update dialog. It dismisses the dialog, starts UpdateService to
 * fetch the offered path and version, and then reports the choice to the callback.
 */
package com.quavanor.mobile.fddhouseownersell.update;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.update.UpdateResponse;

class ConfirmClickListener implements View.OnClickListener {

    final UpdateManager manager;
    final UpdateResponse response;

    ConfirmClickListener(UpdateManager updateManager, UpdateResponse updateInfo) {
        this.manager = updateManager;
        this.response = updateInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        manager.dialog.dismiss();
        UpdateManager.appContext.startService(UpdateService.createIntent(UpdateManager.appContext, new UpdateInfo(response.path, response.version)));
        // A forced update also finishes the screen after the callback, so UpdateManager.appContext
        // must be an Activity or the cast throws.
        if (UpdateManager.forceUpdate) {
            if (manager.callback != null) {
                manager.callback.onUpdateConfirmed(true);
            }
            ((Activity) UpdateManager.appContext).finish();
        } else {
            if (manager.callback != null) {
                manager.callback.onUpdateConfirmed(false);
            }
        }
    }
}
