/*
 * Opens house search from MainMenuFragment. The tap is traced, and an analytics event records the
 * current city name. SearchHouseActivity then starts with "hasSearch" set to true and the city's
 * support type under "type".
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.activity.SearchHouseActivity;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SearchHouseClickListener implements View.OnClickListener {
    final MainMenuFragment fragment;

    SearchHouseClickListener(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Requires the application to already have a current city: getCity() is dereferenced here
        // and below with no null check.
        AnalyticsUtils.onEventWithParams(fragment.getActivity(), "", Toolkit
                .buildParamMap(new String[]{"city_name", CustomerApplication.getInstance().getCity().getName()}));
        // The support type is read from the same current city and forwarded unchanged as the
        // "type" extra.
        int type = CustomerApplication.getInstance().getCity().getSupportType();
        fragment.startActivity(
                new Intent(fragment.getActivity(), SearchHouseActivity.class).putExtra("hasSearch", true).putExtra("type", type));
    }
}
