/*
 * Dismisses the PopupWindow carried in a message's obj when the message is handled; a missing or
 * wrong object, or a failing dismiss, is reported as a non-fatal exception.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.PopupWindow;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;

class PopupDismissHandler extends Handler {
	
	final MyFragment fragment;
	
	PopupDismissHandler(MyFragment fragment){
		this.fragment = fragment;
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
