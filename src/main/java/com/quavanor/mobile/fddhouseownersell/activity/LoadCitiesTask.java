/*
 * Wraps the city chooser's loadCities call, with an empty argument array, as a Runnable.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

class LoadCitiesTask implements Runnable {
	final ChooseCityActivity activity;
	LoadCitiesTask(ChooseCityActivity activity_) {
		activity = activity_;
	}
	@Override
	public void run() {
        activity.loadCities(new Object[0]);
	}
}
