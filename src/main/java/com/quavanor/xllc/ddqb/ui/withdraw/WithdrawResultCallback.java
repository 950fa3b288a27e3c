/*
 * Last step of the withdraw chain. On success it closes the loading dialog and opens
 * WithdrawSuccesActivity with the amount, card and withdraw type, then finishes the edit screen so
 * Back does not return to it. On any error it only closes the dialog.
 */
package com.quavanor.xllc.ddqb.ui.withdraw;

import android.content.Intent;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.common.memory.UiMemory;
import com.quavanor.xllc.ddqb.model.BankMsgModel;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;

/**
 * 提现结果，成功后进入提现成功页
 */
class WithdrawResultCallback implements RequestCallback {
    final PublicKeyCallback parent;

    WithdrawResultCallback(PublicKeyCallback parent) {
        this.parent = parent;
    }

    @Override
    public void requestSuccess(String code, String msg, String data) {
        WithdrawEditActivity activity = parent.parent.activity;
        activity.getLoadingDialog(true).dismiss();
        // 提现用的是第一张绑定的银行卡
        BankMsgModel bankMsgModel = UiMemory.getInstance().getBankMsgModels().get(0);
        Intent intent = new Intent(activity, WithdrawSuccesActivity.class);
        // The amount is read back from the edit field, so the success page shows exactly what the
        // user typed, not a formatted value.
        intent.putExtra("money", activity.amountEdit.getText().toString());
        intent.putExtra("bankCard", bankMsgModel.getBankCardNum());
        intent.putExtra("bank", bankMsgModel.getBankName());
        intent.putExtra("state", activity.withdrawType);
        activity.startActivityWithAnim(intent);
        activity.finishWithAnim();
    }

    @Override
    public void requestError(String code, String msg, String data) {
        parent.parent.activity.getLoadingDialog(true).dismiss();
    }

    @Override
    public void requestHttpError(HttpErrorInfo httpErrorInfo) {
        parent.parent.activity.getLoadingDialog(true).dismiss();
    }
}
