/*
 * Sends the sign request to the HOST_INTERIOR_CUSTOMER_TRADING host for the active environment
 * through RequestManager's Volley queue.
 */
package com.quavanor.xllc.sdk.net;

import android.content.Context;

import com.android.volley.toolbox.Volley;
import com.quavanor.xllc.sdk.api.HostEnv;
import com.quavanor.xllc.sdk.request.RequestManager;
import com.quavanor.xllc.sdk.request.RequestParams;
import com.quavanor.xllc.sdk.request.ResponseCallback;

public class HttpRequester implements SignApi {

    public static Context context = null;

    /**
     * Stores the context in a static field and replaces RequestManager's shared queue, so a new
     * instance must exist before getSignAndTimeSpace runs.
     */
    public HttpRequester(Context context) {
        this.context = context;
        RequestManager.mRequestQueue = Volley.newRequestQueue(context);
    }

    @Override
    public void getSignAndTimeSpace(String token, ResponseCallback listener) {
        String url = HostEnv.HOST_INTERIOR_CUSTOMER_TRADING.getHost();

        RequestParams params = new RequestParams(0);
        // String.valueOf turns a null token into the text "null" instead of throwing.
        params.put("token", String.valueOf(token));
        RequestManager.getInstance().sendHttpReques(url, context, params, listener, 1);
    }
}
