/*
 * Takes the score and text from the evaluate dialog and submits them as a direct comment for one
 * appointment. The activity's shared pendingRequestId and loadingDialog6 fields link the request,
 * its loading dialog and the DirectCommentCallback, which later dismisses that dialog.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.EvaluateDialog;
import com.quavanor.mobile.fddhouseownersell.dialog.LoadingDialog;

class DirectCommentDialogListener implements EvaluateDialog.EvaluateCallback {

    final SellerBookingDetailsActivity activity;
    final long appointId;

    DirectCommentDialogListener(SellerBookingDetailsActivity activity, long id) {
        this.activity = activity;
        this.appointId = id;
    }

    @Override
    public void onEvaluate(int score, String content) {
        // A request still tagged with the previous id is cancelled first, so an earlier action
        // from this screen cannot finish after this one.
        if (!TextUtils.isEmpty(activity.pendingRequestId)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(activity.pendingRequestId);
        }
        activity.loadingDialog6 = LoadingDialog.show(activity.getSupportFragmentManager());
        // Sends the id as a string, along with 3, the score, two zeros and the text. The returned
        // tag is kept so that a later action can cancel this request.
        activity.pendingRequestId = FddApiClient.getInstance(activity.getActivity2()).confirmVisitWithoutReport(
                new DirectCommentCallback(this), String.valueOf(appointId), 3, score, 0, 0, content);
        // Ties the loading dialog to the request tag.
        LoadingDialog.applyRequestTag(activity.pendingRequestId, activity.loadingDialog6);
    }
}
