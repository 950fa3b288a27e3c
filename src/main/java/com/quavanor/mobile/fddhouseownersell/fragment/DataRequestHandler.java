/*
 * Serves the page's "data" bridge call by sending an HTTP request through FddApiClient for it. The
 * JSON argument gives the path, the method and the body, and the response goes back through a
 * DataRequestCallback. The fragment's requestTag is shared state, so each new call cancels the one
 * still in flight before it.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.text.TextUtils;

import com.android.volley.Request;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

class DataRequestHandler implements com.github.lzyzsd.jsbridge.BridgeHandler {
	final WebFragment fragment;
	DataRequestHandler(WebFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handler(final String s, final com.github.lzyzsd.jsbridge.CallBackFunction function) {
		try {
			// Only a page whose current URL is on the app server host may use this call; any other
			// page gets code -1 and nothing is sent.
			if (!FddApiClient.getInstance(fragment.getActivity()).isAppServerHost(fragment.webView.getUrl())) {
				function.onCallBack("{\"code\": \"-1\"}");
				return;
			}
			JSONObject obj = NBSJSONObjectInstrumentation.init(s);
			String path = obj.has("path") ? obj.getString("path") : "";
			int method = Request.Method.GET;
			if (obj.has("methodString")) {
				String req = obj.getString("methodString");
				// Method names must match exactly, so any other value, such as "post", leaves the
				// request as GET.
				switch (req) {
					case "GET":
						method = Request.Method.GET;
						break;
					case "POST":
						method = Request.Method.POST;
						break;
					case "PUT":
						method = Request.Method.PUT;
						break;
					case "DELETE":
						method = Request.Method.DELETE;
						break;
				}
			}
			String dataString = "";
			if (obj.has("dataString")) {
				dataString = obj.getString("dataString");
			}
			ApiCallback callback = new DataRequestCallback(this, function);
			// Cancelling by the stored tag means a page that fires two requests quickly only ever
			// gets an answer for the second.
			if (!TextUtils.isEmpty(fragment.requestTag)) {
				CustomerApplication.getInstance().getRequestQueue().cancelAll(fragment.requestTag);
			}
			fragment.requestTag = FddApiClient.getInstance(fragment.getActivity()).requestH5Data(path, method, dataString, callback);
		} catch (Exception e) {
			function.onCallBack("{\"code\": \"-1\"}");
		}
	}
}
