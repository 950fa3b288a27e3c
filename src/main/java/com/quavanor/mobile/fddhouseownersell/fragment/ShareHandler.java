/*
 * Bridge handler that performs a share the page requests in a single message. It reads title,
 * link_url, icon_url, description and type from the JSON, each defaulting to an empty string. It
 * then builds a ShareDialog for the link and acts on type. The result goes back to this call's own
 * callback through ShareResultCallback, not through the fragment's stored shareCallback.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.dialog.ShareDialog;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

class ShareHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
	final WebFragment fragment;;
	ShareHandler(WebFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handler(String s, final com.github.lzyzsd.jsbridge.CallBackFunction function) {
		try {
			String title;
			String link;
			String iconUrl;
			String description;
			String type;
			JSONObject obj = NBSJSONObjectInstrumentation.init(s);
			title = obj.has("title") ? obj.getString("title") : "";
			link = obj.has("link_url") ? obj.getString("link_url") : "";
			iconUrl = obj.has("icon_url") ? obj.getString("icon_url") : "";
			description = obj.has("description") ? obj.getString("description") : "";
			type = obj.has("type") ? obj.getString("type") : "";

			// An empty link ends here with only a toast, so the page's callback is not answered on
			// this path.
			if (TextUtils.isEmpty(link)) {
				fragment.showToast("分享链接无效");
				return;
			}

			String url = link;
			// An empty icon URL is passed to the dialog as null.
			iconUrl = TextUtils.isEmpty(iconUrl) ? null : iconUrl;
			if (!TextUtils.isEmpty(url)) {
				ShareDialog dialog = new ShareDialog(fragment.getActivity(), url, null, iconUrl,
						title.toString(), description);
				dialog.setListener(new ShareResultCallback(this, function));
				// The type picks the action. "menu" shows the dialog, and "timeline" and "friend"
				// call shareToWeixin with true and false. "copyLink" copies the link, and "sms"
				// sends the dialog's share text with an empty recipient. Any other type, including
				// the empty default, does nothing and leaves the callback unanswered.
				switch (type) {
					case "menu":
						dialog.show();
						break;
					case "timeline":
						dialog.shareToWeixin(true);
						break;
					case "friend":
						dialog.shareToWeixin(false);
						break;
					case "copyLink":
						dialog.copyToClipboard(fragment.getActivity(), url);
						break;
					case "sms" :
						dialog.sendSms("", dialog.getShareText());
						break;
				}
			} else {
				android.widget.Toast.makeText(fragment.getActivity(),
					fragment.getResources().getString(R.string.house_detail_cannot_share),
					android.widget.Toast.LENGTH_LONG
				).show();
			}
		} catch (Exception e) {
			// Parse or dialog errors reply with success false and an empty type.
			function.onCallBack("{\"success\":false,\"type\":\"\"}");
		}
	}
}
