/*
 * Asks the user to confirm before dialing a number stored in a clicked view's tag. On
 * confirmation, CallConfirmListener places the call.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.dialog.IosAlertDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CallClickListener2 implements View.OnClickListener {
	final ActivityHousePublishHouseTag owner;

	CallClickListener2(ActivityHousePublishHouseTag owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Views without a tag are ignored, so no dialog appears.
		if (v.getTag() == null)
			return;
		String tel = v.getTag().toString();
		new IosAlertDialog.AlertBuilder(owner.getBaseContext())
				.setMessage("确定要拨号吗？" + "\n" + tel)
				.setPositiveButton("", new CallConfirmListener(this, tel))
				.setNegativeButton("", null).create()
				.show(owner.getSupportFragmentManager(), "call_alert");
	}

}
