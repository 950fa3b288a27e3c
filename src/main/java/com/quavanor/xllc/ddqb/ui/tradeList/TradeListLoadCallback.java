/*
 * Handles the response to the activity's first page request. It takes the items array out of the
 * response data, parses it into transaction records with Gson, upserts each record into the
 * activity's list, refreshes the adapter and hides the loading dialog that initData showed. Both
 * error paths only hide the dialog, so the list stays empty.
 */
package com.quavanor.xllc.ddqb.ui.tradeList;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.model.TransactionRecord;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.google.gson.Gson;

import java.util.ArrayList;

class TradeListLoadCallback implements RequestCallback {
    final TradeListActivity activity;

    TradeListLoadCallback(TradeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestSuccess(String errorCode, String errorMessage, String data) {
        String items = CommonUtils.parseJson(data, "items");
        Gson gson = new Gson();
        // If "items" is missing, fromJson can return null, and the loop below is then skipped.
        ArrayList<TransactionRecord> list = gson.fromJson(items, new TradeListTypeToken(this).getType());
        if (list != null) {
            for (TransactionRecord t : list) {
                activity.upsertTrade(t);
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.getLoadingDialog(true).hideLoading();
    }

    @Override
    public void requestError(String errorCode, String errorMessage, String rawString) {
        // Hides the dialog on failure so the screen is not left behind the loading state.
        activity.getLoadingDialog(true).hideLoading();
    }

    @Override
    public void requestHttpError(HttpErrorInfo error) {
        activity.getLoadingDialog(true).hideLoading();
    }

}
