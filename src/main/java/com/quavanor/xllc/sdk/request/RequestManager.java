/*
 * Sends Volley HTTP requests through one shared static queue. sendHttpReques maps a type code to
 * GET, POST, PUT or DELETE, and the private helpers shape the URL and build an HttpRequest whose
 * listeners turn the result into ResponseCallback calls. addRequest then tags the request, sets
 * the retry policy and enqueues it. Only getInstance creates the queue, so it must run before any
 * request is sent or cancelAll has an effect.
 */
package com.quavanor.xllc.sdk.request;

import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quavanor.xllc.common.LogUtil;
import com.quavanor.xllc.sdk.SdkApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class RequestManager {
	public static final String TAG = "RequestManager";

	/**
	 * Shared by all callers; stays null until getInstance first runs.
	 */
	public static RequestQueue mRequestQueue =null;

	RequestManager() {
	}

	/**
	 * 实例
	 */
	public static RequestManager getInstance(){
		// Lazy creation with no locking; the first call builds the queue from the SDK application
		// context.
		if(mRequestQueue==null){
			mRequestQueue = Volley.newRequestQueue(SdkApplication.getContext());
		}
		return RequestManagerHolder.requestManager;
	}

	/**
	 * Http Get方式
	 * 
	 * @param url
	 * @param tag
	 * @param callback
	 */
	private static void get(String url, Object tag,
							ResponseCallback callback) {
		get(url, tag, null, callback);
	}

	
	/**
	 * Http Get方式
	 * 
	 * @param url
	 * @param tag
	 * @param params
	 * @param callback
	 */
	private static void get(String url, Object tag, RequestParams params,
							ResponseCallback callback) {

		if (params!=null) {
			// a single parameter is appended as a path segment
			if(params.getParamsList().size()==1){
				StringBuffer sb = new StringBuffer(url);
				sb.append("/");
				for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
					try {
						sb.append(URLEncoder.encode(entry.getValue(),"utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						sb.append(entry.getValue());
					}
				}
				url = sb.toString();
			}else{
				StringBuffer sb = new StringBuffer(url);
				sb.append("?").append(params.printoutMsg());
				String tmp = sb.toString();
				// Drops the last character, the trailing '&' that printoutMsg leaves: a=1&b=2& on
				// url u gives u?a=1&b=2.
				url = tmp.substring(0, sb.length() -1);				
			}
		}
		// Method code 0 matches the GET case of sendHttpReques; the body is null because the
		// parameters are already in the URL.
		HttpRequest request = new HttpRequest(0, url, null,
				responseListener(callback),
				responseError(callback));

		addRequest(request, tag);
	}

	/**
	 * Http Post方式
	 * 
	 * @param url
	 * @param tag
	 * @param callback
	 */
	private static void post(String url, Object tag,
							 ResponseCallback callback) {
		post(url, tag, null, callback);
	}

	
	/**
	 * Http Post方式
	 * 
	 * @param url
	 * @param tag
	 * @param params
	 * @param callback
	 */
	private static void post(String url, Object tag, RequestParams params,
							 ResponseCallback callback) {
		HttpRequest request = new HttpRequest(1, url, params,
				responseListener(callback),
				responseError(callback));

		addRequest(request, tag);
	}

	/**
	 * @param url
	 * @param tag
	 * @param params
	 * @param callback
	 */
	private static void put(String url, Object tag, RequestParams params,
							ResponseCallback callback) {
		HttpRequest request = new HttpRequest(2, url, params,
				responseListener(callback),
				responseError(callback));

		addRequest(request, tag);
	}

	private static void delete(String url, Object tag, RequestParams params,
							ResponseCallback callback) {
		if (params!=null) {
				StringBuffer sb = new StringBuffer(url);
				sb.append("?").append(params.printoutMsg());
				// The query keeps printoutMsg's trailing '&', and params are still passed to the
				// request as well.
				url = sb.toString();
		}
		HttpRequest request = new HttpRequest(3, url, params,
				responseListener(callback),
				responseError(callback));

		addRequest(request, tag);
	}

	private static void addRequest(Request<?> request, Object tag) {
		if (tag != null) {
			request.setTag(tag);
		}
		// 60 000 ms timeout, zero retries and a backoff multiplier of 1, so each request is tried
		// once.
		request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0F));
		mRequestQueue.add(request);
	}

	/**
	 * 发送HTTP请求
	 * @param url 请求URL
	 * @param tag 标签,可根据标签取消特定请求
	 * @param params 参数集合
	 * @param callback 请求结果回调接口
	 * @param type  0为get请求，1为Post请求，2为Put，3为delete
	 */
	public  void sendHttpReques(String url, Object tag,
			RequestParams params, ResponseCallback callback, int type) {
		
		LogUtil.i(TAG,"**********************************Http**********************************");

		LogUtil.i(TAG,url);
		
		// Any type other than 0 to 3 sends nothing and never reaches the callback.
		switch (type) {
			case 0:
				get(url, tag, params, callback);
				break;
			case 1:
				// printoutMsg is called here only for its log output; the returned string is
				// discarded.
				if(params!=null){
					params.printoutMsg();
				}
				post(url, tag, params, callback);
				break;
			case 2:
				if(params!=null){
					params.printoutMsg();
				}
				put(url, tag, params, callback);
				break;
			case 3:
				delete(url, tag, params, callback);
				break;
			default:
				break;
		}
	}

	/**
	 * 
	 * 取消某个TAG的所有 请求
	 * 
	 */
	public static void cancelAll(Object tag) {
		if(mRequestQueue!=null){
			// Cancels every queued or running request that was given this same tag object in
			// addRequest.
			mRequestQueue.cancelAll(tag);
		}
	}

	/**
	 * 响应监听
	 */
	protected static Response.Listener<byte[]> responseListener(final ResponseCallback callback) {
		return new ResponseListener(callback);
	}

	/**
	 * 监听错误
	 */
	protected static Response.ErrorListener responseError(final ResponseCallback callback) {
		return new ErrorListener(callback);
	}
}
