/*
 * Applies a stored checked value to a UISwitchButton when run, so the change can be deferred by
 * posting it.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

class SwitchCheckRunnable implements Runnable {

	final UISwitchButton button;
	final boolean checked;

	SwitchCheckRunnable(UISwitchButton button, boolean checked) {
		this.button = button;
		this.checked = checked;
	}

	@Override
	public void run() {
		button.setChecked(checked);
	}
}
