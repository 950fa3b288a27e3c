package com.quavanor.mobile.fddhouseownersell.fragment;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

class ShareDataHandler implements com.github.lzyzsd.jsbridge.a_2 {
	final WebFragment fragment;
	ShareDataHandler(WebFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void a(String s, com.github.lzyzsd.jsbridge.f function) {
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
			function.a("{\"success\":false,\"type\":\"\"}");
		}
	}
}
