/*
 * Passes the password dialog's success back to the activity, handing the entered pay token to
 * submitWithdraw.
 */
package com.quavanor.xllc.ddqb.ui.withdraw;

import com.quavanor.xllc.ddqb.ui.pay2.EditSuccessListener;

class WithdrawEditCallback implements EditSuccessListener {
    final WithdrawSubmitClickListener callback;

    WithdrawEditCallback(WithdrawSubmitClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void editSucess(String payToken) {
        callback.activity.submitWithdraw(payToken);
    }
}
