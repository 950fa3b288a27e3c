/*
 * Clears the selected state on every room row when scrolling starts. When scrolling stops, it sets
 * that state on the row whose view id equals roomIndex, through RoomDialog.setRoomItemSelected.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.ViewGroup;

import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.OnWheelScrollListener;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;

class RoomWheelScrollListener implements OnWheelScrollListener {
    final RoomDialog dialog;

    RoomWheelScrollListener(RoomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
        ViewGroup layout = wheelView.getItemsLayout();
        // The lookup is by id, not child position; no match gives null, which is ignored.
        dialog.setRoomItemSelected(layout.findViewById(dialog.roomIndex), true);
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {
        ViewGroup layout = wheelView.getItemsLayout();

        for (int i = 0; i < layout.getChildCount(); ++i) {
            dialog.setRoomItemSelected(layout.getChildAt(i), false);
        }
    }
}
