/*
 * Holds constant error messages, response JSON keys and path parts, and joins them into request
 * paths. Each getUrl variant appends PROJECT and then a separator, so every built path contains
 * "wallet-trading/". The host-state constants use the same numbers as SdkConfig.SERVER_TYPE.
 */
package com.quavanor.xllc.sdk.net;

/**
 * url管理
 */

public class UrlBuilder {

    /**
     * 网络错误提示
     */
    public final static String NET_ERROR_DATA_PARSE = "服务器数据解析出错";

    public final static String NET_ERROR_SERVER = "网络服务器异常";

    public final static String NET_ERROR_CONNECTION = "当前网络不可用";


    /** 工程命名 */
    public final static String PROJECT = "wallet-trading";

    public final static String SEPARATOR = "/";

    public final static String COMMA = ",";

    public final static String LOGIC_USER = "user";

    /** 返回码 */
    public final static String HTTP_KYE_CODE = "code";

    /** 提示数据*/
    public final static String HTTP_KEY_MSG = "msg";

    /** 返回的数据体*/
    public final static String HTTP_KEY_DATA = "data";

    /** 请求接口 */
    public final static String ACTION = "a=";

    /** 逻辑接口 */
    public final static String LOGIC = "c=api_";

    public final static String AND = "&";

    /** 服务器配置 */
    /** 预发布 */
    public final static int HOST_STATE_PRERELEASE = 1;

    /** 外网测试 */
    public final static int HOST_STATE_WanTEST = 2;

    /** 内网测试 */
    public final static int HOST_STATE_TEST = 3;

    /** 线上 */
    public final static int HOST_STATE_RELEASE = 0;

    /** 综合 */
    public final static int HOST_STATE_DEVELOP = 4;

    /**请求动作*/
    public final static String ACTION_GETAPPSIGNPARAM = "getAppSignParam";


    /**
     * Puts "/" between host and logic only when both are present. For host "h" and logic "l" the
     * result is "1.0.0wallet-trading/h/l"; with a null host it is "1.0.0wallet-trading/l".
     */
    public static String getUrl(String host, String logic) {
        StringBuffer url = new StringBuffer("1.0.0");
        url.append(PROJECT).append(SEPARATOR);
        if (null != host) {
            url.append(host);
            if (null != logic) {
                url.append(SEPARATOR);
            }
        }

        if (null != logic) {
            url.append(logic);
        }

        return url.toString();
    }

    /**
     * Appends "/" after a non-null host, then joins logic and action with no separator. For ("h",
     * "l", "a") the result is "1.0.0wallet-trading/h/la".
     */
    public static String getUrlTag(String host, String logic, String action) {
        StringBuffer url = new StringBuffer("1.0.0");
        url.append(PROJECT).append(SEPARATOR);
        if (null != host) {
            url.append(host).append(SEPARATOR);
        }

        if (null != logic) {
            url.append(logic);
        }

        if (null != action) {
            url.append(action);
        }

        return url.toString();
    }

    public static String getUrl(String host, String logic, String action) {
        StringBuffer url = new StringBuffer(host);
        url.append(PROJECT).append(SEPARATOR);
        if (null != logic) {
            url.append(logic);
            if (null != action) {
                url.append(SEPARATOR);
            }
        }
        if (null != action) {
            url.append(action);
        }

        return url.toString();
    }

}
