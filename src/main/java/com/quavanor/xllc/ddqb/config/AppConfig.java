package com.quavanor.xllc.ddqb.config;

/**
 * 项目配置
 *
 */
public class AppConfig {
	public static final String USERAGENT="1.0.0";
	public static final boolean DEBUG = false;//正式发布版本，将DEBUG设置为false
	public static final String TRANS_TYPE_ONLINE = "1";//支付方式--网银在线
	public static final String PAY_MODE_SDK = "SDK";//支付app类型
	public static final String WEIXIN_CHANNEL = "5";//支付来源--微信
	public static final String ALIPAY_CHANNEL = "1";//支付来源--支付宝
	public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";//微信支付app id

	/**
	 * Mutable so the host can be switched at runtime; ServerHost.getHost reads it on every call.
	 */
	public static int SERVER_TYPE = 0;//服务器地址类型--0.Release 1.PreRelease 2.WanTest 3.LanTest 4.Develop

}
