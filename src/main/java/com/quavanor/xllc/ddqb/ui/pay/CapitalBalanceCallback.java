/*
 * Handles the first step of loading the wallet line. A response of exactly "1" marks the wallet
 * open and chains a balance request whose reply goes to CapitalBalanceResultCallback. Any other
 * response marks the wallet closed, and both error paths defer to onWalletInfoFailed.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.util.ToastUtils;

class CapitalBalanceCallback implements RequestCallback {
    final SelectPayWayActivity activity;

    CapitalBalanceCallback(SelectPayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String status, String message, String response) {
        // A null response falls into the else branch, so it counts as a closed wallet rather than
        // an error.
        if(response != null && response.equals("1")) {
            this.activity.walletOpened = true;
            SessionCache session = SessionCache.getInstance();
            this.activity.bankApi.capitalBalance(session.getUserToken().getUserId(), session.getSpId(), session.getIp(), new CapitalBalanceResultCallback(this));
        } else {
            this.activity.walletOpened = false;
            // The label shows the pay string plus a grey "(未开通)" suffix. The loading dialog is
            // closed here because no second request follows on this path.
            this.activity.walletView.setText(ToastUtils.getColorChangeText(this.activity.getResources().getString(AppResources.string.ddqb_pay), "(未开通)", "#9FA2A6"));
            this.activity.getLoadingDialog(true).dismiss();
        }

    }

    @Override
    public void requestError(String status, String message, String response) {
        this.activity.onWalletInfoFailed();
    }

    @Override
    public void requestHttpError(HttpErrorInfo error) {
        this.activity.onWalletInfoFailed();
    }
}
