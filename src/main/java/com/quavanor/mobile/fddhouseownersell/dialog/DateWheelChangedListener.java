/*
 * Mirrors the date wheel's new position into TimePickerDialog.dateIndex and the date adapter's
 * highlighted item.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.OnWheelChangedListener;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;

class DateWheelChangedListener implements OnWheelChangedListener {
    final TimePickerDialog dialog;

    DateWheelChangedListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(WheelView wheelView, int oldValue, int newValue) {
        // The slot list is not rebuilt here; DateWheelScrollListener does that once scrolling
        // stops.
        this.dialog.dateIndex = newValue;
        this.dialog.dateAdapter.setSelectedItem(this.dialog.dateIndex);
    }
}
