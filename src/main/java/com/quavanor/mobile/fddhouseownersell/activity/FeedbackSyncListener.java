/*
 * Finishes a feedback submission. Once the user's reply is sent it hides the loading dialog, shows
 * a success toast, clears the input box and redraws the list. A received developer reply only
 * redraws the list.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedbackSyncListener implements SyncListener {
	final FeedbackActivity activity;
	FeedbackSyncListener(FeedbackActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onSendUserReply(List<Reply> replyList) {
        activity.loadingDialog4.hideLoading();
        activity.showToast("提交成功");
        activity.inputEdit.setText(null);
        activity.adapter.notifyDataSetChanged();
    }
    @Override
    public void onReceiveDevReply(List<Reply> replyList) {
    	activity.adapter.notifyDataSetChanged();
    }
}
