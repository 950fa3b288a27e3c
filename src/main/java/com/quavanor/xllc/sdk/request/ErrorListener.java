package com.quavanor.xllc.sdk.request;

import android.widget.Toast;

import com.quavanor.xllc.a.c.a.r;
import com.quavanor.xllc.a.c.a.w;
import com.quavanor.xllc.sdk.net.HttpRequester;

final class ErrorListener implements r.a_2 {
	final ResponseCallback callback;
	ErrorListener(final ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(w error) {
		// The toast only shows when HttpRequester.context is set; the callback is called either
		// way.
		if(HttpRequester.context!=null){
			Toast.makeText(HttpRequester.context, "网络请求出错", Toast.LENGTH_LONG).show();
		}
		callback.requestHttpError(error);

	}
}
