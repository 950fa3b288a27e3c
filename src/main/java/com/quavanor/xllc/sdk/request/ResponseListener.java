/*
 * Decodes a Volley response body as UTF-8 JSON and reads its code, msg and data fields through
 * Utility.parseJson. It reports success to the callback when code is 0; otherwise it toasts msg
 * and reports an error.
 */
package com.quavanor.xllc.sdk.request;

import android.widget.Toast;

import com.android.volley.Response;
import com.quavanor.xllc.sdk.net.HttpRequester;
import com.quavanor.xllc.sdk.util.Utility;

import java.io.UnsupportedEncodingException;

final class ResponseListener implements Response.Listener<byte[]> {
	final ResponseCallback callback;
	ResponseListener(final ResponseCallback callback){
		this.callback=callback;
	}

	@Override
	public void onResponse(byte[] response) {
		try {
			String json = new String(response, "UTF-8");

			String code = Utility.parseJson(json, "code");
			String msg = Utility.parseJson(json, "msg");
			String data = Utility.parseJson(json, "data");

			// The code is compared as a string, so only "0" counts as success.
			if(code.equals("0")){
				callback.requestSuccess(code, msg, data);
			}else{
				if(HttpRequester.context!=null){
					Toast.makeText(HttpRequester.context, msg, Toast.LENGTH_LONG).show();
				}
				callback.requestError(code, msg, data);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			if(HttpRequester.context!=null){
				Toast.makeText(HttpRequester.context, "网络服务器异常", Toast.LENGTH_LONG).show();
			}
			// A decoding failure is reported as code -1 with no data.
			callback.requestError("-1", "网络服务器异常", null);
		}
	}
}
