/*
 * Handles push SDK broadcasts whose extras carry an int "action". Only 10001 is acted on, and only
 * while the stored push switch is on. For that action it sends feedback for the task and message
 * ids, decodes the payload bytes as JSON into a PushMessage, and picks its link. It then tags the
 * link with a pushId query parameter and hands the title and link to
 * PushNotifier.showNotification.
 */
package com.quavanor.mobile.fddhouseownersell.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.BaseVo;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.igexin.sdk.PushManager;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

public class PushReceiver extends BroadcastReceiver {
    public static StringBuilder logBuffer = new StringBuilder();

    private Context context;


    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();
        System.out.println("-----------------GetuiSdkDemo onReceive() action=" + bundle.getInt("action"));
        switch (bundle.getInt("action")) {
            // 透传消息
            case 10001:
                /**
                 先判断push开关*/
                if (UserPreferences.getSwitchState("FLAG_PUSH_SWITCH")) {
                    // 获取透传（payload）数据
                    byte[] payload = bundle.getByteArray("payload");

                    String taskid = bundle.getString("taskid");
                    String messageid = bundle.getString("messageid");
                    // Feedback is sent before the payload is checked, so it goes out even when the
                    // payload is null.
                    PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

                    if (payload != null) {
                        // The empty catch drops any exception while decoding, parsing or showing,
                        // so a bad payload produces no notification and logs nothing.
                        try {
                            String data = new String(payload);

                            Gson gson = new Gson();
                            // JSON keys map through PushMessage's annotations. Absent numeric keys
                            // stay 0 and absent strings stay null.
                            PushMessage pushMessage = NBSGsonInstrumentation.fromJson(gson, data, PushMessage.class);
                            String title = pushMessage.title;
                            String url = pushMessage.url;
                            if (TextUtils.isEmpty(url)) {
                                url = pushMessage.redirectUrl;
                            }
                            long msgId = pushMessage.msgId;
                            // msg_id wins unless it is 0: msgId 0 with pushId 42 gives 42, while
                            // msgId 9 gives 9.
                            long pushId = (msgId == 0) ? pushMessage.pushId : msgId;
                            if (!TextUtils.isEmpty(url)) {
                                // Appends with ? or & depending on whether the link already has a
                                // query: "a/b" becomes "a/b?pushId=42", and "a/b?x=1" becomes
                                // "a/b?x=1&pushId=42".
                                if (!url.contains("?")) {
                                    url = url + "?pushId=" + pushId;
                                } else {
                                    url += "&pushId=" + pushId;
                                }
                            }
                            PushNotifier.showNotification(
                                    context,
                                    title, url);
                        } catch (Exception e) {
                        }
                    }
                }

                break;
        }
    }

    /**
     * Generic Gson parse that prints any exception and returns null, so callers must check the
     * result.
     */
    public static <T> T fromJson(String json, Class<T> clasz) {
        T obj = null;
        try {
            Gson gson = new Gson();
            obj = (T) NBSGsonInstrumentation.fromJson(gson, json, clasz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Gson target for the payload. Its serialized names are short keys, such as "i" for pushId and
     * "u" for url.
     */
    public class PushMessage extends BaseVo {
        //id
        @SerializedName("i")
        long pushId;
        //消息标题
        @SerializedName("title")
        String title;
        //链接
        @SerializedName("u")
        String url;

        @SerializedName("redirect_url")
        String redirectUrl;

        @SerializedName("msg_id")
        long msgId;
    }

    /**
     * Shows the notification directly when no application instance exists, and otherwise forwards
     * the message as a broadcast. Exceptions are printed.
     */
    private void showNotification(Context context, String title, String message, int type) {
        try {
            if (CustomerApplication.getInstance() == null) {
                PushNotifier
                        .showNotification(context, title, message);
            } else {
                forwardMessage(context, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void forwardMessage(Context context, String message) {
        Intent updateIntent = new Intent();
        // The extra key is spelled "mesageData", and a receiver must read that exact key.
        updateIntent.putExtra("mesageData", message);
        context.sendBroadcast(updateIntent);
    }
}
