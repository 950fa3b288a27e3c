/*
 * Wraps the Baidu location client. The constructor creates and starts it with a one-second
 * interval, GPS and address lookup, and the inner listener judges each fix. Failed fixes go to the
 * callback while the client keeps running. The first good fix stops the client, is stored on the
 * application object and passed to the callback, and then the callback is cleared, so the next
 * round needs a new one.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;

import java.util.HashMap;
import java.util.Map;

public class LocationHelper {

	/**
	 * 百度开放平台的 API 密钥
	 */
	public static final String API_KEY = "YOUR_BAIDU_API_KEY";

	/**
	 * Location type codes treated as failures, each with a log message. A code that is not listed
	 * passes on to the latitude check.
	 */
	public static final Map<Integer, String> ERROR_MESSAGES = new HashMap<Integer, String>();
	static {
		ERROR_MESSAGES.put(62, "扫描整合定位依据失败,此时定位结果无效");
		ERROR_MESSAGES.put(63, "网络异常，没有成功向服务器发起请求,此时定位结果无效");
		ERROR_MESSAGES.put(68, "网络连接失败时，查找本地离线定位时对应的返回结果");
		// 服务端定位失败
		ERROR_MESSAGES.put(162, "服务端定位失败");
		// 服务端定位失败
		ERROR_MESSAGES.put(163, "服务端定位失败");
		// 服务端定位失败
		ERROR_MESSAGES.put(164, "服务端定位失败");
		// 服务端定位失败
		ERROR_MESSAGES.put(165, "服务端定位失败");
		// 服务端定位失败
		ERROR_MESSAGES.put(167, "服务端定位失败");
		// key无效
		ERROR_MESSAGES.put(166, "key无效");
	}

	private Context context;
	private LocationClient locationClient = null;
	public LocationReceiver locationListener = new LocationReceiver();
	private LocationCallback callback;

	public LocationHelper(Context context) {
		this.context = context;
		initClient();
	}

	private void initClient() {
		// The listener is registered here and again in startLocate, and stopLocate removes it.
		locationClient = new LocationClient(context); 
		locationClient.registerLocationListener(locationListener);

		// 设置定位条件
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
		option.setIsNeedAddress(true); // 需要返回地址信息
		option.setOpenGps(true); // 打开GPS
		locationClient.setLocOption(option);
		locationClient.start(); // 调用此方法开始定位
	}

	public void startLocate() {
		// Does nothing while the client is still running, for example right after construction,
		// since initClient has already started it.
		if (null != locationClient && !locationClient.isStarted()) {
			locationClient.registerLocationListener(locationListener);
			locationClient.start();
			locationClient.requestLocation();
			Log.e("startlocate", "startlocate");
		}
	}

	public void stopLocate() {
		if (locationListener != null) {
			locationClient.unRegisterLocationListener(locationListener);
		}
		if (null != locationClient && locationClient.isStarted()) {
			try {
				locationClient.stop();
			} catch (IllegalArgumentException e) {
			}
		}
		Log.e("stoplocate", "stoplocate");
	}

	private class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			try {
				if (location == null) {
					callback.onLocated(false, location);
				} else if (ERROR_MESSAGES.containsKey(location.getLocType())) {
					Log.e("BaiduLoc_Error",
							ERROR_MESSAGES.get(location.getLocType()));
					callback.onLocated(false, location);
				} else if (("" + location.getLatitude())
						.indexOf("4.9E-324") >= 0) {
					// Reached when the latitude prints as 4.9E-324, the smallest positive double,
					// which is taken to mean there was no real fix.
					callback.onLocated(false, location);
				} else {
					Log.e("定位", "Loc:Addr-->" + location.getAddrStr()
							+ " 经纬度-->:" + location.getLatitude() + "#"
							+ location.getLongitude() + " code:"
							+ location.getLocType());
					// Stopping first means no further fixes arrive for this round.
					stopLocate();
					CustomerApplication.getInstance().setLocation2(location);
					if (callback != null) {
						callback.onLocated(true, location);
					}
					// Cleared after one success, so later fixes never reach the same callback.
					callback = null;
				}

			} catch (Exception e) {
				Logger.logException(e);
			}

		}
	}

	public interface LocationCallback {
		public void onLocated(boolean succeed, BDLocation location);
	}

	public void setCallback(LocationCallback callback) {
		this.callback = callback;
	}
}
