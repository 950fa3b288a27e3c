package com.quavanor.xllc.ddqb.lib.util;

/**
 * Holds the shared CommonUtility instance.
 */
public class UtilityHolder {
	
	/**
	 * Created eagerly when this class loads; getInstance always returns this one object.
	 */
	static CommonUtility utility = new CommonUtility();
}
