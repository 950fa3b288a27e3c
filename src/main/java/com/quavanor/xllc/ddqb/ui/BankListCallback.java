/*
 * Handles the bank-card list reply requested by StartupBankCheckTask and chooses the screen that
 * follows the welcome screen. A non-empty parsed list is stored in UiMemory, bind state 2 is
 * recorded in SessionCache, and DdqbHomeActivity opens. An empty, unparsable-to-null or missing
 * list records state 1 and opens BindingBankActivity. Either error path ends in
 * WelcomeActivity.onInitFailed.
 */
package com.quavanor.xllc.ddqb.ui;

import android.content.Intent;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.common.memory.UiMemory;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.model.BankMsgModel;
import com.quavanor.xllc.ddqb.ui.dredge.BindingBankActivity;
import com.quavanor.xllc.ddqb.ui.home.DdqbHomeActivity;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 银行卡列表回调
 */
class BankListCallback implements RequestCallback {

    /**
     * This is the task that issued the request; its callback field leads back to the
     * WelcomeActivity and the cached session.
     */
    final StartupBankCheckTask outer;

    BankListCallback(StartupBankCheckTask outer) {
        this.outer = outer;
    }

    @Override
    public void requestSuccess(String response, String message, String rcd) {
        outer.callback.activity.getLoadingDialog(true).dismiss();
        Intent intent = null;
        ArrayList<BankMsgModel> bankMsgModels = null;
        if (rcd != null && rcd.length() != 0) {
            Gson gson = new Gson();
            // The TypeToken subclass keeps the generic List<BankMsgModel> type, so Gson builds
            // BankMsgModel elements instead of plain maps.
            Type type = new BankListTypeToken(BankListCallback.this).getType();
            bankMsgModels = (ArrayList<BankMsgModel>) NBSGsonInstrumentation.fromJson(gson, rcd, type);
            if (bankMsgModels != null && bankMsgModels.size() != 0) {
                intent = new Intent(outer.callback.activity, DdqbHomeActivity.class);
                SessionCache.getInstance().setIsBindBank(2);
                UiMemory.getInstance().setBankMsgModels(bankMsgModels);
            } else {
                SessionCache.getInstance().setIsBindBank(1);
                intent = new Intent(outer.callback.activity, BindingBankActivity.class);
            }
        } else {
            SessionCache.getInstance().setIsBindBank(1);
            SessionCache.getInstance().setIsBindBank(1);
            intent = new Intent(outer.callback.activity, BindingBankActivity.class);
        }
        // Whichever screen was chosen, the welcome activity starts it and then finishes itself
        // with the slide animation.
        outer.callback.activity.startActivityWithAnim(intent);
        outer.callback.activity.finishWithAnim();
    }

    @Override
    public void requestError(String response, String message, String rcd) {
        outer.callback.activity.onInitFailed();
    }

    @Override
    public void requestHttpError(HttpErrorInfo httpErrorInfo) {
        outer.callback.activity.onInitFailed();
    }
}
