/*
 * Holds one URL per server environment for each page or endpoint, and getHost picks one by the
 * global SdkConfig.SERVER_TYPE. Each constant passes five URLs in a fixed order: release,
 * pre-release, WAN test, LAN test, develop. Callers such as HttpRequester read getHost at call
 * time, so changing SERVER_TYPE changes every later lookup without rebuilding the constants.
 * SERVER_TYPE is a static non-final field, so all constants share whichever environment was last
 * set.
 */
package com.quavanor.xllc.sdk.api;

import com.quavanor.xllc.sdk.config.SdkConfig;

public enum HostEnv {
	             
	/**
	 * The second argument is the pre-release URL, not the WAN test URL; see the constructor order.
	 */
	HOST_EXTERNAL_FINANCIALHOME("https://f.homeloan.example/app/?app=true#main?_from=app","https://f.homeloan.example/app/?app=true#main?_from=app","http://10.0.6.58:8002/app/finance/?app=true#main?_from=app","http://10.0.6.58:8002/app/finance/?app=true#main?_from=app",""),

	HOST_EXTERNAL_STARTLOAN("https://f.homeloan.example/app/ddd/?app=true#main?_from=app","https://f.homeloan.example/app/ddd/?app=true#main?_from=app","http://10.0.6.58:8003/app/ddd/?app=true#main?_from=app","http://10.0.6.58:8003/app/ddd/?app=true#main?_from=app",""),

	HOST_EXTERNAL_STARTFAVORABLE("https://f.homeloan.example/app/ddh/?app=true#/main?_from=app","https://f.homeloan.example/app/ddh/?app=true#/main?_from=app","http://10.0.6.58:8001/app/ddh/?app=true#/main?_from=app","http://10.0.6.58:8001/app/ddh/?app=true#/main?_from=app",""),

	HOST_EXTERNAL_GETLOANRANGE("https://f.homeloan.example/app/ddd/?app=true#loantrial?productType=1&_from=app","https://f.homeloan.example/app/ddd/?app=true#loantrial?productType=1&_from=app","http://10.0.6.58:8003/app/ddd/?app=true#loantrial?productType=1&_from=app","http://10.0.6.58:8003/app/ddd/?app=true#loantrial?productType=1&_from=app",""),

	HOST_EXTERNAL_GETFAVORABLE("https://f.homeloan.example/app/ddh/?fromAppNewHouse=true&app=true#/detail?houseId=","https://f.homeloan.example/app/ddh/?fromAppNewHouse=true&app=true#/detail?houseId=","http://10.0.6.58:8001/app/ddh/?fromAppNewHouse=true&app=true#/detail?houseId=","http://10.0.6.58:8001/app/ddh/?fromAppNewHouse=true&app=true#/detail?houseId=",""),

	HOST_EXTERNAL_GETLOAN("https://f.homeloan.example/app/ddd/?fromAppNewHouse=true&app=true#loannew","https://f.homeloan.example/app/ddd/?fromAppNewHouse=true&app=true#loannew","http://10.0.6.58:8003/app/ddd/?fromAppNewHouse=true&app=true#loannew","http://10.0.6.58:8003/app/ddd/?fromAppNewHouse=true&app=true#loannew",""),

	HOST_EXTERNAL_USERCENTER("https://f.homeloan.example/app/?app=true#my?_from=app","https://f.homeloan.example/app/?app=true#my?_from=app","http://10.0.6.58:8002/app/finance/?app=true#my?_from=app","http://10.0.6.58:8002/app/finance/?app=true#my?_from=app",""),

	HOST_EXTERNAL_GETREPFLOOR("https://f.homeloan.example/app/ddd/#loanransom?productType=3","https://f.homeloan.example/app/ddd/#loanransom?productType=3","http://10.0.6.58:8003/app/ddd/#loanransom?productType=3","http://10.0.6.58:8003/app/ddd/#loanransom?productType=3","http://10.0.42.38:8000/#loanransom?productType=3"),

	HOST_INTERIOR_CUSTOMER_TRADING("","","","","http://10.0.6.53:8099/customer-trading/user/getAppSignParam");




	private String hostPreRelease;// 预发布

	private String hostLanTest;// 内网测试

	private String hostRelease;// 线上

	private String hostWanTest;// 外网测试

	private String hostDevelop;// 综合

	 /**
	  * The parameter order differs from the field order, so a new constant must list URLs as
	  * release, pre-release, WAN test, LAN test, develop. Swapping the third and fourth arguments
	  * would send WAN-test builds to the LAN host.
	  */
	 private HostEnv(String hostRelease, String hostPreRelease,
                 String hostWanTest, String hostLanTest, String hostDevelop) {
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

	/**
	 * 根据不同的服务器环境获取不同的域名
	 */
	public String getHost() {
		String host = null;
		switch (SdkConfig.SERVER_TYPE) {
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

		default:
			break;
		}
		return host;
	}

}
