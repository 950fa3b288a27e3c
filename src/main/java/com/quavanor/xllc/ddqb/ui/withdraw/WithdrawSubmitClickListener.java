/*
 * Validates the amount field before a withdrawal. An empty field is shaken and shows its hint, and
 * text outside the two-decimal format shows a toast. A valid amount is formatted and shown in a
 * password dialog, together with the first bank card stored in UiMemory. The dialog's success goes
 * to WithdrawEditCallback.
 */
package com.quavanor.xllc.ddqb.ui.withdraw;

import android.text.TextUtils;
import android.view.View;

import com.quavanor.xllc.ddqb.common.memory.UiMemory;
import com.quavanor.xllc.ddqb.util.ToastUtils;
import com.quavanor.xllc.ddqb.model.BankMsgModel;
import com.quavanor.xllc.ddqb.views.PasswordDialog;

class WithdrawSubmitClickListener implements View.OnClickListener {
    final WithdrawEditActivity activity;

    WithdrawSubmitClickListener(WithdrawEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.amountEdit.getText())) {
            ToastUtils.editTextShake(activity.amountEdit, activity.amountEdit.getHint().toString());
            return;
        }

        if (!activity.amountEdit.getText().toString().matches("[\\d]*[\\.]{0,1}[\\d]{0,2}")) {
            ToastUtils.showShortToast(activity, "您输入的金额格式不正确！");
            return;
        }
        String showMoney = ToastUtils.doubleFormat(activity.amountEdit.getText().toString());

        // Only the first stored bank card is used, so the list must hold at least one entry.
        BankMsgModel bankMsgModel = UiMemory.getInstance().getBankMsgModels().get(0);
        PasswordDialog passwordDialog = new PasswordDialog(activity, bankMsgModel.getBankCardNum(), showMoney,
                bankMsgModel.getBankName(), "提现",
                new WithdrawEditCallback(this));
        passwordDialog.show();
    }
}
