/*
 * Runs when the user confirms the call dialog, and dials the stored phone number through AppUtils.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CallConfirmListener implements View.OnClickListener {
	final CallClickListener2 parent;
	final String phone;

	CallConfirmListener(CallClickListener2 parent, String phone) {
		this.parent = parent;
		this.phone = phone;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// The context is reached through the parent listener's owning activity.
		AppUtils.dialPhone(parent.owner.getApplicationContext(), phone);
	}

}
