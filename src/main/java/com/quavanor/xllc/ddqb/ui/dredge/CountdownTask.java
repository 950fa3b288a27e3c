/*
 * Timer tick for the SMS resend countdown. Views may only be touched on the UI thread, so each
 * tick posts a CountdownUiUpdater there.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	
	final SmsSendCallback parent;

	CountdownTask(SmsSendCallback p) {
		parent = p;
	}
	
	@Override
    public void run() {
        parent.parent.activity.runOnUiThread(new CountdownUiUpdater(this));
    }
}
