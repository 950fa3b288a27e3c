/*
 * JS bridge handler that shares content when a page asks. It reads title, link_url, icon_url,
 * description and type from the JSON data and rejects a missing link with a toast. It then builds
 * a ShareDialog whose listener reports the result back to this request's callback. The type
 * chooses the action: the full menu, one of two shareToWeixin modes, copying the link, or an SMS
 * with the dialog's share text.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.dialog.ShareDialog;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 用于H5与APP交互
 *
 */
class WebShareHandler implements BridgeHandler {
    final WebActivity activity;

    WebShareHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction callback) {
        try {
            String strTitle = "";
            String strUrl = "";
            String strIcon = "";
            String strDescription = "";
            String strType = "";
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(data);
            strTitle = jsonObj.has("title") ? jsonObj.getString("title") : "";
            strUrl = jsonObj.has("link_url") ? jsonObj.getString("link_url") : "";
            strIcon = jsonObj.has("icon_url") ? jsonObj.getString("icon_url") : "";
            strDescription = jsonObj.has("description") ? jsonObj.getString("description") : "";
            strType = jsonObj.has("type") ? jsonObj.getString("type") : "";
            // An empty link ends the request after the toast without calling the callback, so the
            // page gets no reply.
            if (TextUtils.isEmpty(strUrl)) {
                activity.showToast("分享链接无效");
                return;
            }
            // An empty icon URL is passed on as null rather than as an empty string.
            if (TextUtils.isEmpty(strIcon)) {
                strIcon = null;
            }
            if (!TextUtils.isEmpty(strUrl)) {
                final ShareDialog shareDialog = new ShareDialog(activity.getActivity2(), strUrl, null, strIcon, strTitle.toString(), strDescription);
                shareDialog.setListener(new WebShareCallback(this, callback));
                // Type matching is exact and case-sensitive. An unknown or empty type, such as
                // "Menu", builds the dialog but performs no action and sends no reply.
                switch (strType) {
                case "menu":
                    shareDialog.show();
                    break;
                case "timeline":
                    shareDialog.shareToWeixin(true);
                    break;
                case "friend":
                    shareDialog.shareToWeixin(false);
                    break;
                case "copyLink":
                    shareDialog.copyToClipboard(activity.getActivity2(), strUrl);
                    break;
                case "sms":
                    shareDialog.sendSms("", shareDialog.getShareText());
                    break;
                }
            } else {
                Toast.makeText(activity.getActivity2(), activity.getResources().getString(R.string.house_detail_cannot_share), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Malformed JSON, or a failure while starting the share, replies
            // {"success":false,"type":""}.
            callback.onCallBack("{\"success\":false,\"type\":\"\"}");
        }
    }
}
