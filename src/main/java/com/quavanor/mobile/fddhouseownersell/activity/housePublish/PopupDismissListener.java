/*
 * When the popup closes, clears the selected state of the title bar's center layout so it looks
 * unselected again.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{
    final ActivityHousePublishMain activity;
    PopupDismissListener(ActivityHousePublishMain activity){

        this.activity=activity;
    }

    @Override
    public void onDismiss() {
        activity.titleBar.getCenterLayout().setSelected(false);
    }
}
