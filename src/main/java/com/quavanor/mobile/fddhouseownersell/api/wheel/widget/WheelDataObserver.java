/*
 * Passes adapter data-set notifications on to the wheel: a change refreshes it with false, and an
 * invalidation refreshes it with true.
 */
package com.quavanor.mobile.fddhouseownersell.api.wheel.widget;

import android.database.DataSetObserver;

/**
 * Wheel data set listener
 * 
 */
class WheelDataObserver extends DataSetObserver {
	final WheelView wheelView;

	WheelDataObserver(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public void onChanged() {
		wheelView.invalidateWheel(false);
	}

	@Override
	public void onInvalidated() {
		wheelView.invalidateWheel(true);
	}
}
