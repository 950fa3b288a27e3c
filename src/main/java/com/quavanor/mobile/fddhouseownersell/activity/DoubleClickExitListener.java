/*
 * Counts clicks on a view of InviteActivity, using pollStartTime and pollInterval on the activity
 * as shared state. Each click within 30 seconds of the window's start raises pollInterval. When it
 * reaches 2, the wait dialog is shown, pollInterval is set back to 1 and the window is closed.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.os.SystemClock;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DoubleClickExitListener implements View.OnClickListener {

	final InviteActivity activity;

	DoubleClickExitListener(InviteActivity inviteActivity) {
		this.activity = inviteActivity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (activity.pollStartTime > 0) {
			long time = SystemClock.uptimeMillis() - activity.pollStartTime;
			if (time < 30 * 1000) {
				activity.pollInterval++;
				if (activity.pollInterval == 2) {
					activity.showWaitDialog();
					activity.pollInterval = 1;
					activity.pollStartTime = 0;
				}
			} else {
				// If a window is older than 30 seconds it is dropped without starting a new one,
				// and pollInterval keeps its value; the next click opens a new window.
				activity.pollStartTime = 0;
			}

		} else {
			activity.pollStartTime = SystemClock.uptimeMillis();
		}
	}
}
