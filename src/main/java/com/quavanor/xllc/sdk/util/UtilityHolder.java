/*
 * Creates the single Utility that Utility.getInstance returns, once, when this class is
 * initialized.
 */
package com.quavanor.xllc.sdk.util;

public class UtilityHolder {
	static Utility utility = null;
	static {
		utility = new Utility();
	}
}
