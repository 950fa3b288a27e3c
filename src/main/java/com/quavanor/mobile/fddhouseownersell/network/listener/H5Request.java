package com.quavanor.mobile.fddhouseownersell.network.listener;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A request made for a web page through the JS bridge: the whole answer body goes to the
 * callback's success as a String, unparsed, so the page reads the envelope itself.
 */
public class H5Request extends Request<String> {

    private final Context context;
    private final ApiCallback callback;
    private Map<String, String> headers = new HashMap<String, String>();
    private byte[] body;

    public H5Request(Context context, int method, String url, ApiCallback callback) {
        super(method, url, null);
        this.context = context;
        this.callback = callback;
        setShouldCache(false);
    }

    public void setHeaders(HashMap headers) {
        this.headers = headers;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void send(String tag) {
        setTag(tag);
        CustomerApplication.getInstance().getRequestQueue().add(this);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return body;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data, "UTF-8");
            return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String text) {
        if (callback != null) {
            callback.onSuccess(text, "", "");
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
