/*
 * Restyles the wheel items of HouseTypeDialog. When scrolling starts, every child of the items
 * layout gets the unselected style. When scrolling stops, the child whose view id equals the
 * current index gets the selected style.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.OnWheelScrollListener;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;

class WheelScrollListener implements OnWheelScrollListener {
    final HouseTypeDialog dialog;

    WheelScrollListener(HouseTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        final ViewGroup viewGroup = dialog.wheelView.getItemsLayout();
        int itemCount = viewGroup.getChildCount();
        for (int index = 0; index < itemCount; index++) {
            View itemView = viewGroup.getChildAt(index);
            dialog.updateItemStyle(itemView, false);
        }
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        final ViewGroup viewGroup = dialog.wheelView.getItemsLayout();
        // The item is found by a view id equal to the current index, so index 3 needs a child with
        // id 3; without one, null is passed to updateItemStyle.
        final View itemView = viewGroup.findViewById(dialog.wheelView.getCurrentItem());
        dialog.updateItemStyle(itemView, true);
    }
}
