/*
 * Handles the bank-card list reply started by BaseActivity2.getBindingBank. Each outcome dismisses
 * the cancelable loading dialog. A non-empty parsed list records bind state 2 in SessionCache and
 * stores the cards in UiMemory; otherwise state 1 is recorded. The click on the stored view is
 * then replayed, so the original action runs again with the bind state updated.
 */
package com.quavanor.xllc.ddqb.ui.base;

import android.view.View;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.common.memory.UiMemory;
import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.model.BankMsgModel;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 用户银行卡列表查询
 */
class BankBindingCallback implements RequestCallback {
    final BaseActivity2 activity;
    /**
     * This is the view whose click triggered the lookup. It may be null, in which case no click is
     * replayed.
     */
    final View view;

    BankBindingCallback(BaseActivity2 activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void requestSuccess(String response, String message, String rcd) {
        activity.getLoadingDialog(true).dismiss();
        ArrayList<BankMsgModel> list = null;
        if (rcd != null && rcd.length() != 0) {
            Gson gson = new Gson();
            Type type = new BankBindingTypeToken(BankBindingCallback.this).getType();
            list = (ArrayList<BankMsgModel>) NBSGsonInstrumentation.fromJson(gson, rcd, type);
            // A null or empty parsed list records state 1 and returns here, so the click is not
            // replayed.
            if (list == null || list.size() == 0) {
                SessionCache.getInstance().setIsBindBank(1);
                return;
            } else {
                SessionCache.getInstance().setIsBindBank(2);
                UiMemory.getInstance().setBankMsgModels(list);
            }
        } else {
            // A null or empty rcd records state 1 but, unlike an empty parsed list, falls through
            // and still replays the click.
            SessionCache.getInstance().setIsBindBank(1);
        }
        //重新执行原来的点击操作
        if (view != null) {
            // performClick runs the view's own click listener again, which now sees the updated
            // bind state in SessionCache.
            view.performClick();
        }
    }

    @Override
    public void requestError(String response, String message, String rcd) {
        activity.getLoadingDialog(true).dismiss();
    }

    @Override
    public void requestHttpError(HttpErrorInfo httpErrorInfo) {
        activity.getLoadingDialog(true).dismiss();
    }
}
