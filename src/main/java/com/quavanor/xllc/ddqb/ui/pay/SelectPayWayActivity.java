/*
 * Payment method screen that starts paying for an order handed over by the host app. initData
 * reads the order extras, stores the sp id in SessionCache and asks whether the user has a wallet
 * account. The wallet option opens CheckStandActivity with the order. The Alipay option starts
 * AlipayStatusTask on a background thread. The WeChat option checks the client before sending the
 * order request. Cancelling reports code 4, and openPayResult passes a result code and the amount
 * to PayResultActivity.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.util.ToastUtils;
import com.quavanor.xllc.ddqb.openapi.DdqbOpenApi;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;
import com.quavanor.xllc.ddqb.ui.base.ActivityStack;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择支付方式
 */
public class SelectPayWayActivity extends BaseActivity2 implements View.OnClickListener {
    private TextView weixinPayView;
    private TextView alipayView;
    TextView walletView;
    private TextView amountView;
    private TextView orderMsgView;

    /**
     * Starts true, so the wallet option stays allowed unless other code in this package sets it
     * false. onClick reads it when the wallet is tapped.
     */
    boolean walletOpened = true;
    String productNo;
    String orderId;
    private String recipient;
    String body;
    String amount;
    String accountId;
    String spId;
    String feeType;
    IWXAPI wxApi = null;

    Handler payHandler = new PayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_select_pay_way);
        setTitle(AppResources.string.title_selectPayWay);
        ActivityStack.getInstance().setCurrentActivity(this);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        alipayView = (TextView) findViewById(AppResources.id.payAlipay);
        walletView = (TextView) findViewById(AppResources.id.payWallet);
        amountView = (TextView) findViewById(AppResources.id.mPayMoney_tv);
        orderMsgView = (TextView) findViewById(AppResources.id.orderMsg_tv);
        weixinPayView = (TextView) findViewById(AppResources.id.weixinPay);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            amount = getIntent().getStringExtra("amount");
            productNo = getIntent().getStringExtra("productNo");
            orderId = getIntent().getStringExtra("orderId");
            recipient = getIntent().getStringExtra("recipient");
            body = getIntent().getStringExtra("body");
            accountId = getIntent().getStringExtra("accountId");
            spId = getIntent().getStringExtra("spId");
            feeType=getIntent().getStringExtra("feeType");
        }
        // spId must be a decimal integer string; Integer.valueOf throws NumberFormatException for
        // null or other text, which fails onCreate. It is stored before checkAccountExistence
        // because that request reads getSpId from the session.
        SessionCache.getInstance().setSpId(Integer.valueOf(spId));
        checkAccountExistence();
        // Shows the raw amount unformatted: 12.5 displays as ￥12.5元, while the checkout screen
        // formats it with stringToMoney.
        amountView.setText("￥"+amount+"元");
        StringBuilder ordMsg = new StringBuilder();
        // The productNo extra fills the trade-content line and is later sent as mGoods to the
        // checkout.
        ordMsg.append("订单号 : ").append(orderId).append("\n")
                .append("收款方 : ").append(recipient).append("\n")
                .append("交易内容 : ").append(productNo);
        orderMsgView.setText(ordMsg.toString());

        setTitleLeftClickListener(new SelectPayWayActionListener(this));
        walletView.setOnClickListener(this);
        alipayView.setOnClickListener(this);
        weixinPayView.setOnClickListener(this);
    }

    /**
     * Reports code 4 with a cancel message when a host listener is set, then closes; with no
     * listener it only closes.
     */
    public void cancelPay() {
        // 通知父应用
        if (DdqbOpenApi.payListener != null) {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("code", "4");
            maps.put("msg", "取消订单，未完成支付.......");
            Gson gson = new Gson();
            String jsonString = gson.toJson(maps);
            DdqbOpenApi.payListener.payStatus(jsonString);
        }
        finishWithAnim();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelPay();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == AppResources.id.payWallet) {
            if(!walletOpened){
                ToastUtils.showShortToast(this, "请先开通星河钱包账户，再进行支付！");
            }else {
                // Extra keys match those CheckStandActivity.initData reads: amount becomes
                // mPayMoney and productNo becomes mGoods. This screen closes itself after starting
                // the checkout.
                Intent intent=new Intent(this, CheckStandActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("mPayMoney",amount);
                intent.putExtra("mGoods",productNo);
                intent.putExtra("mOrder",orderId);
                intent.putExtra("mOwner",recipient);
                intent.putExtra("feeType",feeType);
                startActivity(intent);
                finishWithAnim();
            }
        } else if (v.getId() == AppResources.id.payAlipay) {
            // 支付宝支付
            getLoadingDialog(false).showDialog();
            // This method does not dismiss the loading dialog shown just above.
            startAlipayPay();
        } else if(v.getId()==AppResources.id.weixinPay){
            getLoadingDialog(false).showDialog();
            payWeixin();
        }
    }

    /**
     * Runs AlipayPayTask with the given order string on a new thread, off the UI thread.
     */
    public void requestPayOrder(String orderInfo) {
        AlipayPayTask alipayTask = new AlipayPayTask(this,orderInfo);
        new Thread(alipayTask).start();
    }


    public void payWeixin() {
        // The amount is saved on the shared session before any check, so it is stored even when
        // the client checks fail.
        SessionCache.getInstance().setAmount(amount);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (!wxApi.isWXAppInstalled()) {// 判断用户是否安装微信客户端
            Toast.makeText(this, "尚未安装微信客户端，请先安装微信客户端", Toast.LENGTH_LONG).show();
            getLoadingDialog(false).dismissDialog();
        } else if (wxApi.getWXAppSupportAPI() < 570425345) {// 判断当前微信的版本是否支持微信支付
            Toast.makeText(this, "当前微信版本较低，不支持微信支付，请先升级微信客户端", Toast.LENGTH_LONG).show();
            getLoadingDialog(false).dismissDialog();
        } else {
            try {
                // Each failed check above dismisses the loading dialog from onClick. On this
                // request path, with its fixed literal arguments and WechatPayCallback, the dialog
                // is left open.
                bankApi.payAlipay(
                        orderId,
                        String.valueOf(SessionCache.getInstance().getUserToken().getUserId()),
                        spId,
                        "5",
                        "1",
                        productNo,
                        body,
                        accountId,
                        amount,
                        "SDK",
                        feeType,
                        new WechatPayCallback(this)
                );
            } catch (Exception e) {
                // A thrown exception is shown to the user, then turned into result 8, which
                // PayResultActivity displays as a WeChat payment failure.
                getLoadingDialog(false).dismissDialog();
                Toast.makeText(this, "加载异常，请重新启动收银台", Toast.LENGTH_SHORT).show();
                Log.e("payWeixin", "异常：" + e.getMessage());
                openPayResult("8");
            }
        }
    }

    /**
     * 查询是否开通
     */
    public void checkAccountExistence() {
        // CapitalBalanceCallback receives the reply. Any exception while building the request,
        // such as one from reading the user token, only hides the dialog.
        try {
            getLoadingDialog(true).showDialog();
            SessionCache accountInstance = SessionCache.getInstance();
            bankApi.accountExistence(accountInstance.getUserToken().getUserId(),
                    accountInstance.getIp(), accountInstance.getSpId(), new CapitalBalanceCallback(this));
        } catch (Exception e) {
            hideLoading();
        }
    }

    public void hideLoading() {
        getLoadingDialog(true).dismissDialog();
    }

    /**
     * 查询钱包开通或余额失败
     */
    void onWalletInfoFailed() {
        hideLoading();
    }

    /**
     * 返回前通知父应用：取消订单，未完成支付
     */
    void prepareFinish() {
        // Sends the same code 4 notice as cancelPay but leaves the activity open.
        if (DdqbOpenApi.payListener != null) {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("code", "4");
            maps.put("msg", "取消订单，未完成支付");
            DdqbOpenApi.payListener.payStatus(new Gson().toJson(maps));
        }
    }

    public void startAlipayPay() {
        // AlipayStatusTask runs with this activity on its own new thread.
        AlipayStatusTask alipayStatusTask = new AlipayStatusTask(this);
        new Thread(alipayStatusTask).start();
    }

    /**
     * 打开支付结果页面
     * @param result 支付状态 0 支付成功1 支付失败 2 受理成功
     */
    final void openPayResult(String result) {
        try{
            final Intent intent = new Intent(this, PayResultActivity.class);
            // The result and money keys match those PayResultActivity.initData reads. This screen
            // closes after starting the result screen.
            intent.putExtra("result", result);
            intent.putExtra("money", amount);
            startActivityWithAnim(intent);
            finishWithAnim();
        }catch(Exception e){
        }
    }
}
