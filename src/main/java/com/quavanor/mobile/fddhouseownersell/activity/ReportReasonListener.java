/*
 * Sends the score and comment from the evaluate dialog to the server for one house. A loading
 * dialog is shown until ReportCallback handles the reply.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.EvaluateDialog;
import com.quavanor.mobile.fddhouseownersell.dialog.LoadingDialog;

/**
 * 提交评价弹窗中的评分和内容
 */
class ReportReasonListener implements EvaluateDialog.EvaluateCallback {
	final BuyerBookingDetailsActivity activity;
	final long houseId;
	ReportReasonListener(BuyerBookingDetailsActivity activity_, long houseId_) {
		activity = activity_;
		houseId = houseId_;
	}
    @Override
    public void onEvaluate(int score, String comment) {
        // Any request still pending under the activity's shared loading tag is cancelled first, so
        // an earlier submission cannot finish after this one. The activity's tag and dialog are
        // then replaced with this request's.
        if (!TextUtils.isEmpty(activity.loadingTag)) {
        	CustomerApplication.getInstance().getRequestQueue().cancelAll(activity.loadingTag);
        }        
        activity.loadingDialog = LoadingDialog.show(activity.getSupportFragmentManager());
        // Only the house id, score and comment vary. The values 2, 0 and 0 are passed fixed, and
        // the house id goes as a decimal string.
        activity.loadingTag = FddApiClient.getInstance(activity.getActivity2()).confirmVisitWithoutReport(new ReportCallback(this), 
        		String.valueOf(houseId), 2, score, 0, 0, comment);
        LoadingDialog.applyRequestTag(activity.loadingTag, activity.loadingDialog);
    }
}
