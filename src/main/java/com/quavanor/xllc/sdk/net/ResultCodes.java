package com.quavanor.xllc.sdk.net;

/**
 * 错误码
 */

public class ResultCodes {

    /**
     * 成功状态
     */
    public final static String REQ_SUCCEED = "0";

    /**
     * 请求服务器数据解析错误
     */
    public final static String REQ_ERROR_DATA_PARSER = "-1";

}
