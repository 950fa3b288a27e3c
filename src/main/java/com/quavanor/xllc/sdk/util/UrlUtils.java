/*
 * Splits URLs into page, query and fragment and puts them back together. getOpenUrl cuts off any
 * fragment, keeps the page through UrlPage and parses the query into a map through URLRequest,
 * which reads it via TruncateUrlPage. It then lays the caller's parameters and app=true over that
 * map and appends the fragment again. All parsing is plain String.split, so keys and values are
 * neither decoded nor encoded.
 */
package com.quavanor.xllc.sdk.util;

import java.util.HashMap;
import java.util.Map;

/**
 * url相关辅助操作工具类
 */
public class UrlUtils {

	/**
	 * 截取url中最左端？号前的部分
	 * 
	 * @param url
	 * @return
	 */
	public static String UrlPage(String url) {
		String strPage = null;
		String[] arrSplit = null;

		url = url.trim();

		arrSplit = url.split("[?]");
		// An empty or all-blank url gives null; "?a=1" gives "".
		if (url.length() > 0) {
			if (arrSplit.length > 1) {
				if (arrSplit[0] != null) {
					strPage = arrSplit[0];
				}
			} else {
				// With no query, any fragment is dropped, so "p#x" gives "p".
				if (url.contains("#")) {
					strPage = url.split("#")[0];
				} else {
					strPage = url;
				}
			}
		}

		return strPage;
	}

	/**
	 * 键值对形式的参数部分
	 * 
	 * @param url
	 * @return
	 */
	private static String TruncateUrlPage(String url) {
		String strAllParam = null;
		String[] arrSplit = null;

		url = url.trim();

		// Only the text between the first and second '?' is taken; "p?" gives null because split
		// drops trailing empty strings.
		arrSplit = url.split("[?]");
		if (url.length() > 1) {
			if (arrSplit.length > 1) {
				if (arrSplit[1] != null) {
					strAllParam = arrSplit[1];
				}
			}
		}

		return strAllParam;
	}

	/**
	 * 解析出url参数中的键值对 如"index.jsp?Action=del&id=123"，解析出Action:del,id:123存入map中
	 * 
	 * @param URL
	 *            url地址
	 * @return url请求参数部分
	 */
	public static Map<String, String> URLRequest(String URL) {
		Map<String, String> mapRequest = new HashMap<String, String>();

		String[] arrSplit = null;

		String strUrlParam = TruncateUrlPage(URL);
		if (strUrlParam == null) {
			return mapRequest;
		}
		// 每个键值为一组
		arrSplit = strUrlParam.split("[&]");
		for (String strSplit : arrSplit) {
			String[] arrSplitEqual = null;
			// Only the first two pieces are used, so "c=2=3" stores c as "2"; a later duplicate
			// key overwrites an earlier one.
			arrSplitEqual = strSplit.split("[=]");

			// 解析出键值
			if (arrSplitEqual.length > 1) {
				// 正确解析
				mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

			} else {
				if (arrSplitEqual[0] != "") {
					// 只有参数没有值，值记为空字符串
					mapRequest.put(arrSplitEqual[0], "");
				}
			}
		}
		return mapRequest;
	}

	/**
	 * 根据地址和参数整合url
	 * 
	 * @param url
	 * @param dataParams
	 * @return
	 */
	public static String getOpenUrl(
			String url,
			HashMap<String, String> dataParams) {
		if (null != url) {
			StringBuilder stringBuilder = new StringBuilder();
			String oldUrl = null;
			String newUrl = null;

			if (url.contains("#")) {
				// Only the text between the first and second '#' is kept as the fragment.
				String[] arrSplit = url.split("#");
				oldUrl = arrSplit[0];
				newUrl = arrSplit[1];
			} else {
				oldUrl = url;
			}
			stringBuilder.append(UrlPage(oldUrl));

			Map<String, String> mapRequest = UrlUtils.URLRequest(oldUrl);
			// 设置个性化参数
			if (dataParams != null && dataParams.size() > 0) {
				for (String key : dataParams.keySet()) {
					mapRequest.put(key, dataParams.get(key));
				}
			}
			// Always set, overriding any app value already present; because the map is never
			// empty, the last character deleted below is always the trailing '&'.
			mapRequest.put("app", "true");

			stringBuilder.append("?");
			// HashMap iteration order decides the parameter order, so it is not stable.
			for (String key : mapRequest.keySet()) {
				String value = (String) mapRequest.get(key);
				stringBuilder.append(key).append("=").append(value).append("&");
			}
			stringBuilder.delete(stringBuilder.length() - 1,
					stringBuilder.length());

			if (newUrl != null && newUrl.length() > 0) {
				stringBuilder.append("#").append(newUrl);
			}

			return stringBuilder.toString();
		}

		// A null url gives null.
		return null;
	}
}
