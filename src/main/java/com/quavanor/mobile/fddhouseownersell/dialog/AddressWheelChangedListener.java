/*
 * Keeps AddressDialog's selectedIndex and its adapter's highlighted item in step with the wheel's
 * position on every value change.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.OnWheelChangedListener;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;

class AddressWheelChangedListener implements OnWheelChangedListener {
    final AddressDialog dialog;

    AddressWheelChangedListener(AddressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(WheelView wheelView, int oldValue, int newValue) {
        // onClick reads this value, so it must be stored before the save button is pressed.
        this.dialog.selectedIndex = newValue;
        this.dialog.adapter.setSelectedItem(this.dialog.selectedIndex);
    }
}
