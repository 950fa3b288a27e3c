/*
 * On each click it reports the click to the NBS event tracer and then toggles the selected state
 * of the activity's agreement checkbox view.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AgreementCheckListener implements View.OnClickListener{
	
	final BindingBankActivity activity;
	
	AgreementCheckListener(BindingBankActivity parent) {
		activity = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.agreeCheckTv.setSelected(!activity.agreeCheckTv.isSelected());
	}

}
