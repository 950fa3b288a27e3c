/*
 * Submits the two scores and the comment from the rating popup. It checks that both scores are
 * set, closes the popup and cancels any request still pending under the activity's loading tag. It
 * then sends one confirm-visit request whose reply goes to SubmitRatingCallback. The loading
 * dialog and tag are stored on the activity, where the callback and later submissions find them.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.LoadingDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 点击提交评价/举报
 */
class SubmitRatingListener implements View.OnClickListener {
	final BuyerBookingDetailsActivity activity;
	final int[] scores;
	final PopupWindow popupWindow;
	final TextView anonymousToggle;
	final long orderId;
	final EditText commentInput;
	SubmitRatingListener(BuyerBookingDetailsActivity activity_, int[] scores,
			PopupWindow popupWindow_, TextView anonymousToggle_, long orderId,
			EditText commentInput_) {
		activity = activity_;
		this.scores = scores;
		this.popupWindow = popupWindow_;
		this.anonymousToggle = anonymousToggle_;
		this.orderId = orderId;
		this.commentInput = commentInput_;
	}
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        // Both scores must be at least 1. A score below 1 counts as not yet picked, so the popup
        // stays open and a toast asks for a score.
        if (scores[0] < 1 || scores[1] < 1) {
        	activity.showToast("请打分");
        	return;
        }
        popupWindow.dismiss();
        if (!TextUtils.isEmpty(activity.loadingTag)) {
        	CustomerApplication.getInstance().getRequestQueue().cancelAll(activity.loadingTag);
        }
        
        // -1 means no house id is sent. A selected toggle switches to the booking's house id, and
        // if reading that id throws, the value stays -1.
        long houseId = -1;
        if (anonymousToggle.isSelected()) {
        	try {
        		houseId = activity.bookingDetail.getAppointmentDetail().getHouseId();
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
        
        activity.loadingDialog = LoadingDialog.show(activity.getSupportFragmentManager());        
        // orderId goes as a decimal string. The same house id is also handed to the callback,
        // which chooses its success toast from it.
        activity.loadingTag = FddApiClient.getInstance(activity.getActivity2()).confirmVisit(
        		new SubmitRatingCallback(this, houseId), 
        		String.valueOf(orderId), 1, 0, scores[0], scores[1], commentInput.getText().toString(), houseId);
        LoadingDialog.applyRequestTag(activity.loadingTag, activity.loadingDialog);
        
    }
}
