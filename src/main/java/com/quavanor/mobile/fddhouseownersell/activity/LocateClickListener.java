/*
 * Restarts GPS location for the city chooser when clicked, shows the in-progress label and hides
 * the relocate link.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LocateClickListener implements View.OnClickListener {
    final ChooseCityActivity activity;
    LocateClickListener(ChooseCityActivity activity_) {
    	activity = activity_;
    }
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        // An existing locator is stopped, given a fresh CityLocateCallback and started again. When
        // there is none yet, initLocator sets one up.
        if (activity.locator != null) {
        	activity.locator.stopLocate();
        	activity.locator.setCallback(activity.new CityLocateCallback());
        	activity.locator.startLocate();
        } else {
        	activity.initLocator();
        }
        activity.locationText.setText("GPS定位中...");
        activity.relocateText.setVisibility(View.INVISIBLE);        
    }
    
}
