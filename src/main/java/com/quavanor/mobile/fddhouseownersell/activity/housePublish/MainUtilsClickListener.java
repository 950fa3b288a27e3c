/*
 * Click handler whose only effect, after passing the click to the tracing hook, is to record an
 * analytics event through the main screen's activity.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MainUtilsClickListener implements View.OnClickListener {
	final ActivityHousePublishMain main;

	MainUtilsClickListener(ActivityHousePublishMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		AnalyticsUtils.onEvent(main.getActivity2(), "");
	}
}
