/*
 * Handler tied to one item index of a TimePickerDialog: on any message it marks that item of
 * dateWheel selected and makes it current.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

/**
 * 时间轮项目处理器
 */
class WheelItemHandler extends Handler {

    final TimePickerDialog owner;
    final int index;

    WheelItemHandler(TimePickerDialog owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ViewGroup layout = owner.dateWheel.getItemsLayout();
        // Nothing happens while the wheel has no items layout; the message contents are ignored
        // and only the stored index is used.
        if (layout != null) {
            // For index 0 the first item is the one being selected, so it is not cleared.
            if (index > 0) {
                View firstItem = layout.getChildAt(0);
                owner.setTimeItemSelected(firstItem, false);
            }
            View selectedItem = layout.getChildAt(index);
            owner.setTimeItemSelected(selectedItem, true);
            owner.dateWheel.setCurrentItem(index);
            owner.dateWheel.invalidate();
        }
    }
}
