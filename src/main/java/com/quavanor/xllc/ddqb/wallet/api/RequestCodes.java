/*
 * String result codes: "0" marks success and "-1" a client-side data parse error.
 */
package com.quavanor.xllc.ddqb.wallet.api;

public class RequestCodes {
	/** 成功 **/
	public static final String REQ_SUCCEED = "0";
	// 客户端发起的错误码
	public static final String REQ_ERROR_DATA_PARSER = "-1";// 数据解析错误
}
