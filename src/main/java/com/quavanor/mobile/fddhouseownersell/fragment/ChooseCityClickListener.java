/*
 * Click handler for the city-picker entry on MainMenuFragment. It reports the tap to the trace
 * agent and analytics, then opens ChooseCityActivity. The fragment is held only to reach its
 * activity and start the screen.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.activity.ChooseCityActivity;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChooseCityClickListener implements View.OnClickListener {
    final MainMenuFragment fragment;

    ChooseCityClickListener(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsUtils.onEvent(fragment.getActivity(), "");
        fragment.startActivity(new Intent(fragment.getActivity(), ChooseCityActivity.class));
    }
}
