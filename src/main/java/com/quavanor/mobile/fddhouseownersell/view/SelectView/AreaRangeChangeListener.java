/*
 * Copies area slider moves into the filter window's bounds, scaled by ten, then refreshes its area
 * filter.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import com.quavanor.mobile.fddhouseownersell.widget.seekbar.AreaRangeSeekBar;

class AreaRangeChangeListener implements AreaRangeSeekBar.OnAreaRangeChangeListener<Integer> {

    final FilterPopWindow filterWindow;

    AreaRangeChangeListener(FilterPopWindow filterPopWindow) {
        this.filterWindow = filterPopWindow;
    }

    @Override
    public void onRangeChanged(AreaRangeSeekBar<?> bar, Integer minVal, Integer maxVal) {
        filterWindow.minArea = minVal * 10;
        filterWindow.maxArea = maxVal * 10;
        // A top value of 50 or more means no upper bound: thumbs at 12 and 50 give 120 and
        // unlimitedValue.
        if (maxVal >= 50) {
            filterWindow.maxArea = filterWindow.unlimitedValue;
        }
        filterWindow.updateAreaFilter();
    }
}
