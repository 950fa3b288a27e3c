/*
 * Resolves the base address for each backend gateway. Each constant carries one address per
 * environment. getHost() first honours a system-property override, then picks the address selected
 * by AppConfig.SERVER_TYPE. That field is read on every call, so changing it at run time switches
 * hosts.
 */
package com.quavanor.xllc.ddqb.server;

import com.quavanor.xllc.ddqb.config.AppConfig;

/**
 * 获取服务器host入口。
 */

public enum ServerHost {
	/**
	 * 内部钱包交易网关
	 */
	HOST_INTERIOR_WALLET("https://wallet-trading.example/", "https://wallet-trading.example/",
			"http://203.0.113.58:8084/", "http://203.0.113.58:8084/", "http://203.0.113.53:18084/"),
	/**
	 * 内部支付网关
	 */
	HOST_INTERIOR_PAYMENT("https://paycenter.example/paycenter/pay/payGateway.htm", "https://paycenter.example/paycenter/pay/payGateway.htm", "http://203.0.113.54:8090/payment/pay/payGateway.htm",
			"http://203.0.113.58:9000/payment/pay/payGateway.htm",
			"http://203.0.113.54:8090/payment/pay/payGateway.htm");

	private String hostRelease;
	private String hostPreRelease;
	private String hostLanTest;
	private String hostWanTest;
	private String hostDevelop;

	/**
	 * Argument order is Release, PreRelease, WanTest, LanTest, Develop, which differs from field
	 * order: the third argument goes to hostWanTest and the fourth to hostLanTest.
	 */
	ServerHost(String hostRelease, String hostPreRelease, String hostWanTest, String hostLanTest, String hostDevelop) {
		this.hostRelease = hostRelease;
		this.hostPreRelease = hostPreRelease;
		this.hostLanTest = hostLanTest;
		this.hostWanTest = hostWanTest;
		this.hostDevelop = hostDevelop;
	}

	public String getHostPreRelease() {
		return hostPreRelease;
	}

	public String getHostLanTest() {
		return hostLanTest;
	}

	public String getHostWanTest() {
		return hostWanTest;
	}

	public String getHostRelease() {
		return hostRelease;
	}

	public String getHostDevelop() {
		return hostDevelop;
	}

	public String getHost() {
		// 本机替代服务：系统属性 "ddqb.host.<枚举名>" 有值时优先使用
		String setting = System.getProperty("ddqb.host." + name());
		// An empty property counts as unset and falls through to the environment switch.
		if (setting != null && setting.length() != 0) {
			return setting;
		}
		String host = null;
		// SERVER_TYPE 0 to 4 selects Release, PreRelease, WanTest, LanTest and Develop; any other
		// value returns null.
		switch (AppConfig.SERVER_TYPE) {
		case 0:
			host = hostRelease;
			break;
		case 1:
			host = hostPreRelease;
			break;
		case 2:
			host = hostWanTest;
			break;
		case 3:
			host = hostLanTest;
			break;
		case 4:
			host = hostDevelop;
			break;
		}
		return host;
	}
}
