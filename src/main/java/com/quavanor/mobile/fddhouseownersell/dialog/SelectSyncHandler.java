/*
 * Applies RoomDialog's starting room, hall and toilet indexes 500 ms after bindViews posts it. For
 * each wheel it un-highlights child 0 and highlights the child at the index, then sets every
 * current item and redraws. The indexes are captured at construction, so later changes to the
 * dialog's fields do not affect it.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

class SelectSyncHandler extends Handler {
    final RoomDialog dialog;
    final int roomIndex;
    final int hallIndex;
    final int toiletIndex;

    SelectSyncHandler(RoomDialog dialog, int roomIndex, int hallIndex, int toiletIndex) {
        this.dialog = dialog;
        this.roomIndex = roomIndex;
        this.hallIndex = hallIndex;
        this.toiletIndex = toiletIndex;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ViewGroup roomLayout = dialog.roomWheel.getItemsLayout();
        // If the room wheel has no item layout yet, none of the wheels is synced.
        if (roomLayout == null) {
            return;
        }
        // Child 0 is cleared only when it is not the target; a roomIndex of -1 gives a null child,
        // which setRoomItemSelected ignores.
        if (roomIndex > 0) {
            this.dialog.setRoomItemSelected(roomLayout.getChildAt(0), false);
        }

        this.dialog.setRoomItemSelected(roomLayout.getChildAt(roomIndex), true);
        ViewGroup layout = this.dialog.hallWheel.getItemsLayout();
        this.dialog.setRoomItemSelected(layout.getChildAt(0), false);
        // Child 0 is cleared before the target is set, so a target of 0 ends up selected.
        this.dialog.setRoomItemSelected(layout.getChildAt(hallIndex), true);
        layout = this.dialog.toiletWheel.getItemsLayout();
        this.dialog.setRoomItemSelected(layout.getChildAt(0), false);
        this.dialog.setRoomItemSelected(layout.getChildAt(toiletIndex), true);
        this.dialog.roomWheel.setCurrentItem(roomIndex);
        this.dialog.hallWheel.setCurrentItem(hallIndex);
        this.dialog.toiletWheel.setCurrentItem(toiletIndex);
        this.dialog.toiletWheel.invalidate();
        this.dialog.roomWheel.invalidate();
        this.dialog.hallWheel.invalidate();
    }
}
