/*
 * Submits the seller's rating of a buyer from the rating popup. Both score slots must be at least
 * 1; otherwise a toast asks for a score and nothing is sent. On a valid click it closes the popup,
 * cancels any request still tagged with pendingRequestId and shows a LoadingDialog. It then sends
 * confirmVisit with the scores, comment and ids, and tags the dialog with the new request id.
 * SubmitCommentCallback handles the reply.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.LoadingDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitRatingClickListener implements View.OnClickListener {

    SubmitRatingClickListener(final SellerBookingDetailsActivity activity, final int[] scores,
                              final PopupWindow popupWindow, final long customerId, final EditText commentText, final long houseId) {
        this.activity = activity;
        this.scores = scores;
        this.popupWindow = popupWindow;
        this.customerId = customerId;
        this.commentText = commentText;
        this.houseId = houseId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Example: scores {4, 0} has the intent slot unrated, so it only shows the toast. Scores
        // {4, 3} submits.
        if (scores[0] >= 1 && scores[1] >= 1) {
            popupWindow.dismiss();
            if (!TextUtils.isEmpty(activity.pendingRequestId)) {
                // Any earlier request tagged with pendingRequestId is cancelled in the shared
                // request queue before the new one starts.
                CustomerApplication.getInstance().getRequestQueue().cancelAll(activity.pendingRequestId);
            }
            // The dialog is kept on the activity so SubmitCommentCallback.resetState can dismiss
            // it.
            activity.loadingDialog6 = LoadingDialog.show(activity.getSupportFragmentManager());
            final SubmitCommentCallback callback = new SubmitCommentCallback(this);
            // pendingRequestId is replaced by the tag returned for this call. The 4 and 0
            // arguments are passed as fixed values.
            activity.pendingRequestId = FddApiClient.getInstance(activity.getActivity2()).confirmVisit(callback,
                    String.valueOf(customerId), 4, 0, scores[0], scores[1], commentText.getText().toString(), houseId);
            // The tag is applied only after confirmVisit returns, because the id does not exist
            // until then.
            LoadingDialog.applyRequestTag(activity.pendingRequestId, activity.loadingDialog6);
        } else {
            Toast.makeText(CustomerApplication.getInstance(), "请打分", Toast.LENGTH_SHORT).show();
        }
    }

    final SellerBookingDetailsActivity activity;
    final int[] scores;
    final PopupWindow popupWindow;
    final long customerId;
    final EditText commentText;
    final long houseId;
}
