package com.quavanor.mobile.fddhouseownersell.activity;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.net.callback.ApiCallback;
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
        activity.setMessages(result);
        activity.fragmentSwitcher.showContent();
    }

    public void showMessages(List<MyMessage> result, String title,
            String message) {
        activity.setMessages(result);
    }

    @Override
    public void onError(VolleyError volleyError) {
        activity.fragmentSwitcher.showError();
    }

}
