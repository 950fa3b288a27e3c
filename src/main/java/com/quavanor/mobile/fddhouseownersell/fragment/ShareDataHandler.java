/*
 * Bridge handler through which the page supplies share metadata ahead of time. Each of title,
 * link_url, icon_url and description present in the JSON overwrites the matching WebFragment
 * field, and absent keys keep earlier values. The callback is stored as shareCallback so that a
 * later share result can be reported to the page.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

class ShareDataHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
	final WebFragment fragment;
	ShareDataHandler(WebFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handler(String s, com.github.lzyzsd.jsbridge.CallBackFunction function) {
		try {
			JSONObject obj = NBSJSONObjectInstrumentation.init(s);
			if (obj.has("title"))
				fragment.shareTitle = obj.getString("title");
			if (obj.has("link_url"))
				fragment.shareLink = obj.getString("link_url");
			if (obj.has("icon_url"))
				fragment.shareIconUrl = obj.getString("icon_url");
			if (obj.has("description"))
				fragment.shareDescription = obj.getString("description");
			fragment.shareCallback = function;
		} catch (Exception e) {
			// A parse failure replies at once with success false and an empty type. shareCallback
			// stays unchanged, though fields set before the failing key keep their new values.
			function.onCallBack("{\"success\":false,\"type\":\"\"}");
		}
	}
}
