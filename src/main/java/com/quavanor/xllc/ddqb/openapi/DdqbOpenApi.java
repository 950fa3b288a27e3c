/*
 * Gives a host app one static entry point into the wallet. A single shared instance keeps the last
 * context passed in. initData checks the login details and fills the shared SessionCache, and the
 * launch methods then open wallet or checkout screens with that context. The session's login flag
 * gates most calls, so initData must succeed before startPay, startDdqb or the private request
 * helpers, and clearData turns them off again.
 */
package com.quavanor.xllc.ddqb.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.config.AppConfig;
import com.quavanor.xllc.ddqb.wallet.api.WalletApiImpl;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.server.LoginInfo;
import com.quavanor.xllc.ddqb.lib.util.CommonUtility;
import com.quavanor.xllc.ddqb.ui.WelcomeActivity;
import com.quavanor.xllc.ddqb.ui.base.ActivityStack;
import com.quavanor.xllc.ddqb.ui.pay.CheckStandActivity;
import com.quavanor.xllc.ddqb.ui.pay.PayResultActivity;
import com.quavanor.xllc.ddqb.ui.pay.SelectPayWayActivity;
import com.quavanor.xllc.ddqb.ui.pay2.PayStatusListener;

public class DdqbOpenApi {

	private static final String TAG = "DdqbSdkOpenApi";

	/**
	 * Created lazily on the first getInstance call, with no locking.
	 */
	private static DdqbOpenApi ddqbSdkOpenApi;

	/**
	 * Static and replaced on every getInstance call, so every method uses the context from the
	 * latest call.
	 */
	private static Context context;

	/**
	 * Set only by initData and null until then, which clearData checks.
	 */
	private static SessionCache ddqbSDKMemory;

	/**
	 * Built in initData with the context current at that moment; the private request helpers send
	 * through it.
	 */
	private WalletApiImpl netApi;

	/**
	 * Public and static: each startPay or startPayAll call replaces the listener stored by the
	 * previous one.
	 */
	public static PayStatusListener payListener;

	private DdqbOpenApi() {
	}

	/**
	 * Always stores context2 before returning, even when the instance already exists.
	 */
	public static DdqbOpenApi getInstance(Context context2) {
		context = context2;
		if (ddqbSdkOpenApi == null) {
			ddqbSdkOpenApi = new DdqbOpenApi();
		}

		return ddqbSdkOpenApi;
	}

	/**
	 * 初始化数据
	 * 
	 * @param loginInfo
	 *            用户登录后的个人信息
	 * @return true -初始化成功 false -初始化失败(传入用户数据有误)
	 */
	public boolean initData(LoginInfo loginInfo) {

		// Incomplete login data returns false before anything is touched, so a failed call leaves
		// any earlier session in place.
		if (!validation(loginInfo)) {
			return false;
		}

		netApi = new WalletApiImpl(context);

		ddqbSDKMemory = SessionCache.getInstance();
		SessionCache cache = SessionCache.getInstance();
		cache.setUserToken(loginInfo);
		cache.setIp(CommonUtility.getLocalIpAddress(context));
		// The login flag is set last, so validationInit passes only after the token and IP are
		// stored.
		cache.setLogin(true);

		return true;
	}
	/**
	 * 选择服务器
	 * @param type  AppConfig里面的serverType参数
	 */
	public void initServerType(int type){
		// Writes the static AppConfig.SERVER_TYPE directly, without checking type.
		AppConfig.SERVER_TYPE=type;
	}
	/**
	 * 清空数据,恢复宿主环境
	 */
	public void clearData() {
		// Before any initData there is nothing to reset.
		if (ddqbSDKMemory == null) {
			return;
		}
		ddqbSDKMemory.setUserToken(null);
		ddqbSDKMemory.setIp(null);
		// With the flag false, validationInit fails, so startPay, startDdqb and the request
		// helpers stop until initData runs again.
		ddqbSDKMemory.setLogin(false);
	}

	/**
	 * 查询是否已经设置银行卡
	 *
	 * @param callback
	 *            请求回调
	 */
	private void bankGet(RequestCallback callback,Integer spId) {
		if (!validationInit())
			return;

		netApi.bankGet(DdqbOpenApi.ddqbSDKMemory.getUserToken().getUserId(), DdqbOpenApi.ddqbSDKMemory.getIp(),
				spId, callback);
	}

	/**
	 * 转账接口
	 * 
	 * @param fromAccount
	 *            出款账号
	 * @param toAccount
	 *            收款账号
	 * @param amountType
	 *            支出类型
	 * @param bizType
	 *            业务类型
	 * @param remark
	 *            备注信息
	 * @param orderNo
	 *            订单号
	 * @param callback
	 *            请求回调
	 */
	private void trans(String fromAccount, String toAccount, int amountType, int bizType, String remark, Integer spId,
			String orderNo, RequestCallback callback) {
		if (!validationInit())
			return;

		// Passes the caller's fields through unchanged, adding the session user id and IP; results
		// arrive only through callback, and callback is never called when the session is not
		// initialised.
		netApi.trans(DdqbOpenApi.ddqbSDKMemory.getUserToken().getUserId(), fromAccount, toAccount, amountType, bizType,
				remark, orderNo, DdqbOpenApi.ddqbSDKMemory.getIp(), spId, callback);
	}

	/**
	 * 查询资金余额
	 * 
	 * @param callback
	 *            请求回调
	 */
	private void capitalBalance(RequestCallback callback, Integer spId) {
		if (!validationInit())
			return;

		// Unlike bankGet, spId comes before the IP in this call.
		netApi.capitalBalance(DdqbOpenApi.ddqbSDKMemory.getUserToken().getUserId(), spId,
				DdqbOpenApi.ddqbSDKMemory.getIp(), callback);
	}

	/**
	 * 查询理财投资账户充值过多钱包账户是都存在
	 * 
	 * @param callback
	 *            请求回调
	 */
	private void accountExistence(RequestCallback callback, Integer spId) {
		if (!validationInit())
			return;

		netApi.accountExistence(DdqbOpenApi.ddqbSDKMemory.getUserToken().getUserId(), DdqbOpenApi.ddqbSDKMemory.getIp(),
				spId, callback);
	}

	private void accountGet(Long userId, String ip, Integer spId, RequestCallback callback) {
	}

	/**
	 * 开始收银台页面，需要先初始化，在调用该方法
	 * 
	 * @param inputMoney
	 *            输入金额
	 * @param goodMoney
	 *            商品金额
	 * @param endDesc
	 *            集团或房租E末描述
	 * @param showDesc
	 *            对侧描述
	 * @param payListener
	 *            支付状态监听返回
	 */
	public void startPay(String inputMoney, String goodMoney, String endDesc, String showDesc,
			PayStatusListener payListener) {

		if (!validationInit())
			return;

		// Any null field logs an error and returns without opening checkout; empty strings still
		// pass.
		if (inputMoney == null || goodMoney == null || endDesc == null || showDesc == null) {
			Log.e(TAG, "传入数据有误！");
			return;
		}

		Intent intent = new Intent(context, CheckStandActivity.class);
		// Needed because context may be an application context, and a non-Activity context cannot
		// start an activity without a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("mPayMoney", inputMoney);
		intent.putExtra("mGoods", goodMoney);
		intent.putExtra("mOrder", endDesc); // E末描述
		intent.putExtra("mOwner", showDesc); // 对侧描述
		DdqbOpenApi.payListener = payListener;
		context.startActivity(intent);
	}

	/**
	 * 启动收银台收银接口
	 * 
	 * @param orderId
	 *            订单号
	 * @param spId
	 *            appid
	 * @param providerId
	 *            居间方标签
	 * @param accountId
	 *            用户ID
	 * @param amount
	 *            实付金额
	 * @param bizType
	 *            业务类型
	 * @param payListener
	 *            支付状态监听返回
	 */
	public void startPayAll(String orderId, String spId, String body, String accountId, String amount,
			String bizType, String providerId, String isTheir,PayStatusListener payListener) {

		try {
			// Unlike startPay, there is no validationInit check, so this checkout opens without
			// initData; isTheir may be null and is passed on as the feeType extra.
			if(orderId == null || spId == null || body == null
					|| accountId == null || amount == null || bizType == null || providerId == null || payListener == null){
				Log.e(TAG, "传入数据有误！");
				return;
			}
				
			Intent intent = new Intent(context, SelectPayWayActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("orderId", orderId);
			intent.putExtra("body", body);
			intent.putExtra("accountId", accountId);
			intent.putExtra("amount", amount);
			// The extras use the screen's key names: bizType goes under productNo and providerId
			// goes under recipient.
			intent.putExtra("productNo", bizType);
			intent.putExtra("recipient", providerId);
			intent.putExtra("spId", spId);
			intent.putExtra("feeType", isTheir);
			DdqbOpenApi.payListener = payListener;
			context.startActivity(intent);
		} catch (Exception e) {
			Log.e("startPayAll", "异常：" + e.getMessage());
			Toast.makeText(context,"加载异常,请重新启动收银台", Toast.LENGTH_LONG).show();
		}
		
	}

	/**
	 * 加载多多钱包的方法
	 */
	public void startDdqb(String spId) {
		try {
			if (!validationInit())
				return;
			// A null spId returns silently, with no log.
			if (spId == null) {
				return;
			}
			SessionCache cache;
			cache = SessionCache.getInstance();
			// spId must be a decimal integer string: "12" is stored as 12, while "abc" throws
			// NumberFormatException, which is caught below and shown as a toast.
			cache.setSpId(Integer.valueOf(spId));
			Intent intent = new Intent(DdqbOpenApi.context, WelcomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			DdqbOpenApi.context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context,"加载异常,请重新启动多多钱包", Toast.LENGTH_LONG).show();
			Log.e("startPayAll", "异常：" + e.getMessage());
		}
		
	}

	/**
	 * 关闭支付页面
	 */
	public void finishPayActivity() {
		Log.e("ac", ActivityStack.getInstance().getCurrentActivity() + "");
		// Closes whatever ActivityStack holds as current, which is not necessarily a payment
		// screen.
		ActivityStack.getInstance().finishCurrentActivity();
	}

	/**
	 * 启动支付结果页面
	 * 
	 * @param context
	 * @param msg
	 *            支付结果信息
	 */
	public void startPayResult(Context context, String msg) {
		try {
			Intent intent = new Intent(context, PayResultActivity.class);
			intent.putExtra("result", msg);
			// The amount comes from the session cache, not from the caller.
			intent.putExtra("money", SessionCache.getInstance().getAmount());
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * 判断传入用户登录信息是否完整
	 * 
	 * @param loginInfo
	 * @return
	 */
	private boolean validation(LoginInfo loginInfo) {

		// All four fields must be non-null; their contents are not checked further.
		if (loginInfo == null || loginInfo.getUserId() == null || loginInfo.getPhone() == null
				|| loginInfo.getToken() == null) {
			Log.e(TAG, "传入用户信息缺失");
			return false;
		}
		return true;
	}

	/**
	 * 判断用户信息是否已经初始化成功
	 */
	private boolean validationInit() {
		// Reads the static login flag that initData sets and clearData clears.
		if (!SessionCache.isIsLogin()) {
			Log.e(TAG, "用户信息未初始化成功!");
			return false;
		}
		return true;
	}

	private void profit(Long userId, int venueId, String ip, int amount, int type, String orderNo, String remark,
			String bode, RequestCallback callback) {
	}

}
