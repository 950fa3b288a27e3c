/*
 * Implements the wallet calls: each builds a URL with UrlBuilder, fills RequestParams and hands
 * them to the shared RequestManager together with the context held statically here. The
 * constructor must run first, because it stores that context and installs a new request queue on
 * RequestManager. Sensitive fields are RSA-encrypted with the public key from SessionCache, which
 * must already hold that key. Calls that change state also add a sign, which is the lowercase hex
 * SHA-1 of the plain field values concatenated in a fixed order. Most lookups send only userId, ip
 * and spId in clear.
 */
package com.quavanor.xllc.ddqb.wallet.api;

import android.content.Context;

import com.quavanor.http.client.toolbox.RequestQueueFactory;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.network.request.RequestManager;
import com.quavanor.xllc.ddqb.network.request.RequestParams;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.model.BankBindingManager;
import com.quavanor.xllc.ddqb.server.ServerHost;
import com.quavanor.xllc.ddqb.wallet.util.RsaCrypto;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * 交易入口类
 */

public class WalletApiImpl implements WalletApi{

	/**
	 * Shared by every instance; each constructor call replaces it, and every request reads it from
	 * here.
	 */
	public static Context context = null;

	/**
	 * Session store that supplies the public key and, for bankPost, the ip, the spId and the user
	 * token.
	 */
	SessionCache ddqbSDKMemory =null;

	public WalletApiImpl(Context context){
		WalletApiImpl.context = context;
        ddqbSDKMemory  = SessionCache.getInstance();
		// Assigned on every construction, so a second instance swaps the queue that RequestManager
		// uses for all later requests.
		RequestManager.mRequestQueue = RequestQueueFactory.newRequestQueue(context);
	}

    /** 获取短信验证码 */
    @Override
    public void getSms(Long userId, String ip, Integer spId,String idNum,String mobile,String bankCardNum,String bankCode,String realName, RequestCallback callback){
        // Nothing is encrypted or signed here; card, name, id and mobile go in clear.
        // String.valueOf turns a null userId, ip or spId into the text "null" instead of throwing.
        String url = UrlBuilder.getUrl(UrlBuilder.LOGIC_ACCOUNT, UrlBuilder.ACTION_SMS);
        RequestParams params = new RequestParams(0);
        params.put("userId",  String.valueOf(userId));
        params.put("ip",  String.valueOf(ip));
        params.put("bankCardNum",  bankCardNum);
        params.put("bankCode",  bankCode);
        params.put("realName",  realName);
        params.put("idNum",  idNum);
        params.put("mobile",  mobile);
        params.put("spId",  String.valueOf(spId));
        // Passes 1 as the last argument, as do the other methods that submit account, password,
        // card or payment data; the lookups pass 0.
        RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback, 1);
    }

    /** 获取服务器时间戳，用于签名 */
    @Override
    public void timestamp(Long userId, String ip, Integer spId, RequestCallback callback){

        // A null logic puts the action directly under the project, giving
        // wallet-trading/timestamp.
        String url = UrlBuilder.getUrl(null, UrlBuilder.ACTION_TIMESTAMP);
        RequestParams params = new RequestParams(0);
        params.put("userId",  String.valueOf(userId));
        params.put("ip",  String.valueOf(ip));
        params.put("spId",  String.valueOf(spId));
        RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback, 0);
    }

    /** 获取加密密钥 */
    @Override
    public void encryptkey(Long userId, String ip, Integer spId,RequestCallback callback){

        // Same shape as timestamp, at wallet-trading/encryptkey.
        String url = UrlBuilder.getUrl(null, UrlBuilder.ACTION_ENCRYPTKEY);
        RequestParams params = new RequestParams(0);
        params.put("userId",  String.valueOf(userId));
        params.put("ip",  String.valueOf(ip));
        params.put("spId",  String.valueOf(spId));
        RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback, 0);
    }


    /** 银行卡列表 */
    @Override
    public void bankList(Long userId, String ip, Integer spId, RequestCallback callback){

        String url = UrlBuilder.getUrl(UrlBuilder.LOGIC_BANK, UrlBuilder.ACTION__LIST);
        RequestParams params = new RequestParams(0);
        // toString throws NullPointerException on a null userId or spId, unlike the String.valueOf
        // calls in getSms; ip is put as given.
        params.put("userId",  userId.toString());
        params.put("ip",  ip);
        params.put("spId",  spId.toString());
        RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback,0);
    }

    /** 是否设置了支付密码 */
    @Override
    public void paypassIsset(Long userId, String ip, Integer spId,RequestCallback callback){

        // URL ends in wallet-trading/paypass/isset, and nothing is encrypted.
        String url = UrlBuilder.getUrl(UrlBuilder.LOGIC_PAYPASS, UrlBuilder.ACTION_ISSET);
        RequestParams params = new RequestParams(0);
        params.put("userId",  userId.toString());
        params.put("ip",  ip);
        params.put("spId",  spId.toString());
        RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback,0);
    }

    /** 开通钱包账户 */
    @Override
    public void account (Long userId,String idNum,String mobile,String ip,Integer spId,
    RequestCallback callback){
        // A null action makes the URL end at wallet-trading/account, so it differs from
        // accountExistence only by the existence segment.
        String url = UrlBuilder.getUrl(UrlBuilder.LOGIC_ACCOUNT, null);
        RequestParams params = new RequestParams(0);
        // One public key encrypts userId, idNum and mobile. If any encryption throws, the
        // exception is printed and params keeps only the fields put before the failure, yet the
        // request is still sent.
        String publicKey = ddqbSDKMemory.getPublicKey();
        try {
            params.put("userId", RsaCrypto.encrypt(String.valueOf(userId), publicKey));
            params.put("idNum", RsaCrypto.encrypt(idNum, publicKey));
            params.put("mobile", RsaCrypto.encrypt(mobile, publicKey));
            params.put("ip",  ip);
            params.put("spId",  String.valueOf(spId));
            // The sign hashes the plain values, not the ciphertexts. For example, userId 42, idNum
            // "A1", mobile "555" and spId 7 hash the string "42A15557", and a null value enters it
            // as "null".
            params.put("sign",  new String(Hex.encodeHex(DigestUtils.sha(String.valueOf(userId)
                    +String.valueOf(idNum)
                    +String.valueOf(mobile)
                    +String.valueOf(spId)))));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback, 1);

    }

	/** 存在账户 */
	@Override
	public void accountExistence(Long userId, String ip, Integer spId, RequestCallback callback) {
		String url = UrlBuilder.getUrl(UrlBuilder.LOGIC_ACCOUNT, UrlBuilder.ACTION_EXISTENCE);
		RequestParams params = new RequestParams(0);
		params.put("userId",  userId.toString());
		params.put("ip",  ip);
		params.put("spId",  spId.toString());
		RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback, 0);
	}



    @Override
    public void accountGet(Long userId, String ip, Integer spId, RequestCallback callback) {


    }

    @Override
    public void accountLogin(String realName, String timestamp, String ip, String TSSign, String sign, Integer spId, RequestCallback callback) {


    }


    /** 创建支付密码 */
    @Override
    public void paypass(Long userId, String payPass, String timestamp, String ip,Integer spId, RequestCallback callback) {
        String url = UrlBuilder.getUrl(UrlBuilder.LOGIC_PAYPASS, UrlBuilder.ACTION_SET);
        RequestParams params = new RequestParams(0);
        // Reads the key through getInstance() instead of the ddqbSDKMemory field.
        String publicKey = SessionCache.getInstance().getPublicKey();
        try {
            params.put("userId", RsaCrypto.encrypt(String.valueOf(userId), publicKey));
            params.put("ip",  ip);
            params.put("timestamp",  timestamp);
            params.put("payPass", RsaCrypto.encrypt(payPass, publicKey));
            params.put("spId",  spId.toString());
            // Sign order is userId, payPass, timestamp, spId, all in plain text. For example, 42,
            // "123456", "1000" and 7 hash "4212345610007" into a 40-character hex string.
            params.put("sign",  new String(Hex.encodeHex(DigestUtils.sha(
                    String.valueOf(userId)
                            +payPass
                            +timestamp
                            +String.valueOf(spId)))));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback, 1);

    }
    /** 验证支付密码 */
    @Override
    public void paypassCheck(Long userId, String ip, Integer spId , String  payPass, String timestamp,RequestCallback callback) {
        String url = UrlBuilder.getUrl(UrlBuilder.LOGIC_PAYPASS, UrlBuilder.ACTION_CHECK);
        RequestParams params = new RequestParams(0);
        String publicKey = SessionCache.getInstance().getPublicKey();
        // Only payPass is encrypted and no sign is sent; userId, ip, spId and timestamp travel in
        // clear.
        params.put("userId", userId.toString());
        params.put("ip", ip);
        params.put("spId", spId.toString());
        params.put("timestamp", timestamp);
        try {
            params.put("payPass", RsaCrypto.encrypt(payPass, publicKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback, 1);
    }

    /** 重置支付密码 */
    @Override
    public void paypassReset(Long userId, String oldPass, String payPass,
                             String timestamp, String ip,Integer spId, RequestCallback callback){
        String url = UrlBuilder.getUrl(UrlBuilder.LOGIC_PAYPASS, UrlBuilder.ACTION_RESET);
        RequestParams params = new RequestParams(0);
        String publicKey = SessionCache.getInstance().getPublicKey();
        //    sign              String    是    用户标识+旧密码+新密码+时间戳+渠道Id后取sha1;
        params.put("ip", ip);
        params.put("spId", spId.toString());
        params.put("timestamp", timestamp);
        // The clear fields are put before the try, so they are present even if encryption throws.
        try {
            params.put("userId", RsaCrypto.encrypt(userId.toString(), publicKey));
            params.put("oldPass", RsaCrypto.encrypt(oldPass, publicKey));
            params.put("payPass", RsaCrypto.encrypt(payPass, publicKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built outside the try, so the sign is sent even when encryption fails. Because oldPass
        // is a String, the Long userId is concatenated as text, e.g. "42"+"old"+"new"+"1000"+"7".
        params.put("sign", new String(Hex.encodeHex(DigestUtils.sha(userId+oldPass+payPass+timestamp+spId))));
        RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback, 1);
    }


    @Override
    public void paypassModify(Long userId, String payPass, String oldPass, String timestamp, String ip, RequestCallback callback) {

    }


    /** 绑定提交银行卡 **/
	@Override
	public void bankPost(BankBindingManager bankBinding, RequestCallback callback){
		String url = UrlBuilder.getUrl(UrlBuilder.LOGIC_BANK, null);
		RequestParams params = new RequestParams(0);
        String publicKey = ddqbSDKMemory.getPublicKey();
        try {
            // String.valueOf turns a null getter result into the text "null" before encryption;
            // bankCardNum is passed without it.
            params.put("userId", RsaCrypto.encrypt(String.valueOf(bankBinding.getUserId()), publicKey));
            params.put("bankCardNum", RsaCrypto.encrypt(bankBinding.getBankCardNum(), publicKey));
            params.put("bankCode", RsaCrypto.encrypt(String.valueOf(bankBinding.getBankCode()), publicKey));
            params.put("realName", RsaCrypto.encrypt(String.valueOf(bankBinding.getRealName()), publicKey));
            params.put("idNum", RsaCrypto.encrypt(String.valueOf(bankBinding.getIdNum()), publicKey));
            params.put("mobile", RsaCrypto.encrypt(String.valueOf(bankBinding.getMobile()), publicKey));
            // smsCode goes unencrypted, and bankChannel is always "0".
            params.put("smsCode", bankBinding.getSmsCode());
            params.put("bankChannel", "0");
            // The ip, the spId and the sign's user id come from the session cache, not from
            // bankBinding. So the sign hashes the token's userId, card number, bank code, real
            // name and session spId, in that order.
            params.put("ip",  ddqbSDKMemory.getIp());
            params.put("spId",  String.valueOf(ddqbSDKMemory.getSpId()));
//            sign          String    是    用户标识+银行卡号+银行编号+真实姓名+渠道Id后取sha1;
            params.put("sign",  new String(Hex.encodeHex(DigestUtils.sha(
                    String.valueOf(ddqbSDKMemory.getUserToken().getUserId())+String.valueOf(bankBinding.getBankCardNum())
                            +String.valueOf(bankBinding.getBankCode())+String.valueOf(bankBinding.getRealName())+
                            String.valueOf(ddqbSDKMemory.getSpId())))));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback, 1);
	}
	/** 返回银行卡信息 **/
	@Override
	public void bankGet(Long userId, String ip, Integer spId, RequestCallback callback){
		// Same URL as bankPost; only the clear parameters and the last sendHttpReques argument (0
		// here, 1 there) differ.
		String url = UrlBuilder.getUrl(UrlBuilder.LOGIC_BANK, null);
		RequestParams params = new RequestParams(0);
        params.put("userId",  userId.toString());
        params.put("ip",  ip);
        params.put("spId",  spId.toString());
        RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback, 0);
	}

    /** 账户充值 */
    @Override
    public void recharge(Long userId, String orderId, String amount, String payPass, String timestamp, String ip,
                         Integer spId, RequestCallback callback) {
        String url = UrlBuilder.getUrl(UrlBuilder.LOGIC_RECHARGE, null);
        // The key is read before params exists. The sign is built after the try from the plain
        // arguments, so it does not depend on encryption succeeding.
        String publicKey = SessionCache.getInstance().getPublicKey();
        RequestParams params = new RequestParams(0);
        try {
            params.put("userId", RsaCrypto.encrypt(userId.toString(), publicKey));
            params.put("orderId", RsaCrypto.encrypt(orderId, publicKey));
            params.put("amount", RsaCrypto.encrypt(amount, publicKey));
            params.put("payPass", RsaCrypto.encrypt(payPass, publicKey));

        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("ip", ip);
        params.put("timestamp", timestamp);
        params.put("spId", spId.toString());
        // Sign order is userId, orderId, amount, payPass, timestamp, spId. Amount is hashed as the
        // caller's string, so "10.0" and "10.00" give different signs.
        params.put("sign", new String(Hex.encodeHex(DigestUtils.sha(userId+orderId + amount+payPass+timestamp+spId))));
        RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback, 1);
    }

    /** 账户提现 **/
	@Override
	public void withdraw(Long userId, String orderId, Integer withdrawType, String amount, String payPass, String memo,
			String timestamp, String ip, Integer spId, RequestCallback callback){
		String url = UrlBuilder.getUrl(UrlBuilder.LOGIC_WITHDRAW, null);
        String publicKey = SessionCache.getInstance().getPublicKey();
        RequestParams params = new RequestParams(0);
        try {
            params.put("userId", RsaCrypto.encrypt(userId.toString(), publicKey));
            params.put("orderId", RsaCrypto.encrypt(orderId, publicKey));
            params.put("amount", RsaCrypto.encrypt(amount,publicKey));
            params.put("payPass", RsaCrypto.encrypt(payPass, publicKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // withdrawType and memo are sent but left out of the sign; a null withdrawType goes as
        // "null", while memo is put as given.
        params.put("withdrawType",String.valueOf(withdrawType));
        params.put("memo", memo);
        params.put("ip", ip);
        params.put("timestamp", timestamp);
        params.put("spId", spId.toString());
        // Uses the same field order as recharge and pay, so all three produce the same sign for
        // identical inputs.
        params.put("sign", new String(Hex.encodeHex(DigestUtils.sha(userId+orderId+amount+payPass +timestamp+spId))));

        RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback, 1);
	}

    /** 流水查询 **/
	@Override
	public void trans(Long userId, String accountName, String transTypes,
                                 int pageIndex, int pageSize, String startTime, String endTime,
                      String ip,Integer spId,RequestCallback callback){
		// Both list calls share ACTION__LIST, giving wallet-trading/trans/list here.
		String url = UrlBuilder.getUrl(UrlBuilder.LOGIC_TRANS, UrlBuilder.ACTION__LIST);
		RequestParams params = new RequestParams(0);
		params.put("userId", userId.toString());
		params.put("accountName", accountName);
		params.put("transTypes", transTypes);
		// Page values are turned into text by concatenation; no range check is made here, so 0 or
		// negatives reach the server as given.
		params.put("pageIndex", "" + pageIndex);
		params.put("pageSize", "" + pageSize);
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		params.put("ip", ip);
		params.put("spId", spId.toString());
		RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback, 0);

	}

	/** 余额查询*/
	@Override
	public void capitalBalance(Long userId, Integer spId, String ip,RequestCallback callback){
		// URL ends in wallet-trading/capital/balance. In this signature spId comes before ip,
		// unlike most other methods.
		String url = UrlBuilder.getUrl(UrlBuilder.LOGIC_CAPITAL, UrlBuilder.ACITON_BALANCE);
		RequestParams params = new RequestParams(0);
		params.put("userId",  userId.toString());
        params.put("ip",  ip);
		params.put("spId",  spId.toString());
		RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback,0);
	}

	/** 冻结资金*/
	@Override
	public void capitalFreeze(Long userId, Integer spId, String ip, String type,String propertyCode, String orderId, RequestCallback callback){
	}
	/** 解冻资金*/
	@Override
	public void capitalUnfreeze(Long userId, Integer spId, String ip, String type,String propertyCode, String orderId, RequestCallback callback){
	}

	/** 利润查询*/
	@Override
	public void profit(Long userId, int pageIndex, String accountName, int pageSize, int spId, String sign,
			String ip, String timestamp, RequestCallback callback) {
	}
	/** 第一次认证通过返回用户信息接口   */
	@Override
	public void accountPermit(Long userId, String ip,Integer spId,RequestCallback callback) {
        // URL ends in wallet-trading/account/permit, and userId is sent in clear.
        String url = UrlBuilder.getUrl(UrlBuilder.LOGIC_ACCOUNT, UrlBuilder.ACITON_PERMIT);
        RequestParams params = new RequestParams(0);
        params.put("userId",  userId.toString());
        params.put("ip",  ip);
        params.put("spId",  spId.toString());
        RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback, 0);
	}


    /** 支付 */
    @Override
    public void pay(Long userId, String orderId, String amount, String payPass, String timestamp, String ip,
                    Integer spId, String feeType,RequestCallback callback) {
        // The path is wallet-trading/pay, with no action segment.
        String url = UrlBuilder.getUrl(UrlBuilder.LGOIC_PAY, null);
        RequestParams params = new RequestParams(0);
        String publicKey = SessionCache.getInstance().getPublicKey();
        params.put("ip", ip);
        params.put("spId", spId.toString());
        params.put("timestamp", timestamp);
        // feeType is sent in clear and is left out of the sign.
        params.put("feeType", feeType);
        try {
            params.put("userId", RsaCrypto.encrypt(userId.toString(), publicKey));
            params.put("orderId", RsaCrypto.encrypt(orderId, publicKey));
            params.put("amount", RsaCrypto.encrypt(amount, publicKey));
            params.put("payPass", RsaCrypto.encrypt(payPass, publicKey));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The sign covers userId, orderId, amount, payPass, timestamp and spId in that order, all
        // as plain text.
        params.put("sign", new String(Hex.encodeHex(DigestUtils.sha(
                userId + orderId + amount + payPass + timestamp + spId))));
        RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback, 1);

    }

    // 支付宝充值，不用传支付密码
    @Override
    public void payAlipay(String orderId,String buyerId,String spId, String bankChannel,String tranType
    ,String subject ,String body, String accountId,String amount, String payMode, String feeType, RequestCallback callback){
        // Posts to the payment host itself rather than a UrlBuilder path. Every field, including
        // spId as a caller string, goes in clear with no sign.
        String url = ServerHost.HOST_INTERIOR_PAYMENT.getHost();
        RequestParams params = new RequestParams(0);
        params.put("orderId", orderId);
        params.put("buyerId",buyerId);
        params.put("spId",spId);
        params.put("bankChannel",bankChannel);
        params.put("tranType",tranType);
        params.put("subject", subject);
        params.put("body",body);
        params.put("accountId", accountId);
        params.put("amount", amount);
        params.put("payMode",payMode);
        params.put("feeType", feeType);
        RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback, 1);

    }

    /**
     * Builds wallet-trading/login and sends userName and passWord as given, with no encryption or
     * sign.
     */
    public void testLogin(String userName,String passWord, RequestCallback callback) {
        String url = UrlBuilder.getUrl(UrlBuilder.LOGIC_LOGIN, null);
        RequestParams params = new RequestParams(0);
        params.put("userName", userName);
        params.put("passWord", passWord);
        RequestManager.getInstance().sendHttpReques(url, WalletApiImpl.context, params, callback, 1);

    }

}
