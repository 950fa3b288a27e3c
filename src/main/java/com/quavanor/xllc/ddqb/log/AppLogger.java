package com.quavanor.xllc.ddqb.log;

import android.util.Log;

/**
 * 按级别分装日志输出的逻辑
 * 
 */
public class AppLogger {
	private static final String TAG = "DDDai--";
	private static AppLogger debug;
	
	private AppLogger() {
		
	}
	
	/**
	 * The lazy creation is unsynchronized, so concurrent first calls may each build an instance;
	 * the object has no state, so this is harmless.
	 */
	public static AppLogger getInstance() {
		if (debug == null) {
			debug = new AppLogger();
		}
		return debug;
	}
	
	/**
	 * 错误日志信息
	 * @param key
	 * @param value
	 * 
	 */
	public void logError(String key, String value) {
	}
	
	/**
	 * 详细日志信息
	 * @param key
	 * @param value
	 * 
	 */
	public void logVerbose(String key, String value) {
	}
	
	/**
	 * 信息日志信息
	 * @param key
	 * @param value
	 * 
	 */
	public void logInfo(String key, String value) {
			// Info messages are written at error level, and the tag is the prefix joined to the
			// key.
			Log.e(TAG + key, value);
	}
}
