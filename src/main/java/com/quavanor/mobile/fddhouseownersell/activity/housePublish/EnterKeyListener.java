/*
 * Editor listener for the second details screen that consumes only hardware Enter key events.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener implements TextView.OnEditorActionListener {
	final ActivityHousePublishInfoDetails2 owner;

	EnterKeyListener(ActivityHousePublishInfoDetails2 owner) {
		this.owner = owner;
	}

	/**
	 * Returning true consumes Enter, and any other action falls through to default handling.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// soft keyboard actions arrive without a key event
		return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
	}

}
