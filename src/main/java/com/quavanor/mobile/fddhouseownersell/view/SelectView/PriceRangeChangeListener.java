/*
 * Copies price slider moves into the filter window's bounds, scaled by ten, then refreshes its
 * price filter.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import com.quavanor.mobile.fddhouseownersell.widget.seekbar.RangeSeekBar;

class PriceRangeChangeListener implements RangeSeekBar.OnRangeChangeListener<Integer> {

    final FilterPopWindow filterWindow;

    PriceRangeChangeListener(FilterPopWindow filterWindow) {
        this.filterWindow = filterWindow;
    }

    @Override
    public void onRangeChanged(RangeSeekBar<?> bar, Integer minVal, Integer maxVal) {
        filterWindow.minPrice = minVal * 10;
        filterWindow.maxPrice = maxVal * 10;
        // A top value of 100 or more means no upper bound: thumbs at 20 and 100 give 200 and
        // unlimitedValue.
        if (maxVal >= 100) {
            filterWindow.maxPrice = filterWindow.unlimitedValue;
        }
        filterWindow.updatePriceFilter();
    }
}
