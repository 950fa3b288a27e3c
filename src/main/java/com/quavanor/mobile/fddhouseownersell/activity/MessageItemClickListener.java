/*
 * Item click handler for the notification list: it looks up the clicked message, logs an analytics
 * event, and hands the message's redirect URL, when there is one, to Toolkit.handleUri.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.MyMessage;
import com.umeng.analytics.MobclickAgent;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MyNotificationActivity activity;

    MessageItemClickListener(MyNotificationActivity myNotificationActivity) {
        activity = myNotificationActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The lookup key is the row id narrowed to int, not the position argument.
        final MyMessage message = activity.refreshHelper.getItem(Long
                .valueOf(id).intValue());
        // A missing message skips both the event and the navigation.
        if (message != null) {
            MobclickAgent.onEvent(activity.getActivity2(),
                    "");
            // A null redirectUrl yields no URI, so clicking such a message only logs the event.
            Uri uri = message.redirectUrl == null ? null : Uri.parse(message.redirectUrl);
            if (uri != null) {
                Toolkit.handleUri(uri, activity.getActivity2());
            }
        }

    }

}
