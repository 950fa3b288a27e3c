/*
 * Handles the report tap under a comment. The tapped view's tag must be the HouseDetailCommentVo;
 * its id is stored in the activity's commentId, and the dialog's submit button then calls the
 * activity with the typed reason.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.dialog.CommentEditDialog;
import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailCommentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * "举报" under a comment: asks for a reason; the activity's onInput sends the report for
 * commentId.
 */
class CommentReportClickListener implements View.OnClickListener {
    final HouseDetailCommentActivity.CommentViewHolder holder;
    final HouseDetailCommentActivity activity;

    CommentReportClickListener(HouseDetailCommentActivity.CommentViewHolder holder, HouseDetailCommentActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Stored before the dialog opens, because the activity's input handler reads commentId,
        // not the view.
        activity.commentId = ((HouseDetailCommentVo) v.getTag()).getId();
        // The dialog itself refuses an empty reason with the given toast; it is shown under the
        // fragment tag "report_comment".
        new CommentEditDialog.Builder()
                .setTitle("举报")
                .setHint("请输入举报原因")
                .setEmptyToast("举报原因不能为空")
                .setLeft("取消", 0xff999999, null)
                .setRight("提交", 0xfff25824, activity)
                .build()
                .show(activity.getSupportFragmentManager(), "report_comment");
    }
}
