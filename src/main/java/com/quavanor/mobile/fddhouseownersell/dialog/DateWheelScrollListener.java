/*
 * Resets all date rows to unselected when the date wheel starts scrolling. When it stops, it
 * highlights the row whose id equals dateIndex and rebuilds the time-slot wheel.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.ViewGroup;

import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.OnWheelScrollListener;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;

class DateWheelScrollListener implements OnWheelScrollListener {
    final TimePickerDialog dialog;

    DateWheelScrollListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
        ViewGroup layout = wheelView.getItemsLayout();
        dialog.setTimeItemSelected(layout.findViewById(dialog.dateIndex), true);
        // Runs after every stop because the available slots depend on whether the chosen date is
        // today. It may also reset slotIndex to 0.
        dialog.refreshTimeSlots();
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {
        ViewGroup layout = wheelView.getItemsLayout();

        for (int i = 0; i < layout.getChildCount(); ++i) {
            dialog.setTimeItemSelected(layout.getChildAt(i), false);
        }
    }
}
