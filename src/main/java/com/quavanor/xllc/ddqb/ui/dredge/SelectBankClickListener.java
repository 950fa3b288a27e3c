/*
 * Opens SelectBankActivity for a result, so the chosen bank comes back to the binding activity
 * under request code 100.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectBankClickListener implements View.OnClickListener {
	
	final BindingBankActivity activity;

	SelectBankClickListener(BindingBankActivity parent) {
		activity = parent;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(activity, SelectBankActivity.class);
		activity.startActivityForResultWithAnim(intent, 100);
	}

}
