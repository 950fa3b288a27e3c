/*
 * Handles the account-permit reply for the checkout next step. If the account can pay and UiMemory
 * holds bank info, it opens the PasswordDialog, whose PasswordInputCallback leads back to
 * requestTimestamp. Without bank info it asks the activity to bind a bank. A hasPay of 0 only
 * shows a toast.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.common.memory.UiMemory;
import com.quavanor.xllc.ddqb.model.AccountStatus;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.views.PasswordDialog;
import com.google.gson.Gson;

/**
 * 开通账户 结果
 */
class PermitCallback implements RequestCallback {
    final PermitClickListener parent;

    PermitCallback(PermitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void requestSuccess(String requestId, String result, String message) {
        // Every branch that returns normally falls through to the dismissal below, closing the
        // dialog that PermitClickListener showed.
        if (message != null) {
            Gson gson = new Gson();
            AccountStatus status = gson.fromJson(message, AccountStatus.class);
            if (status != null) {
                // Any hasPay other than "0", including null, counts as able to pay.
                if ("0".equals(status.getHasPay())) {
                    ToastUtils.showShortToast(parent.activity, "请您先完善星河钱包开户信息，再继续支付！");
                } else {
                    if (UiMemory.getInstance().getBankMsgModels() != null
                            && UiMemory.getInstance().getBankMsgModels().size() > 0) {//银行信息
                        PasswordDialog alertDialog = new PasswordDialog(parent.activity, CommonUtils.stringToMoney
                                (parent.activity.payMoney), new PasswordInputCallback(this));
                        alertDialog.show();
                    } else {
                        parent.activity.getBindingBank(parent.activity.nextStepButton);
                    }
                }
            }
        }
        parent.activity.getLoadingDialog(true).dismissDialog();
    }


    @Override
    public void requestError(String requestId, String result, String message) {
        parent.activity.getLoadingDialog(true).dismissDialog();
    }

    @Override
    public void requestHttpError(HttpErrorInfo httpErrorInfo) {
        parent.activity.getLoadingDialog(true).dismissDialog();
    }
}
