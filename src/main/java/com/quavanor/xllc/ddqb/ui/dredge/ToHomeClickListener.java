/*
 * Leaves the binding success screen for DdqbHomeActivity, starting the home screen first and then
 * finishing the success screen so Back does not return to it.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.content.Intent;
import android.view.View;

import com.quavanor.xllc.ddqb.ui.home.DdqbHomeActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ToHomeClickListener implements View.OnClickListener {
	
	final BindingBankSucActivity activity;

	ToHomeClickListener(BindingBankSucActivity parent) {
		activity = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		
		Intent intent = new Intent(activity, DdqbHomeActivity.class);
		activity.startActivityWithAnim(intent);
		activity.finishWithAnim();
	}

}
