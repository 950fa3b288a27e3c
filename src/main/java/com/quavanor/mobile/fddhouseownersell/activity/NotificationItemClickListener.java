/*
 * Item click listener for the Notification_test list that fetches the clicked message from the
 * activity's refresh helper, keyed by the row id converted to int.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quavanor.mobile.fddhouseownersell.vo.MyMessage;

class NotificationItemClickListener implements AdapterView.OnItemClickListener {

    final Notification_test activity;

    NotificationItemClickListener(Notification_test notification_test) {
        activity = notification_test;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The row id, not the position argument, is used as the index into the refresh helper.
        final MyMessage message = activity.refreshHelper
                .getItem(Long.valueOf(id).intValue());

    }

}
