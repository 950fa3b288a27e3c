/*
 * Handler for MainTabActivity messages: a message whose what equals 1 clears the activity's
 * loading flag, and every other code is ignored.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.os.Handler;
import android.os.Message;

class MainTabHandler extends Handler {

    final MainTabActivity activity;

    MainTabHandler(MainTabActivity mainTabActivity) {
        activity = mainTabActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.loading = false;
                break;
        }
    }
}
