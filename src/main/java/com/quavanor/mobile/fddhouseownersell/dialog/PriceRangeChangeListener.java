/*
 * Converts price seek-bar moves into the filter dialog's price bounds and label, at ten units per
 * slider step; a top value of 100 or more is labelled unlimited.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import com.quavanor.mobile.fddhouseownersell.widget.seekbar.RangeSeekBar;

class PriceRangeChangeListener implements RangeSeekBar.OnRangeChangeListener<Integer> {
    final MapFillterDialog dialog;

    PriceRangeChangeListener(MapFillterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRangeChanged(RangeSeekBar<?> rangeSeekBar, Integer minValue,
                               Integer maxValue) {
        // Example: slider 3 to 20 stores 30 and 200 and shows "￥30W-￥200W".
        dialog.minPrice = minValue * 10;
        dialog.maxPrice = maxValue * 10;
        if (maxValue >= 100) {
            maxValue = 999999;
        }
        dialog.tv_price.setText((minValue == 0 ? "￥0W" : "￥" + minValue + "0W") + "-"
                + (maxValue >= 100 ? "不限" : (maxValue == 0 ? "￥0W" : "￥" + maxValue + "0W")));
    }
}
