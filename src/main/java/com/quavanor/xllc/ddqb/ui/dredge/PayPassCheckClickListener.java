/*
 * On click, shows the loading dialog and asks the server whether a pay password is set for the
 * current user, using the user id, IP and sp id from SessionCache. PayPassIssetCallback then
 * chooses the next screen.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.view.View;

import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PayPassCheckClickListener implements View.OnClickListener {

	final DreadeHomeActivity activity;
	
	PayPassCheckClickListener(DreadeHomeActivity parent) {
		activity = parent;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.getLoadingDialog(true).show();
		SessionCache session = SessionCache.getInstance();
		activity.bankApi.paypassIsset(session.getUserToken().getUserId(), session.getIp(), session.getSpId(), new PayPassIssetCallback(this));

	}

}
