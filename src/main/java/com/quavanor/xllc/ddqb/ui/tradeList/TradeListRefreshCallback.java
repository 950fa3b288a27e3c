/*
 * Handles a pull-down refresh response. The page-1 records are upserted into the activity's
 * existing list, so records already shown stay in place. Records with a known transId are replaced
 * where they stand, and new ones are appended at the end. Each outcome stops the refresh header
 * and hides the loading dialog.
 */
package com.quavanor.xllc.ddqb.ui.tradeList;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.model.TransactionRecord;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.google.gson.Gson;

import java.util.ArrayList;

class TradeListRefreshCallback implements RequestCallback {
    final TradeListPullListener listener;

    TradeListRefreshCallback(TradeListPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestSuccess(String errorCode, String errorMessage, String data) {
        String items = CommonUtils.parseJson(data, "items");
        Gson gson = new Gson();
        // A missing items field gives a null list, which skips the loop, as in the load-more
        // callback.
        ArrayList<TransactionRecord> list = gson.fromJson(items, new TradeListRefreshTypeToken(this).getType());
        if (list != null) {
            for (TransactionRecord t : list) {
                listener.activity.upsertTrade(t);
            }
        }
        // Unlike the load-more callback, this one leaves pageNo and the pull-to-load setting
        // untouched, so a refresh does not restart the paging.
        listener.activity.adapter.notifyDataSetChanged();
        listener.activity.xListView.stopRefresh();
        listener.activity.getLoadingDialog(true).hideLoading();
    }

    @Override
    public void requestError(String errorCode, String errorMessage, String rawString) {
        listener.activity.xListView.stopRefresh();
        listener.activity.getLoadingDialog(true).hideLoading();
    }

    @Override
    public void requestHttpError(HttpErrorInfo error) {
        listener.activity.xListView.stopRefresh();
        listener.activity.getLoadingDialog(true).hideLoading();
    }
}
