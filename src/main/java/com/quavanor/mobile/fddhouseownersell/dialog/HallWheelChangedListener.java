/*
 * Copies the hall wheel's new position into RoomDialog.hallIndex and marks that item in
 * hallAdapter.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.OnWheelChangedListener;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;

class HallWheelChangedListener implements OnWheelChangedListener {
    final RoomDialog dialog;

    HallWheelChangedListener(RoomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(WheelView wheelView, int oldValue, int newValue) {
        // onClick reports hallIndex unchanged as the hall count.
        this.dialog.hallIndex = newValue;
        this.dialog.hallAdapter.setSelectedItem(this.dialog.hallIndex);
    }
}
