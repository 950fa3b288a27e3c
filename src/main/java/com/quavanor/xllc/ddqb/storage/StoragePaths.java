/*
 * Builds per-user folder paths under a fixed app folder on external storage, one path per image
 * kind, each ending in a slash so a file name can be appended.
 */
package com.quavanor.xllc.ddqb.storage;

import android.os.Environment;

public class StoragePaths {

	private static final String DEFAULT_TEMP_FOLDER = "/temp";

	private static final String HUKOU_FLODER = "/hukou";

	private static final String DEFAULT_FOLDER_NAME = "/dddai";

	private static final String YYZZ_FLODER = "/yyzz";
	
	private static final String SHEBAO_FLODER = "/shebao";
	
	private static final String JIEHUN_FLODER = "/jiehun";
	
	private static final String ID_FLODER = "/id";
	
	private static final String ADDR_FLODER = "/addr";
	
	private static final String ZICHAN_FLODER = "/zichan";
	
	private static final String GONGPAI_FLODER = "/gongpai";

	/**
	 * Read once when the class loads, so later changes to the external storage location are not
	 * picked up.
	 */
	private static final String DEFAULT_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

	public static final String DEFAULT_FOLDER_PATH = DEFAULT_ROOT + DEFAULT_FOLDER_NAME;

	public static String buildStoragePath(String cellphone) {

		// For cellphone u1 this gives root + /dddai/.u1/temp/; the leading dot hides the user
		// folder in Unix-style listings.
		return DEFAULT_FOLDER_PATH + "/" + "." + cellphone + DEFAULT_TEMP_FOLDER + "/";
	}

	public static String buildYYZZStoragePath(String cellphone) {

		// This path has no dot before cellphone, so u1 gives /dddai/u1/yyzz/ under the root, a
		// different user folder from the other kinds.
		return DEFAULT_FOLDER_PATH + "/" + cellphone + YYZZ_FLODER + "/";
	}

	public static String buildHukouStoragePath(String cellphone) {

		// A null cellphone is not rejected; string concatenation turns it into .null.
		return DEFAULT_FOLDER_PATH + "/" + "." + cellphone + HUKOU_FLODER + "/";
	}
	
	public static String buildShebaoStoragePath(String cellphone) {

		return DEFAULT_FOLDER_PATH + "/" + "." + cellphone + SHEBAO_FLODER + "/";
	}
	
	public static String buildJiehunStoragePath(String cellphone) {

		return DEFAULT_FOLDER_PATH + "/" + "." + cellphone + JIEHUN_FLODER + "/";
	}
	
	public static String buildIDStoragePath(String cellphone) {

		return DEFAULT_FOLDER_PATH + "/" + "." + cellphone + ID_FLODER + "/";
	}
	
	public static String buildAddrStoragePath(String cellphone) {

		return DEFAULT_FOLDER_PATH + "/" + "." + cellphone + ADDR_FLODER + "/";
	}
	
	public static String buildZichanStoragePath(String cellphone) {

		return DEFAULT_FOLDER_PATH + "/" + "." + cellphone + ZICHAN_FLODER + "/";
	}
	
	public static String buildGongpaiStoragePath(String cellphone) {

		return DEFAULT_FOLDER_PATH + "/" + "." + cellphone + GONGPAI_FLODER + "/";
	}

}
