package com.prinonia.mobile.library.volley.framwork;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinonia.mobile.NewHouseSDK;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 新房接口的 Volley 请求。
 * <p>
 * 服务器返回的信封为 {"code": "...", "msg": "...", "data": ...}：code 为 "0" 或 "00000" 时成功，
 * data 按请求的 Type 用 Gson 解析后回调 onResponse(data, code, msg)；其他 code 回调
 * onFail(data, code, msg)，data 能解析时一并传出，否则为 null。网络错误和无法解析的返回回调 onError。
 * 回调都在主线程。
 */
public class VolleyJsonHelper {

    private static final String[] SUCCESS_CODES = {"0", "00000"};
    private static final String DEFAULT_CHARSET = "UTF-8";

    private Context mContext;
    private int mMethod;
    private Type mType;
    private String mUrl;
    private UIDataListener mDataListener;
    private byte[] mBody;
    private Map<String, String> mHeader = new HashMap<String, String>();

    public VolleyJsonHelper(Context context, int method, Type type, String url, UIDataListener dataListener) {
        mContext = context;
        mMethod = method;
        mType = type;
        mUrl = url;
        mDataListener = dataListener;
    }

    public void setBody(byte[] body) {
        mBody = body;
    }

    public void setHeader(Map header) {
        mHeader = header;
    }

    /**
     * 把请求加入 SDK 的请求队列，tag 用于 ServerController.cancelRequest 取消
     */
    public void getResponseInfo(String tag) {
        JsonRequest request = new JsonRequest();
        request.setTag(tag);
        request.setShouldCache(false);
        NewHouseSDK.getInstance().getmQueue(mContext).add(request);
    }

    /**
     * 解析后的返回
     */
    private static class ResponseInfo {
        boolean success;
        String code;
        String msg;
        Object data;
    }

    private class JsonRequest extends Request<ResponseInfo> {

        JsonRequest() {
            super(mMethod, mUrl, new ErrorListener());
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return mHeader != null ? mHeader : super.getHeaders();
        }

        @Override
        public String getBodyContentType() {
            if (mHeader != null && mHeader.get("Content-Type") != null) {
                return mHeader.get("Content-Type");
            }
            return super.getBodyContentType();
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            return mBody;
        }

        @Override
        protected Response<ResponseInfo> parseNetworkResponse(NetworkResponse response) {
            try {
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, DEFAULT_CHARSET));
                Gson gson = new Gson();
                JsonObject root = gson.fromJson(json, JsonObject.class);
                ResponseInfo info = new ResponseInfo();
                info.code = getString(root, "code");
                info.msg = getString(root, "msg");
                info.success = isSuccess(info.code);
                JsonElement data = root.get("data");
                if (data != null && !data.isJsonNull() && mType != null) {
                    try {
                        info.data = gson.fromJson(data, mType);
                    } catch (RuntimeException e) {
                        // 失败时的 data 可能与成功时的类型不同
                        if (info.success) {
                            throw e;
                        }
                    }
                }
                return Response.success(info, HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            } catch (RuntimeException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(ResponseInfo info) {
            if (mDataListener == null) {
                return;
            }
            if (info.success) {
                mDataListener.onResponse(info.data, info.code, info.msg);
            } else {
                mDataListener.onFail(info.data, info.code, info.msg);
            }
        }
    }

    private class ErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (mDataListener != null) {
                mDataListener.onError(error);
            }
        }
    }

    private static String getString(JsonObject root, String key) {
        JsonElement element = root == null ? null : root.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static boolean isSuccess(String code) {
        for (String successCode : SUCCESS_CODES) {
            if (successCode.equals(code)) {
                return true;
            }
        }
        return false;
    }
}
