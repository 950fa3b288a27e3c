/*
 * Converts area seek-bar moves into the filter dialog's area bounds and its area label, at ten
 * square metres per slider step.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import com.quavanor.mobile.fddhouseownersell.widget.seekbar.AreaRangeSeekBar;

class AreaRangeChangeListener implements AreaRangeSeekBar.OnAreaRangeChangeListener<Integer> {
    final MapFillterDialog dialog;

    AreaRangeChangeListener(MapFillterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRangeChanged(AreaRangeSeekBar<?> rangeSeekBar, Integer minValue,
                               Integer maxValue) {
        // Example: slider 2 to 8 stores minArea 20 and maxArea 80 and shows "20㎡-80㎡"; a max of 50
        // still stores 500 while the label reads "不限".
        dialog.minArea = minValue * 10;
        dialog.maxArea = maxValue * 10;
        if (maxValue >= 50) {
            maxValue = 999999;
        }
        dialog.tv_area.setText((minValue == 0 ? "0㎡" : minValue + "0㎡") + "-"
                + (maxValue >= 50 ? "不限" : (maxValue == 0 ? "0㎡" : maxValue + "0㎡")));
    }
}
