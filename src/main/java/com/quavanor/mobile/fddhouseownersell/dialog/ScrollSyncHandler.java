/*
 * Re-syncs TimePickerDialog's time-slot wheel when refreshTimeSlots posts it 50 ms later. It
 * clears every slot row, moves the wheel to slotIndex, highlights that child and redraws.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

class ScrollSyncHandler extends Handler {
    final TimePickerDialog dialog;

    ScrollSyncHandler(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ViewGroup layout = this.dialog.timeSlotWheel.getItemsLayout();
        // Nothing is done until the wheel has built its item layout.
        if (layout == null) {
            return;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            dialog.setTimeItemSelected(layout.getChildAt(i), false);
        }
        this.dialog.timeSlotWheel.setCurrentItem(dialog.slotIndex);
        // refreshTimeSlots has already clamped slotIndex to the new list, and an out-of-range
        // child would be null and ignored.
        this.dialog.setTimeItemSelected(layout.getChildAt(dialog.slotIndex), true);
        this.dialog.timeSlotWheel.invalidate();
    }
}
