/*
 * Handles the "check for update" tap on the about screen: it shows a toast, then asks the shared
 * UpdateManager for a check. The activity is registered as the callback before checkUpdate, so the
 * result of this check reaches the activity.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.update.UpdateManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Checks for a new version; the result comes back to AboutActivity as the UpdateCallback.
 */
class AboutUpdateClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutUpdateClickListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.showToast2("正在检查更新...");
        UpdateManager manager = UpdateManager.getInstance(activity);
        manager.setCallback(activity);
        manager.checkUpdate();
    }
}
