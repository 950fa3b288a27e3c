/*
 * Redraws the feedback conversation list whenever a sync sends the user's reply or receives a
 * developer reply. The reply lists passed in are not read; the adapter is only told to refresh.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedbackRefreshListener implements SyncListener {
	final FeedbackActivity activity;
	FeedbackRefreshListener(FeedbackActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onSendUserReply(List<Reply> replyList) {
    	activity.adapter.notifyDataSetChanged();
    }
    @Override
    public void onReceiveDevReply(List<Reply> replyList) {
    	activity.adapter.notifyDataSetChanged();
    }
}
