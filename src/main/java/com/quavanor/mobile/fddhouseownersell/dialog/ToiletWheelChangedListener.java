/*
 * Copies the toilet wheel's new position into RoomDialog.toiletIndex and marks that item in
 * toiletAdapter.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.OnWheelChangedListener;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;

class ToiletWheelChangedListener implements OnWheelChangedListener {
    final RoomDialog dialog;

    ToiletWheelChangedListener(RoomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(WheelView wheelView, int oldValue, int newValue) {
        // onClick reports this index unchanged as the toilet count, so index 0 reports 0.
        this.dialog.toiletIndex = newValue;
        this.dialog.toiletAdapter.setSelectedItem(this.dialog.toiletIndex);
    }
}
