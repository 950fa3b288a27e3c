/*
 * Jumps the city list to the section for the letter touched on the side bar. It does nothing until
 * both the cities and the list view exist.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.widget.SideBar;

class SideBarLetterListener implements SideBar.LetterChangeListener {
	final ChooseCityActivity activity;
	SideBarLetterListener(ChooseCityActivity activity_) {
		activity = activity_;
	}
    @Override
    public void onLetterChanged(String letter) {
        if (activity.cities == null || activity.cityListView == null) {
            return;
        }
        // "#" jumps to the top, but the index lookup still runs after that, so an index entry for
        // "#" would override it. A letter with no index entry leaves the list where it is.
        if (letter.equals("#")) {
        	activity.cityListView.setSelection(0);
        }
        if (activity.letterIndex != null) {
            Integer pos = activity.letterIndex.get(letter);
            if (pos != null) {
            	activity.cityListView.setSelection(pos.intValue());
            }
        }
    }
}
