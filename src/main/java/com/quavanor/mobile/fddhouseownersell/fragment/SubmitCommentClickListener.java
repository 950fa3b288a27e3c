/*
 * Submits an owner's visit comment from the comment popup. It checks both scores in the fragment,
 * cancels any request still pending under the fragment's pendingTag, and shows the shared loading
 * indicator. It then works out whether a house is being reported and sends everything through
 * FddApiClient.confirmVisit, keeping the new tag in pendingTag. CommentCallback receives the reply
 * and closes the popup on success.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitCommentClickListener implements View.OnClickListener {
    final ScheduleDetailListFragment fragment;
    final TextView reportView;
    final AppointmentVo appointment;
    final PopupWindow popupWindow;
    final EditText commentEdit;

    SubmitCommentClickListener(ScheduleDetailListFragment fragment, TextView reportView, AppointmentVo vo, PopupWindow popupWindow, EditText editText) {
        this.fragment = fragment;
        this.reportView = reportView;
        appointment = vo;
        this.popupWindow = popupWindow;
        commentEdit = editText;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // RatingChangeListener2 stores 0 for any score outside 1 to 5. A value below 1 in either
        // rating stops the send with a please-rate toast, and no request is made.
        if (fragment.rating < 1 || fragment.secondRating < 1) {
            fragment.showToast("请打分");
            return;
        }
        if (!TextUtils.isEmpty(fragment.pendingTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(fragment.pendingTag);
        }
        if (fragment.submitLoadingController == null) {
            fragment.submitLoadingController = new LoadingController(fragment.getFragmentManager(), null, "1");
        }
        fragment.submitLoadingController.showLoading();
        // -1 means the house is not reported
        int fyid = -1;
        if (reportView.isSelected()) {
            try {
                // A selected report view sends the house id. If the id does not parse, fyid stays
                // -1 and the comment goes out without a report.
                fyid = Integer.valueOf(appointment.getHouse().getFangYuanId());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        fragment.pendingTag = FddApiClient.getInstance(fragment.getActivity()).confirmVisit(new CommentCallback(this, fyid),
                appointment.getAppointmentId(), 1, 0, fragment.rating, fragment.secondRating, commentEdit.getText().toString(), fyid);
    }
}
