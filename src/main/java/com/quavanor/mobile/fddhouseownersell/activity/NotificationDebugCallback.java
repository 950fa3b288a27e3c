/*
 * Debug callback for the Notification_test screen that logs the request outcome at error level
 * under the DEBUG tag. On success it logs the result, title and message, stores the result as the
 * activity's messages list and passes it to onDataLoaded; failure and network error only write log
 * lines.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.vo.MyMessage;

import java.util.List;

class NotificationDebugCallback implements ApiCallback {

    final Notification_test activity;

    NotificationDebugCallback(Notification_test notification_Test) {
        activity = notification_Test;
    }

    @Override
    public void onSuccess(Object result, String title, String message) {
        Logger.error("DEBUG",
                "");

        // The result line is logged only when a result exists, while the list is still assigned
        // and loaded when it is null.
        if (result != null) {
            Logger.error(
                    "DEBUG",
                    "------------------------------------------------------------"
                            + result);
        }
        // title and message are dereferenced with toString, so a null value throws here before the
        // messages are loaded.
        Logger.error("DEBUG", title.toString());
        Logger.error("DEBUG", message.toString());
        // Unchecked cast: the success result must be a List of MyMessage or this throws.
        activity.messages = (List<MyMessage>) result;
        activity.onDataLoaded(activity.messages);
        Logger.error(
                "DEBUG",
                "------------------------------------------------------------");
        Logger.error(
                "DEBUG",
                "------------------------------------------------------------");
        Logger.error("DEBUG", "-----------------------------------onResponse");
        Logger.error("DEBUG",
                "hhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhh");

    }

    @Override
    public void onFailure(Object result, String title, String message) {
        Logger.error("DEBUG", "----" + "fail");
        // Logs the message directly followed by the title, with no separator between them.
        Logger.error(
                "DEBUG",
                "----fail"
                        + message + title);
    }

    @Override
    public void onError(VolleyError volleyError) {
        Logger.error("DEBUG", "----" + "error");

    }
}
