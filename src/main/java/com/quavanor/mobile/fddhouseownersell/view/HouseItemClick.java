/*
 * Reports a tap on a house item to the tracing agent, then passes the view and the owner's current
 * module to its listener when one is set.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HouseItemClick implements View.OnClickListener {

	final HouseItemView owner;

	HouseItemClick(HouseItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (owner.listener != null) {
			owner.listener.onHouseClick(v, owner.module);
		}
	}
}
