/*
 * Sends the typed feedback reply when clicked, but only if the clicked view's id is the send
 * button. Attached to any other view, it does nothing.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SendButtonClickListener implements View.OnClickListener {
	final FeedbackActivity activity;
	SendButtonClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        int id = v.getId();
        if (id == R.id.btn_send) {
            activity.sendReply();
        }
    }
    
}
