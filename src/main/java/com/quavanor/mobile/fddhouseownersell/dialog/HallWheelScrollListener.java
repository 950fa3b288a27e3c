/*
 * Clears the selected state on every hall row when scrolling starts. When scrolling stops, it sets
 * that state on the row whose view id equals hallIndex, using RoomDialog.setRoomItemSelected.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.ViewGroup;

import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.OnWheelScrollListener;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;

class HallWheelScrollListener implements OnWheelScrollListener {
    final RoomDialog dialog;

    HallWheelScrollListener(RoomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
        ViewGroup layout = wheelView.getItemsLayout();
        // A row without that id yields null, which setRoomItemSelected ignores.
        dialog.setRoomItemSelected(layout.findViewById(dialog.hallIndex), true);
    }

    @Override
    public void onScrollingStarted(WheelView wheelView) {
        ViewGroup layout = wheelView.getItemsLayout();

        for (int i = 0; i < layout.getChildCount(); ++i) {
            dialog.setRoomItemSelected(layout.getChildAt(i), false);
        }
    }
}
