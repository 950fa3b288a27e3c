/*
 * Click handler for the filter button on the list header views. It records the click for tracing,
 * then opens or closes the room-filter popup through showPopWindow.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FilterButtonClickListener implements View.OnClickListener {
	final SecondCollectListFragment fragment;

	FilterButtonClickListener(SecondCollectListFragment secondCollectListFragment) {
		this.fragment = secondCollectListFragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.showPopWindow(v);

	}
}
