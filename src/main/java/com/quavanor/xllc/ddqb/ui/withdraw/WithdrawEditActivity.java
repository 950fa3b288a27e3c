/*
 * Collects a withdrawal amount and speed, then starts the withdrawal. initData shows the available
 * balance from UiMemory and wires three listeners. The speed row opens WithdrawToSpeedActivity,
 * and the result code it returns sets withdrawType and redraws the balance text. The amount field
 * is filtered by AmountTextWatcher, which calls checkAmountLimit. The next button opens a password
 * dialog whose success calls submitWithdraw with a pay token, and submitWithdraw then requests a
 * server timestamp and hands the session and token to TimestampCallback.
 */
package com.quavanor.xllc.ddqb.ui.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.common.memory.UiMemory;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.util.ToastUtils;
import com.quavanor.xllc.ddqb.ui.base.BaseActivity2;

import java.math.BigDecimal;

public class WithdrawEditActivity extends BaseActivity2 {


    private LinearLayout selectLayout;
    private TextView selectTextView;
    private TextView dateMsgView;
    EditText amountEdit;
    private Button nextButton;

    /**
     * Package-visible so the speed listener can send it to the selection screen. Only the values 1
     * and 2 change the arrival wording.
     */
    int withdrawType = 1;// 提现类型 1: 快速提现  2:普通提现

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_withdraw_edit);
        setTitle(AppResources.string.title_withdraw);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        selectLayout = (LinearLayout) findViewById(AppResources.id.selectWe_ll);
        selectTextView = (TextView) findViewById(AppResources.id.selectWe_tv);
        dateMsgView = (TextView) findViewById(AppResources.id.dateMsg_tv);
        amountEdit = (EditText) findViewById(AppResources.id.withdrawNumber_et);
        nextButton = (Button) findViewById(AppResources.id.next_bt);
    }

    @Override
    protected void initData() {

        updateBalanceText();
        //快速提现
        selectTextView.setText(ToastUtils.getColorChangeText("快速提现", "(当天无收益)", "#FF9934"));
        // 点击下一步
        nextButton.setOnClickListener(new WithdrawSubmitClickListener(this));
        // 选择提现方式
        selectLayout.setOnClickListener(new WithdrawSpeedClickListener(this));
        amountEdit.addTextChangedListener(new AmountTextWatcher(this));
    }


    /**
     * 更新可提金额
     */
    private void updateBalanceText() {
        // With no balance model in UiMemory, the message is left as it was.
        if (UiMemory.getInstance().getCapitalBalanceModel() != null) {
            StringBuffer amount = new StringBuffer("本次可转出最大金额为")
                    .append(UiMemory.getInstance().getCapitalBalanceModel().getAvailableAmount())
                    .append("元,预计");

            // For a withdrawType other than 1 or 2, no arrival day is added to the text.
            if (withdrawType == 1) {
                amount.append("当日");
            } else if (withdrawType == 2) {
                amount.append("T+1日");
            }

            amount.append("可到账");
            dateMsgView.setText(amount.toString());
        }
    }

    /**
     * chars holds the characters of the text as the watcher saw it, and its length decides how
     * many characters survive the truncation.
     */
    void checkAmountLimit(String amount, char[] chars) {
        BigDecimal checkAmount = new BigDecimal(amount);
        //最大限额1亿
        BigDecimal maxAmount = new BigDecimal("100000000.00");
        // The limit is inclusive, so exactly 100000000 is rejected too. For example, typing
        // "100000000" drops the last digit and leaves "10000000".
        if (checkAmount.compareTo(maxAmount) >= 0) {
            ToastUtils.showShortToast(this, "很抱歉，提现金额超出限额！");
            // setText triggers AmountTextWatcher again, which checks the shorter value once
            // more.
            amountEdit.setText(amountEdit.getText().toString().substring(0, chars.length - 1));
            amountEdit.setSelection(amountEdit.length());
        }
    }


    /**
     * 提现提交
     */
    public void submitWithdraw(final String payToken) {
        final SessionCache userSession = SessionCache.getInstance();
        this.getLoadingDialog(true).showLoading();
        bankApi.timestamp(userSession.getUserToken().getUserId(), userSession.getIp(), userSession.getSpId(),
                new TimestampCallback(this, userSession, payToken));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The switch is on resultCode, not requestCode. Any other code, such as a cancelled return
        // (0), leaves the type unchanged, but the balance text is still redrawn.
        switch (resultCode) {
            case 1:
                //快速提现
                this.withdrawType = 1;
                selectTextView.setText(ToastUtils.getColorChangeText("快速提现", "(当天无收益)", "#FF9934"));
                break;
            case 2:
                //普通提现
                this.withdrawType = 2;
                selectTextView.setText(ToastUtils.getColorChangeText("普通提现", "(当天有收益)", "#FF9934"));
                break;
        }
        updateBalanceText();
    }
}
