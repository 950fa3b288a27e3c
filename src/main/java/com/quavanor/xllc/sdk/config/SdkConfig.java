package com.quavanor.xllc.sdk.config;

/**
 * 应用配置文件
 */

public class SdkConfig
{

    public final static String USERAGENT = "1.0.0";
    public static final boolean DEBUG = false;

    /** 服务器配置 0：线上 1：预发布 2：外网测试 3：内网测试(局域网) 4：综合 */
    public static  int SERVER_TYPE = 0;

}
