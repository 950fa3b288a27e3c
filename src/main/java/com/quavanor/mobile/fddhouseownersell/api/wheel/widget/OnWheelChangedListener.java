package com.quavanor.mobile.fddhouseownersell.api.wheel.widget;

/**
 * Wheel changed listener interface.
 * <p>
 * The wheel calls onValueChanged whenever its current item changes.
 * 
 */
public interface OnWheelChangedListener {
	/**
	 * Callback method to be invoked when current item changed
	 * 
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	void onValueChanged(WheelView wheel, int oldValue, int newValue);
}
