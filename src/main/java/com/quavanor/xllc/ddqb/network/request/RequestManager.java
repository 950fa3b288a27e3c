/*
 * Builds Volley requests and adds them to a shared static RequestQueue. sendHttpReques picks the
 * method: GET and DELETE put params into the URL, while POST and PUT pass the RequestParams to
 * ByteArrayRequest as the body. Every request gets a fresh JsonResponseListener and
 * HttpErrorListener wrapping the caller's RequestCallback. getInstance creates the queue on first
 * use, and addRequest uses it directly, so getInstance must run before any request is sent.
 */
package com.quavanor.xllc.ddqb.network.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.quavanor.xllc.ddqb.d.AppContext;
import com.quavanor.xllc.ddqb.log.AppLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求管理器
 */
public class RequestManager {
    public static final String TAG = "RequestManager";
    /**
     * Set by getInstance and shared by all static helpers and cancelAll.
     */
    public static RequestQueue mRequestQueue = null;

    /**
     * Package-private; the one shared instance is the one held by RequestManagerHolder.
     */
    RequestManager() {
    }

    public static RequestManager getInstance() {
        // The queue is created only on the first call and uses the application context, so it
        // outlives any single screen.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(AppContext.getContext());
        }
        return RequestManagerHolder.requestManager;
    }

    private static void get(String url, Object tag, RequestCallback callback) {
        get(url, tag, null, callback);
    }

    private static void get(String url, Object tag, RequestParams params, RequestCallback callback) {
        if (params != null) {
            //如果只有一个参数，走RESTful风格的url包装
            if (params.getParamsList().size() == 1) {
                // A single parameter becomes a path segment, with the key dropped and the value
                // URL-encoded; for example, url ".../user" with id=7 becomes ".../user/7".
                StringBuffer urlBuffer = new StringBuffer(url);
                urlBuffer.append("/");
                for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
                    try {
                        urlBuffer.append(URLEncoder.encode(entry.getValue(), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        urlBuffer.append(entry.getValue());
                    }
                }
                url = urlBuffer.toString();
            } else {
                StringBuffer urlBuffer = new StringBuffer(url);
                // If printoutMsg returns an empty string (send type 2, or no params), the
                // one-character cut below removes the "?" itself and leaves the URL unchanged.
                urlBuffer.append("?").append(params.printoutMsg());
                // printoutMsg ends with "&", which is cut off, e.g. "a=1&b=2&" gives "?a=1&b=2".
                url = urlBuffer.toString().substring(0, urlBuffer.length() - 1);
            }
        }

        // GET passes no body; all parameters are already in the URL.
        ByteArrayRequest request = new ByteArrayRequest(Request.Method.GET, url, null
                , responseListener(callback)
                , responseError(callback));

        addRequest(request, tag);
    }

    private static void post(String url, Object tag, RequestCallback callback) {
        post(url, tag, null, callback);
    }

    private static void post(String url, Object tag, RequestParams params, RequestCallback callback) {
        // The RequestParams becomes the body, and its sendType decides whether that is
        // form-encoded or multipart.
        ByteArrayRequest request = new ByteArrayRequest(Request.Method.POST, url, params
                , responseListener(callback)
                , responseError(callback));
        addRequest(request, tag);
    }

    private static void put(String url, Object tag, RequestParams params, RequestCallback callback) {
        ByteArrayRequest request = new ByteArrayRequest(Request.Method.PUT, url, params
                , responseListener(callback)
                , responseError(callback));

        addRequest(request, tag);
    }

    private static void delete(String url, Object tag, RequestParams params, RequestCallback callback) {
        if (params != null) {
            // Unlike GET, the trailing "&" is kept (for example, "a=1&" gives "url?a=1&"), and the
            // same params are also passed as the body.
            StringBuffer urlBuffer = new StringBuffer(url);
            urlBuffer.append("?").append(params.printoutMsg());
            url = urlBuffer.toString();
        }
        ByteArrayRequest request = new ByteArrayRequest(Request.Method.DELETE, url, params
                , responseListener(callback)
                , responseError(callback));

        addRequest(request, tag);
    }

    private static void addRequest(Request<?> request, Object tag) {
        // An untagged request cannot be reached by cancelAll(tag).
        if (tag != null) {
            request.setTag(tag);
        }
        // 60-second timeout, no retries, backoff multiplier 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000
                , 0
                , 1.0F));

        mRequestQueue.add(request);
    }

	/*********************************** 普遍适用的提交方式 *********************************/

    public void sendHttpReques(String url, Object tag, RequestParams params, RequestCallback callback, int action) {
        AppLogger.getInstance().logInfo(TAG, "**********************************Http**********************************");
        AppLogger.getInstance().logInfo(TAG, url);
        // Any action other than GET, POST, PUT or DELETE sends nothing, and the callback never
        // fires.
        switch (action) {
            case Request.Method.GET:
                get(url, tag, params, callback);
                break;

            case Request.Method.POST:
                if (params != null) {
                    // Called only so that each parameter is logged; the returned string is not
                    // used.
                    params.printoutMsg();
                }
                post(url, tag, params, callback);
                break;
            case Request.Method.PUT:
                if (params != null) {
                    params.printoutMsg();
                }
                put(url, tag, params, callback);
                break;
            case Request.Method.DELETE:
                delete(url, tag, params, callback);
                break;
        }
    }

    public static void cancelAll(Object obj) {
        // Does nothing if getInstance has not yet created the queue.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(obj);
        }
    }

    /**
     * Each call returns a new listener bound to this request's callback, so requests never share a
     * callback.
     */
    protected static Response.Listener<byte[]> responseListener(RequestCallback callback) {
        return new JsonResponseListener(callback);
    }

    protected static Response.ErrorListener responseError(RequestCallback callback) {
        return new HttpErrorListener(callback);
    }
}
