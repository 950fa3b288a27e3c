/*
 * Holds shared keys: bridge method names passed between native code and H5 pages, an edit-flag
 * key, a toast message code, the host and paths that OpenApiImpl.disUri compares with a deep-link
 * Uri, and a log folder on external storage. Each path starts with a slash because disUri compares
 * it with Uri.getPath() using equals. The String and int values are compile-time constants, so
 * they are copied into calling code. FILE_SD_LOG is not a compile-time constant: it is built from
 * Environment when this class is initialized.
 */
package com.quavanor.xllc.sdk.util;

import android.os.Environment;

public class Constants {

	// ==============================是否可编辑==================================
	public static final String IS_CAN_EDIT = "isCanEdit";

	// ========================native调用H5的方法=================================
	public static final String NATIVE_TO_H5_ENTRANCE = "entrance";
	public static final String NATIVE_TO_H5_BACK = "back";

	// ========================H5调native的方法===================================
	public static final String H5_TO_NATIVE_GETLOCATION = "getLocation";
	public static final String H5_TO_NATIVE_GETVERSION = "getVersion";
	public static final String H5_TO_NATIVE_EXITFINANCIALHOME = "exitFinancialHome";
	public static final String H5_TO_NATIVE_IMPLICIT_LOGIN= "implicitLogin";
	public static final String H5_TO_NATIVE_LOGIN= "login";

	// ========================接受SDK的业务(URI)相关================================
	public static final String URI_HOST_FINANCESDK = "financeSDK";
	/** 打开互联网金融首页path **/
	public static final String URI_PATH_FINANCIALHOME = "/finance_home";
	/** 打开dd贷额度查询path **/
	public static final String URI_PATH_GETDDDRANGE = "/ddd_range";
	/** 打开dd惠首页path **/
	public static final String URI_PATH_DDHHOME = "/ddh_home";
	/** 打开dd惠优惠申请path **/
	public static final String URI_PATH_GETDDH = "/ddh_get";
	/** 打开dd贷首页path **/
	public static final String URI_PATH_DDDHOME = "/ddd_home";
	/** 打开dd贷申请path **/
	public static final String URI_PATH_GETDDD = "/ddd_get";
	/** 打开我的贷款path **/
	public static final String URI_PATH_USERCENTER = "/finance_my";
	/** 打开还款选房path **/
	public static final String URI_PATH_GETREPFLOOR = "/repfloor_home";
	/** 跳转loading转href **/
	public static final String URL_PATH_LOADINGSERVERURL = "/loading_server_url";
	/** 打开支付首页 **/
	public static final String URI_PATH_WALLET_HOME = "/wallet_home";
	/** 打开收银台 **/
	public static final String URI_PATH_WALLET_CHECKSTAND = "/wallet_checkstand";
	
	// ========================sdk内部调用================================
	public static final int MSG_SHOW_TOAST = 1;

	// ========================sd卡相关================================
	/** sd卡内应用的日志目录 */
	public static final String FILE_SD_LOG = Environment
			.getExternalStorageDirectory() + "/DDBAO/Client/Log/";

	/**
	 * Private, so the class serves only as a holder of static values and cannot be instantiated.
	 */
	private Constants() {
	}

}
