/*
 * Handles a load-more response from the pull listener. It parses the items array into records,
 * upserts them into the activity's list and advances the activity's page number. Each of the three
 * outcomes calls stopLoadMore and hides the loading dialog, so the list footer is released whether
 * the request succeeds or fails.
 */
package com.quavanor.xllc.ddqb.ui.tradeList;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.model.TransactionRecord;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.google.gson.Gson;

import java.util.ArrayList;

class TradeListLoadMoreCallback implements RequestCallback {
    final TradeListPullListener listener;

    TradeListLoadMoreCallback(TradeListPullListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestSuccess(String errorCode, String errorMessage, String data) {
        String items = CommonUtils.parseJson(data, "items");
        Gson gson = new Gson();
        ArrayList<TransactionRecord> list = gson.fromJson(items, new TradeListLoadMoreTypeToken(this).getType());
        if (list != null) {
            // A page with fewer than 10 records is treated as the last one, and pull-to-load is
            // turned off. The 10 is a literal rather than activity.pageSize, so the two must be
            // changed together. For example, if 7 records come back, loading more stops.
            if (list.size() < 10) {
                listener.activity.xListView.setPullLoadEnable(false);
            }
        }
        listener.activity.pageNo++;
        if (list != null) {
            for (TransactionRecord t : list) {
                listener.activity.upsertTrade(t);
            }
        }
        listener.activity.adapter.notifyDataSetChanged();
        listener.activity.xListView.stopLoadMore();
        listener.activity.getLoadingDialog(true).hideLoading();
    }

    @Override
    public void requestError(String errorCode, String errorMessage, String rawString) {
        listener.activity.xListView.stopLoadMore();
        listener.activity.getLoadingDialog(true).hideLoading();
    }

    @Override
    public void requestHttpError(HttpErrorInfo error) {
        listener.activity.xListView.stopLoadMore();
        listener.activity.getLoadingDialog(true).hideLoading();
    }

}
