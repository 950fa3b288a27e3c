/*
 * Dismisses the popup window carried as a message's object when the message is handled, and
 * reports any failure, such as a non-popup object, instead of throwing.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.PopupWindow;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;

class DismissHandler extends Handler {

    final HomeAdapter owner;

    DismissHandler(HomeAdapter owner) {
        this.owner = owner;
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
