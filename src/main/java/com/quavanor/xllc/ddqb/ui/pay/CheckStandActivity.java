/*
 * Shows the wallet checkout screen for one order and drives the wallet payment. The order fields
 * arrive as intent extras from SelectPayWayActivity. The next-step button checks the account
 * through PermitClickListener and PermitCallback. The password entered there comes back into
 * requestTimestamp, which starts the chained timestamp, public-key and pay requests. Back or the
 * title's left button reports code 4 to the host app and closes the screen.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.openapi.DdqbOpenApi;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 收银台
 */
public class CheckStandActivity extends BaseActivity2 {
    private TextView feeView;//付费金额
    private TextView feeOwnerView;//收款方
    private TextView goodsView;//交易内容
    private TextView orderView;//订单号
    Button nextStepButton;

    /**
     * Raw amount string from the extras. PermitCallback reads it for the password dialog and
     * PublicKeyCallback sends it as the pay amount, so it is package-visible.
     */
    String payMoney;
    private String goods;
    String order;
    private String owner;
    String feeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_check_stand);
        setTitle(AppResources.string.title_checkStand);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        feeView= (TextView) findViewById(AppResources.id.tv_fee);
        feeOwnerView= (TextView) findViewById(AppResources.id.tv_fee_owner);
        goodsView= (TextView) findViewById(AppResources.id.tv_goods);
        orderView= (TextView) findViewById(AppResources.id.tv_order);
        nextStepButton= (Button) findViewById(AppResources.id.btn_next_step);
    }

    @Override
    protected void initData() {

        // Extra keys must match those SelectPayWayActivity puts. A missing extra leaves its field
        // null, and string concatenation then shows the text "null" in that label.
        if (getIntent() != null) {
            payMoney = getIntent().getStringExtra("mPayMoney");
            goods=getIntent().getStringExtra("mGoods");
            order=getIntent().getStringExtra("mOrder");
            owner=getIntent().getStringExtra("mOwner");
            feeType=getIntent().getStringExtra("feeType");
        }

        setTitleLeftClickListener(new CancelPayClickListener(this));
        feeView.setText("￥"+CommonUtils.stringToMoney(payMoney));
        feeOwnerView.setText("收款方:  "+owner);
        goodsView.setText("交易内容:  "+goods);
        orderView.setText("订单号:  "+order);
        nextStepButton.setOnClickListener(new PermitClickListener(this));

    }

    /**
     * The loading dialog shown here is dismissed by the error paths of TimestampCallback and
     * PublicKeyCallback. The password travels on as TimestampCallback's prefix.
     */
    public void requestTimestamp(String passward) {
        final SessionCache accountInstance = SessionCache.getInstance();
        getLoadingDialog(true).showDialog();
        bankApi.timestamp(accountInstance.getUserToken().getUserId(), accountInstance.getIp(), accountInstance.getSpId(),
                new TimestampCallback(this, accountInstance, passward));
    }

    public void cancelPay() {
        //通知父应用
        if (DdqbOpenApi.payListener != null) {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("code", "4");
            maps.put("msg", "取消订单，未完成支付");
            Gson gson = new Gson();
            String jsonString = gson.toJson(maps);
            DdqbOpenApi.payListener.payStatus(jsonString);
        }
        finishWithAnim();
    }

    /**
     * For back, super.onKeyDown is not called, so the base back handling is bypassed. cancelPay
     * both notifies the host app and finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelPay();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
