package com.quavanor.mobile.fddhouseownersell.api.wheel.widget;

/**
 * Wheel changed listener interface.
 * <p>
 * The wheel calls onValueChanged whenever its current item changes. Implementations name this
 * method two ways (onValueChanged in the dialogs, onChanged in HouseTypeDialog's listener), so
 * both are here: onValueChanged hands on to onChanged unless it is overridden itself.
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
	default void onValueChanged(WheelView wheel, int oldValue, int newValue) {
		onChanged(wheel, oldValue, newValue);
	}

	/**
	 * Same callback under its other name; see onValueChanged.
	 */
	default void onChanged(WheelView wheel, int oldValue, int newValue) {
	}
}
