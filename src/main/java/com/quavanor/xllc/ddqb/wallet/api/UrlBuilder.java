/*
 * Builds wallet service URLs by appending the project path, then an optional logic segment and an
 * optional action, to the interior wallet host. It also holds the constants callers pass in: error
 * messages, host-state numbers, logic and action segments, and response field keys. Both builders
 * are static, keep no state, and read the host from ServerHost on each call.
 */
package com.quavanor.xllc.ddqb.wallet.api;

import com.quavanor.xllc.ddqb.server.ServerHost;

/**
 * URL构建类
 */
public class UrlBuilder {
	/**
	 * User-facing messages for no network, a server failure and an unparseable response.
	 */
	public static final String NET_ERROR_CONNECTION = "当前网络不可用";
	public static final String NET_ERROR_SERVER = "网络服务器异常";
	public static final String NET_ERROR_DATA_PARSE = "服务器数据解析出错";
    public static final int HOST_STATE_RELEASE = 0;// 0：发布版，
    public static final int HOST_STATE_PRERELEASE = 1;// 1-预发布环境
    public static final int HOST_STATE_WanTEST = 2;
    public static final int HOST_STATE_TEST = 3; // 3：测试服，
    public static final int HOST_STATE_DEVELOP = 4;// 4-开发环境

    public static final String SEPARATOR = "/";
    public static final String PROJECT = "wallet-trading";



    /**
     * ACTION_BANK_LIST and ACTION__LIST both hold "list". The implementation builds both the bank
     * and the transaction list URLs from ACTION__LIST.
     */
    public static final String ACTION_BANK_LIST = "list";
    public static final String ACTION = "a=";
    public static final String LOGIC = "c=api_";
    public static final String AND = "&";
    public static final String COMMA = ",";

    /**
     * A logic value becomes the first segment after the project; for example, LOGIC_PAYPASS gives
     * wallet-trading/paypass/...
     */
    public static final String LGOIC_PAY = "pay";
    public static final String LOGIC_PAYPASS = "paypass";
    public static final String LOGIC_LOGIN = "login";
    public static final String LOGIC_BANK = "bank";
    public static final String LOGIC_RECHARGE = "recharge";
    public static final String LOGIC_WITHDRAW = "withdraw";
    public static final String LOGIC_TRANS = "trans";
    public static final String LOGIC_CAPITAL = "capital";
    public static final String LOGIC_ACCOUNT = "account";


    //  接口action
    public static final String ACITON_BALANCE = "balance";
    public static final String ACTION_TIMESTAMP = "timestamp";
    public static final String ACTION_ENCRYPTKEY = "encryptkey";
    public static final String ACTION_SCROLLMSGS = "scrollmsgs";
    public static final String ACTION_RESET = "reset";
    public static final String ACTION_SET = "set";
    public static final String ACTION_CHECK = "check";
    public static final String ACTION_ISSET = "isset";
    public static final String ACTION_SMS = "sms";

    public static final String ACTION__LIST = "list";
    public static final String ACITON_PERMIT = "permit";
    public static final String ACTION_EXISTENCE = "existence";

	/**
	 * Key names for the code, data and msg fields.
	 */
	public static final String HTTP_KYE_CODE = "code";
	public static final String HTTP_KEY_DATA = "data";
	public static final String HTTP_KEY_MSG = "msg";

	// 完整的URL将是：[HOST]wallet-trading/[logic]/[action]
	public static String getUrl(String logic/*c*/,
			String action /*a*/) {
		// The host is used exactly as ServerHost returns it, and nothing is inserted between it
		// and PROJECT.
		StringBuffer buffer = new StringBuffer(ServerHost.HOST_INTERIOR_WALLET.getHost());
        buffer.append(PROJECT).append(SEPARATOR);
		// The separator is added only when an action follows. So getUrl("paypass", "set") ends in
		// wallet-trading/paypass/set, getUrl("bank", null) ends in wallet-trading/bank, and
		// getUrl(null, "timestamp") ends in wallet-trading/timestamp.
		if (logic != null) {
			buffer.append(logic);
			if (action != null) {
				buffer.append(SEPARATOR);
			}
		}
        if (action != null) {
            buffer.append(action);
        }
		return buffer.toString();
	}

    // 完整的URL将是：[HOST]wallet-trading/[logic]/[action][tag]
    public static String getUrlTag(String logic/*c*/,
                                 String action /*a*/,String tag) {
        StringBuffer buffer = new StringBuffer(ServerHost.HOST_INTERIOR_WALLET.getHost());
        buffer.append(PROJECT).append(SEPARATOR);
        if (logic != null) {
            // Unlike getUrl, a non-null logic is always followed by the separator, and tag is
            // appended with no separator. So getUrlTag("bank", "list", "?p=1") gives
            // wallet-trading/bank/list?p=1, and getUrlTag("bank", null, null) ends in a slash.
            buffer.append(logic).append(SEPARATOR);
        }
        if (action != null) {
            buffer.append(action);
        }
        if (tag != null) {
            buffer.append(tag);
        }
        return buffer.toString();
    }


}
