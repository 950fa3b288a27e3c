/*
 * Defines string key names used for saved preference entries.
 */
package com.quavanor.xllc.ddqb.common.prefs;

public class PrefKeys {
	
	public final static String KEY_REMEMBER = "remember";

}
