/*
 * Sends one request through the app's Volley queue and turns its answer into exactly one callback.
 * parseNetworkResponse only decodes the bytes as UTF-8 text, on Volley's worker thread.
 * deliverResponse then reads the envelope and calls onSuccess, onFailure or onError. The caller
 * sets headers and body before send, which tags and queues the request.
 */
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
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * One call to the app server. The answer is the envelope {"code": "...", "msg": "...", "data": ...};
 * code "00000" is success and "data" is parsed with Gson into the given type, any other code is a
 * failure that hands on code and msg.
 */
public class JsonRequest<T> extends Request<String> {

    public static final String SUCCESS_CODE = "00000";

    private final Context context;
    private final Type type;
    protected final ApiCallback callback;
    /**
     * Starts empty, so a request without setHeaders sends no extra headers; setHeaders replaces
     * this map rather than adding to it.
     */
    private Map<String, String> headers = new HashMap<String, String>();
    private byte[] body;

    public JsonRequest(Context context, int method, Type type, String url, ApiCallback callback) {
        this(context, method, type, url, callback, true);
    }

    /**
     * @param shouldCache false keeps the answer out of Volley's cache
     */
    public JsonRequest(Context context, int method, Type type, String url, ApiCallback callback, boolean shouldCache) {
        // No error listener is given because deliverError is overridden to go to the callback.
        super(method, url, null);
        this.context = context;
        this.type = type;
        this.callback = callback;
        setShouldCache(shouldCache);
    }

    public void setHeaders(HashMap headers) {
        this.headers = headers;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    /**
     * Tags the request, so screens can cancel it with getRequestQueue().cancelAll(tag), and queues
     * it.
     */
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
        // Null until setBody is called.
        return body;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data, "UTF-8");
            // Cache headers are parsed so that a cached request can be answered from Volley's
            // cache while they allow it.
            return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String text) {
        if (callback == null) {
            return;
        }
        String code;
        String msg;
        Object data;
        try {
            JsonObject envelope = new JsonParser().parse(text).getAsJsonObject();
            // A missing or null code becomes "", which is not the success code, so such an answer
            // goes to onFailure.
            code = envelope.has("code") && !envelope.get("code").isJsonNull() ? envelope.get("code").getAsString() : "";
            msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
            // data is parsed only on success; a failure always passes null.
            data = SUCCESS_CODE.equals(code) ? parseData(envelope.get("data")) : null;
        } catch (Exception e) {
            // A body that is not a JSON object, or data that Gson cannot map to type, ends here as
            // onError rather than onFailure.
            callback.onError(new ParseError(e));
            return;
        }
        // Example: for {"code":"10001","msg":"no"} the callback gets onFailure(null, "10001",
        // "no").
        if (SUCCESS_CODE.equals(code)) {
            callback.onSuccess(data, code, msg);
        } else {
            callback.onFailure(data, code, msg);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    /**
     * A String type takes a JSON string as it is and any other JSON as its text; Void and a
     * missing field give null.
     */
    private Object parseData(JsonElement data) {
        // A null type is treated like Void.
        if (data == null || data.isJsonNull() || type == null || type == Void.class) {
            return null;
        }
        if (type == String.class) {
            // Example: with the String type, "abc" gives abc, while {"a":1} gives the text
            // {"a":1}.
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        return new Gson().fromJson(data, type);
    }
}
