/*
 * Recolours address rows around scrolling: at the start every visible row goes unselected, and at
 * the end the rows at selectedIndex and its two neighbours are highlighted through
 * AddressDialog.highlightItems.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.ViewGroup;

import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.OnWheelScrollListener;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;

class AddressWheelScrollListener implements OnWheelScrollListener {
    final AddressDialog dialog;

    AddressWheelScrollListener(AddressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
        ViewGroup layout = wheelView.getItemsLayout();
        // Rows are looked up by view id equal to their index, so item ids must match positions; an
        // id that is not found gives null, which highlightItems skips.
        dialog.highlightItems(layout.findViewById(dialog.selectedIndex - 1), layout.findViewById(dialog.selectedIndex), layout.findViewById(dialog.selectedIndex + 1), true);
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {
        ViewGroup layout = wheelView.getItemsLayout();
        for (int i = 0; i < layout.getChildCount(); ++i) {
            dialog.highlightItems(null, layout.getChildAt(i), null, false);
        }
    }
}
