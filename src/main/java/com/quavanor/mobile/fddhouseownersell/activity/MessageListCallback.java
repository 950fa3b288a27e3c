/*
 * Delivers the outcome of the message list request to MyNotificationActivity. On success the
 * messages are shown and the loading view hidden; on failure whatever result came back is still
 * passed to onDataLoaded before the load-failed view appears; on network error only the
 * load-failed view appears.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.vo.MyMessage;

import java.util.List;

class MessageListCallback implements ApiCallback {

    final MyNotificationActivity activity;

    MessageListCallback(MyNotificationActivity myNotificationActivity) {
        activity = myNotificationActivity;
    }

    @Override
    public void onFailure(Object result, String title, String message) {
        showMessages((List<MyMessage>) result, title, message);
    }

    @Override
    public void onSuccess(Object result, String title, String message) {
        showMessagesAndStop((List<MyMessage>) result, title, message);
    }

    public void showMessagesAndStop(List<MyMessage> result, String title,
            String message) {
        activity.onDataLoaded(result);
        activity.loadingView.hideLoading();
    }

    public void showMessages(List<MyMessage> result, String title,
            String message) {
        activity.onDataLoaded(result);
        // Failure still loads the returned data first, then switches the loading view to its
        // failed state.
        activity.loadingView.showLoadFailed();
    }

    @Override
    public void onError(VolleyError volleyError) {
        activity.loadingView.showLoadFailed();
    }

}
