/*
 * Wallet home screen: it wires five action labels, asks the bank API for the capital balance each
 * time it resumes, and sends each tap to a follow-up screen. The balance reply is handled by
 * HomeBalanceCallback, which writes into totalAssetsTv, so that field is package-visible.
 * Recharge, withdraw and bank-card taps first go through checkBankBinding. It reads the binding
 * flag in the SessionCache singleton and then opens the binding screen, calls getBindingBank, or
 * lets the navigation go ahead. The transaction list and the password setup open without that
 * check.
 */
package com.quavanor.xllc.ddqb.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;
import com.quavanor.xllc.ddqb.ui.bank.MyBankActivity;
import com.quavanor.xllc.ddqb.ui.dredge.BindingBankActivity;
import com.quavanor.xllc.ddqb.ui.passwrod.PassWordSettingTipActivity;
import com.quavanor.xllc.ddqb.ui.recharge.RechargeSelectAcitvity;
import com.quavanor.xllc.ddqb.ui.tradeList.TradeListActivity;
import com.quavanor.xllc.ddqb.ui.withdraw.WithdrawEditActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class DdqbHomeActivity extends BaseActivity2 implements View.OnClickListener
{
    private TextView rechargeTv;
    private TextView advanceTv;
    private TextView detailTv;
    private TextView passwordSettingTv;
    private TextView myBankCardTv;
    /**
     * Package-private because HomeBalanceCallback sets the formatted total on it after the balance
     * request succeeds.
     */
    TextView totalAssetsTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_ddqb_home);
        setTitle(AppResources.string.app_ddqb_name);
        // Views are looked up before initData, so later steps and the balance callback find these
        // fields non-null.
        initViews();
        initData();
    }

    @Override
    protected void initViews()
    {
        this.rechargeTv = ((TextView)findViewById(AppResources.id.recharge_tv));
        this.advanceTv = ((TextView)findViewById(AppResources.id.advance_tv));
        this.detailTv = ((TextView)findViewById(AppResources.id.detail_tv));
        this.passwordSettingTv = ((TextView)findViewById(AppResources.id.passwordSetting_tv));
        this.myBankCardTv = ((TextView)findViewById(AppResources.id.myBankCard_tv));
        this.totalAssetsTv = ((TextView)findViewById(AppResources.id.totalAssets_tv));

        this.rechargeTv.setOnClickListener(this);
        this.advanceTv.setOnClickListener(this);
        this.detailTv.setOnClickListener(this);
        this.passwordSettingTv.setOnClickListener(this);
        this.myBankCardTv.setOnClickListener(this);

        TextView psdMsg_tv = (TextView)findViewById(AppResources.id.toastMsg);
        // Alpha 80 out of 255 gives white at roughly 31% opacity.
        psdMsg_tv.setTextColor(Color.argb(80, 255, 255, 255));
    }

    @Override
    protected void initData()
    {
        // Passes no view here; checkBankBinding calls the same base-class method again with a view
        // when the flag reads 0.
        getBindingBank(null);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every return to the foreground, so the total is requested again whenever a
        // pushed screen closes.
        refreshCapitalBalance();
    }

    public void refreshCapitalBalance() {
        SessionCache sessionCache = SessionCache.getInstance();
        // The user id comes from the session token. HomeBalanceCallback parses the reply later, so
        // the label keeps its old text until the reply arrives.
        this.bankApi.capitalBalance(sessionCache.getUserToken().getUserId(), sessionCache.getSpId(), sessionCache.getIp(), new HomeBalanceCallback(this));
        TextView payType = (TextView)findViewById(AppResources.id.myPay_tv);
        // myPay_tv is hidden on every refresh, not only once.
        payType.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        // Stays null when a binding check returns false or the id matches no branch, and then
        // nothing is started.
        Intent intent = null;
        if (v.getId() == AppResources.id.recharge_tv) {
            // checkBankBinding may itself start an activity or fetch binding data; the target
            // screen opens only when it returns true.
            if (checkBankBinding(this.rechargeTv))
                intent = new Intent(this, RechargeSelectAcitvity.class);
        }
        else if (v.getId() == AppResources.id.advance_tv)
        {
            if (checkBankBinding(this.rechargeTv))
                intent = new Intent(this, WithdrawEditActivity.class);
        }
        else if (v.getId() == AppResources.id.detail_tv){
            intent = new Intent(this, TradeListActivity.class);
        } else if (v.getId() == AppResources.id.passwordSetting_tv) {
            intent = new Intent(this, PassWordSettingTipActivity.class);
        } else if (v.getId() == AppResources.id.myBankCard_tv) {
            if (checkBankBinding(this.rechargeTv))
                intent = new Intent(this, MyBankActivity.class);
        }
        if (intent != null)
            startActivityWithAnim(intent);
    }

    /**
     * Returns true only when the session flag is neither 0 nor 1. For example, flag 1 starts
     * BindingBankActivity and returns false. Flag 0 calls getBindingBank(v) and returns false.
     * Flag 2, or any other value, returns true with no side effect.
     */
    public boolean checkBankBinding(View v) {
        boolean ret = false;
        if (SessionCache.getInstance().getIsBindBank() == 1)
            startActivityWithAnim(new Intent(this, BindingBankActivity.class));
        else if (SessionCache.getInstance().getIsBindBank() == 0)
            getBindingBank(v);
        else if (SessionCache.getInstance().getIsBindBank() == 2) {
            ret = true;
        } else {
            ret = true;
        }
        return ret;
    }
}
