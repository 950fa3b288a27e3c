/*
 * Copies the room wheel's new position into RoomDialog.roomIndex and marks that item in
 * roomAdapter.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.OnWheelChangedListener;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;

class RoomWheelChangedListener implements OnWheelChangedListener {
    final RoomDialog dialog;

    RoomWheelChangedListener(RoomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(WheelView wheelView, int oldValue, int newValue) {
        // onClick adds one to this index to get the room count, so index 0 means one room.
        this.dialog.roomIndex = newValue;
        this.dialog.roomAdapter.setSelectedItem(this.dialog.roomIndex);
    }
}
