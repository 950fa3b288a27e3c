/*
 * Sends JSON bodies as HTTP POST requests to a fixed base address and returns the response body as
 * a string. All calls go through the static execute method. It lazily builds one shared HttpClient
 * backed by a thread-safe connection pool, so concurrent requests reuse the same client and its
 * timeouts.
 */
package com.prinonia.mobile.customer.manager;

import com.prinonia.mobile.NewHouseSDK;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 提供服务器请求接口
 */
public class NetManager {
	private static final int REQUEST_TIMEOUT = 10 * 1000;// 设置请求超时10秒钟
	private static final int SO_TIMEOUT = 15 * 1000; // 设置等待数据超时时间15秒钟
	private static HttpClient httpClient = null;
	/**
	 * Method names are appended with no separator, so this base must end with '/'.
	 */
	public static String address = "http://api.newhouse.example/";

	private static NetManager _instance = null;

	/**
	 * Created lazily on the first call. execute and getHttpClient are static and need no instance.
	 */
	public static NetManager getInstance() {
		if (_instance == null) {
			_instance = new NetManager();
		}
		return _instance;
	}

	private NetManager() {

	}

	// 创建HTTP连接
	private synchronized static HttpClient getHttpClient() {
		// Synchronized on the class, so concurrent first callers cannot build two clients. Later
		// calls return the cached one.
		if (null == httpClient) {
			HttpParams params = new BasicHttpParams();
			// Waits at most 1000 ms for a free pooled connection. This is separate from the 10 s
			// connect timeout and 15 s read timeout set next.
			ConnManagerParams.setTimeout(params, 1000);
			HttpConnectionParams.setConnectionTimeout(params, REQUEST_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
			// Sends an Expect: 100-continue header, so the server can reject a request before the
			// body is uploaded.
			HttpProtocolParams.setUseExpectContinue(params, true);
			HttpConnectionParams.setStaleCheckingEnabled(params, false);
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			HttpClientParams.setRedirecting(params, false);// 不自动重定向
			HttpConnectionParams.setTcpNoDelay(params, true);// 是否tcpNoDelay

			// 设置http和https支持
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));

			ClientConnectionManager manager = new ThreadSafeClientConnManager(
					params, registry);
			httpClient = new DefaultHttpClient(manager, params);
		}
		return httpClient;
	}

	public static String execute(String Method, String json) {
		String result = "";
		// Any failure is printed and leaves result as "". That includes a timeout, an I/O error or
		// a null entity. An empty string therefore stands for both a failed call and an empty
		// body.
		try {
			// Example: with Method "a/b", the URL is the base address followed directly by a/b.
			HttpPost request = new HttpPost(address + Method);
			// Sent on every request, using the SDK's current city id turned into text by string
			// concatenation.
			request.addHeader("cityId", "" + NewHouseSDK.getInstance().getcityId());
			request.setEntity(new StringEntity(json, HTTP.UTF_8));
			HttpClient client = getHttpClient();
			HttpResponse response = null;
			if (client instanceof HttpClient) {
				response = NBSInstrumentation.execute((HttpClient) client, request);
			} else {
				response = client.execute(request);
			}
			// Redirects are not followed, so a 3xx response's body is returned as is.
			result = EntityUtils.toString(response.getEntity());
		} catch (Exception e ) {
			e.printStackTrace();
		}

		return result;
	}

}
