/*
 * Forwards every broadcast delivered under BaseActivity2's command filter to its activity's
 * handleCommand, catching and logging any exception so a failing handler never escapes onReceive.
 */
package com.quavanor.mobile.fddhouseownersell.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;

class CommandReceiver extends BroadcastReceiver {
    final BaseActivity2 activity;

    CommandReceiver(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            activity.handleCommand(intent);
        } catch (Exception e) {
            Logger.error("mInnerReceiver", "{try catch}", e);
        }
    }
}
