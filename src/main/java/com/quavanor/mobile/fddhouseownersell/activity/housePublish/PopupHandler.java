/*
 * Dismisses the PopupWindow carried in a delivered message's obj. Any exception from the cast or
 * the dismiss is reported to Logger and not rethrown, so a late message cannot crash the app.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.os.Handler;
import android.os.Message;
import android.widget.PopupWindow;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;

/**
 * Closes the group-send tip popup that showTipPopup posts with a delay; the popup comes in
 * msg.obj.
 */
class PopupHandler extends Handler {

    final ActivityHousePublishMain activity;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread creating it, and
     * messages are handled on that thread.
     */
    PopupHandler(ActivityHousePublishMain activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            ((PopupWindow) msg.obj).dismiss();
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }
}
