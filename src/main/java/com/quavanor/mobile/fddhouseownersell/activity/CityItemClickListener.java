/*
 * Handles a tap on the located-city label in the city chooser by selecting the located city.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CityItemClickListener implements View.OnClickListener {
	final ChooseCityActivity activity;
	CityItemClickListener(ChooseCityActivity activity_) {
		activity = activity_;
	}
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        String sel = ((TextView) v).getText().toString();
        // The tap is ignored when the label text ends with "..", which is treated as not yet a
        // city. It is also ignored when no located city is known or its id is not positive.
        if (sel != null && !sel.endsWith("..") && activity.locatedCity != null && activity.locatedCity.getCityId() > 0) {
        	activity.selectCity(activity.locatedCity);
        }
    }    		
}
