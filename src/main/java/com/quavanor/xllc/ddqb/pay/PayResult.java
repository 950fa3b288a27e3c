/*
 * Splits a raw payment result on semicolons and takes the value inside key={...} for resultStatus,
 * memo and result. The fields stay null until parseResult runs, and they stay null if the raw
 * string is null or empty.
 */
package com.quavanor.xllc.ddqb.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果，格式为 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

	private String rawResult;
	private String resultStatus;
	private String memo;
	private String result;

	public PayResult(String rawResult) {
		this.rawResult = rawResult;
	}

	/**
	 * 解析结果串
	 */
	public void parseResult() {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String resultParam : rawResult.split(";")) {
			// resultStatus is tested before result because it also starts with "result".
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			} else if (resultParam.startsWith("memo")) {
				memo = getValue(resultParam, "memo");
			} else if (resultParam.startsWith("result")) {
				result = getValue(resultParam, "result");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Example: for "resultStatus={9000}" the prefix has length 14 and the last } is at 18,
		// giving "9000". A missing prefix or brace gives "".
		int end = content.lastIndexOf("}");
		if (!content.startsWith(prefix) || end < prefix.length()) {
			return "";
		}
		return content.substring(prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}
}
