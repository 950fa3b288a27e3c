/*
 * Handles the reply to the second wallet request, reaching the activity through the
 * CapitalBalanceCallback that started it. On success it parses a CapitalBalanceModel, writes the
 * formatted total into the wallet label and stores the model in UiMemory. Both error paths go to
 * onWalletInfoFailed.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.AppResources;
import com.quavanor.xllc.ddqb.common.memory.UiMemory;
import com.quavanor.xllc.ddqb.core.model.CapitalBalanceModel;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

class CapitalBalanceResultCallback implements RequestCallback {
    final CapitalBalanceCallback callback;

    CapitalBalanceResultCallback(CapitalBalanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSuccess(String status, String message, String response) {
        // The dialog is dismissed before parsing, so it closes even when the body yields no usable
        // balance.
        this.callback.activity.getLoadingDialog(true).dismiss();
        Gson gson = new Gson();
        // parsing goes through the monitoring agent's Gson wrapper
        CapitalBalanceModel balance = (CapitalBalanceModel) (!(gson instanceof Gson)
                ? gson.fromJson(response, CapitalBalanceModel.class)
                : NBSGsonInstrumentation.fromJson((Gson) gson, response, CapitalBalanceModel.class));
        // A null model or a null total leaves the label as the first step set it and caches
        // nothing, yet the request still counts as handled and no error path runs.
        if(balance != null && balance.getTotalAmount() != null) {
            this.callback.activity.walletView.setText(ToastUtils.getColorChangeText(this.callback.activity.getResources().getString(AppResources.string.ddqb_pay), "(余额￥" + CommonUtils.stringToMoney(balance.getTotalAmount()) + ")", "#9FA2A6"));
            UiMemory.getInstance();
            UiMemory.setCapitalBalanceModel(balance);
        }

    }

    @Override
    public void requestError(String status, String message, String response) {
        this.callback.activity.onWalletInfoFailed();
    }

    @Override
    public void requestHttpError(HttpErrorInfo error) {
        this.callback.activity.onWalletInfoFailed();
    }
}
