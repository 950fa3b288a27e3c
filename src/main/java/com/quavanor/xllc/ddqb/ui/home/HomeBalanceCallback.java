/*
 * Handles the capital balance reply for DdqbHomeActivity. It turns the JSON into a
 * CapitalBalanceModel and, when the model has a total amount, shows that total formatted as money
 * and stores the model in the UiMemory singleton.
 */
package com.quavanor.xllc.ddqb.ui.home;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.common.memory.UiMemory;
import com.quavanor.xllc.ddqb.core.model.CapitalBalanceModel;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

class HomeBalanceCallback implements RequestCallback {

    final DdqbHomeActivity homeActivity;

    HomeBalanceCallback(DdqbHomeActivity ddqbHomeActivity) {
        this.homeActivity = ddqbHomeActivity;
    }

    @Override
    public void requestSuccess(String type, String url, String data)
    {
        Gson gson = new Gson();
        CapitalBalanceModel balanceModel = NBSGsonInstrumentation.fromJson(gson, data, CapitalBalanceModel.class);
        // A null model or a missing total leaves both the label and the stored model unchanged.
        if ((balanceModel != null) && (balanceModel.getTotalAmount() != null)) {
            this.homeActivity.totalAssetsTv.setText(CommonUtils.stringToMoney(balanceModel.getTotalAmount()));
            UiMemory.getInstance().setCapitalBalanceModel(balanceModel);
        }
    }

    /**
     * Both error callbacks do nothing, so the label keeps whatever it last showed.
     */
    @Override
    public void requestError(String type, String url, String data)
    {
    }

    @Override
    public void requestHttpError(HttpErrorInfo httpErrorInfo)
    {
    }
}
