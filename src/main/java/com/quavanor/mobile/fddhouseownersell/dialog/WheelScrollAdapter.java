/*
 * Scroll listener for a TimePickerDialog wheel: when scrolling starts it clears the selected look
 * on every item, and when scrolling stops it marks the item found by owner.slotIndex as selected.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.OnWheelScrollListener;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;

/**
 * 时间轮滚动监听器
 */
class WheelScrollAdapter implements OnWheelScrollListener {

    final TimePickerDialog owner;

    WheelScrollAdapter(TimePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        ViewGroup layout = wheel.getItemsLayout();
        for (int i = 0; i < layout.getChildCount(); i++) {
            owner.setTimeItemSelected(layout.getChildAt(i), false);
        }
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        ViewGroup layout = wheel.getItemsLayout();
        // slotIndex is used as a view id for findViewById, not as a child position.
        View slotText = layout.findViewById(owner.slotIndex);
        owner.setTimeItemSelected(slotText, true);
    }
}
