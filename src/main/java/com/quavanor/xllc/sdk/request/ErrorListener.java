/*
 * Passes Volley's HTTP failures on to a ResponseCallback. It shows a long toast when
 * HttpRequester.context is set, then hands the VolleyError unchanged to requestHttpError.
 */
package com.quavanor.xllc.sdk.request;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavanor.xllc.sdk.net.HttpRequester;

final class ErrorListener implements Response.ErrorListener {
	final ResponseCallback callback;
	ErrorListener(final ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if(HttpRequester.context!=null){
			Toast.makeText(HttpRequester.context, "网络请求出错", Toast.LENGTH_LONG).show();
		}
		callback.requestHttpError(error);

	}
}
