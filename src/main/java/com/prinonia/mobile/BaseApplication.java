/*
 * Keeps the running Application in a static field, set in onCreate or debug, so getApplication
 * returns null until then.
 */
package com.prinonia.mobile;

import android.app.Application;

import com.prinonia.mobile.customer.util.LogUtils;

public class BaseApplication extends Application{
	
	private final String TAG = LogUtils.getTag(getClass());
	
	
	protected void debug(String msg) {
		LogUtils.debug(TAG, msg);
		mContext = this;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
	}
	
	
	/**
	 * Static so getApplication works without an instance.
	 */
	private static BaseApplication mContext = null;
	
	
	public static BaseApplication getApplication() {
		return mContext;
	}
}
