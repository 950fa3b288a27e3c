/*
 * Stores the wheel's newValue in HouseTypeDialog.selectedValue on every change and logs the old
 * and new values.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.OnWheelChangedListener;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;
import com.quavanor.mobile.fddhouseownersell.utils.LogUtils;

class WheelValueChangeListener implements OnWheelChangedListener {
    final HouseTypeDialog dialog;

    WheelValueChangeListener(HouseTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(WheelView wheel, int oldValue, int newValue) {
        LogUtils.debug("oldValue:" + oldValue + "_newValue:" + newValue);
        dialog.selectedValue = newValue;
    }
}
