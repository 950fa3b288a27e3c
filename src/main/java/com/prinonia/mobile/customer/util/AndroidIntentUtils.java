/*
 * Starts activities by class, with optional Serializable extras and an optional request code;
 * every overload funnels into the five-argument jumpInterface, which fills the Intent and chooses
 * between startActivity and startActivityForResult.
 */
package com.prinonia.mobile.customer.util;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * 跳转到界面
 */
public class AndroidIntentUtils {

	public static void jumpInterface(Activity activity,
			Class<? extends Activity> cls) {
		jumpInterfaceSingle(activity, cls, null, null);
	}
	

    public static void jumpInterfaceSingle(Activity activity, Class<? extends Activity> cls, String key, Serializable object) {
        jumpInterfaceSingle(activity, cls, key, object, null);
    }

	public static void jumpInterfaceSingle(Activity activity,
                                           Class<? extends Activity> cls, String key, Serializable object, Integer requestCode) {
		String[] keyArray = null;
		Serializable[] objectArray = null;
		// A null key means no extras are added at all, even when an object is given.
		if (key != null){
			keyArray = new String[] { key };
			objectArray = new Serializable[]{object};
		}

		jumpInterface(activity, cls, keyArray, objectArray, requestCode);
	}

	/**
	 * 界面跳转
	 */
	public static void jumpInterface(Activity activity,
			Class<? extends Activity> cls, String[] key, Serializable[] object) {
		jumpInterface(activity, cls, key, object, null);
	}

	public static void jumpInterface(Activity activity,
			Class<? extends Activity> cls, String[] key, Serializable[] object,
			Integer requestCode) {
		Intent intent = new Intent();
		if (key != null){
			int size = key.length;
			// Keys and values pair up by index, so the object array must be at least as long as
			// the key array.
			for (int i = 0; i < size; i++) {
				intent.putExtra(key[i], object[i]);
			}
		}

		intent.setClass(activity, cls);

		// A null request code starts the activity without expecting a result; any value, including
		// 0, goes to startActivityForResult.
		if (requestCode == null) {
			activity.startActivity(intent);
		}else{
			activity.startActivityForResult(intent, requestCode);
		}
	}
}
