/*
 * Stores the slot wheel's new position in TimePickerDialog.slotIndex and marks that item in the
 * current timeAdapter.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.OnWheelChangedListener;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;

class TimeSlotWheelChangedListener implements OnWheelChangedListener {
    final TimePickerDialog dialog;

    TimeSlotWheelChangedListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(WheelView wheelView, int oldValue, int newValue) {
        // This is a position in the possibly shortened list; onClick adds slotOffset to it.
        this.dialog.slotIndex = newValue;
        this.dialog.timeAdapter.setSelectedItem(this.dialog.slotIndex);
    }
}
