/*
 * Submits a seller's visit review for one appointment when the confirm button in the review popup
 * is tapped. It reads the two ratings that the rating listeners store on the activity, houseScore
 * and houseEvaluateFlag. It then cancels any earlier review request still queued under the
 * activity's tag, shows a loading indicator and calls confirmVisit. The returned tag is kept so
 * that a later tap can cancel this request. CommentSubmitCallback receives the result and reads
 * this listener's popup, appointment and activity fields.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AppointmentCommentSubmitListener implements View.OnClickListener {

    final ActivityHousePublishMain activity;
    /**
     * Toggle whose selected state decides whether the buyer's customer id is sent with the review.
     */
    final TextView view;
    final SellerAppointmentVo appointment;
    final PopupWindow popupWindow;
    final EditText editText;

    AppointmentCommentSubmitListener(ActivityHousePublishMain activity, TextView view, SellerAppointmentVo appointment,
                                     PopupWindow popupWindow, EditText editText) {
        this.activity = activity;
        this.view = view;
        this.appointment = appointment;
        this.popupWindow = popupWindow;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Both ratings must be 1 or more. The rating listeners store 0 when their bar reads below
        // 1, so an unrated bar shows the toast instead of submitting.
        if (activity.houseScore >= 1 && activity.houseEvaluateFlag >= 1) {
            if (!TextUtils.isEmpty(activity.commentRequestTag)) {
                CustomerApplication.getInstance().getRequestQueue().cancelAll(activity.commentRequestTag);
            }

            // The loader is created once and kept on the activity; CommentSubmitCallback hides it
            // when the request ends.
            if (activity.statusLoader == null)
                activity.statusLoader = new LoadingController(activity.getSupportFragmentManager(), null, "1");
            activity.statusLoader.showLoading();

            //获取选择的买家id，如果有
            int customerId = -1;
            // -1 is sent when the toggle is not selected or the id fails to parse. For example, a
            // non-numeric id prints the stack trace and leaves -1.
            if (this.view.isSelected()) {
                try {
                    customerId = Integer.valueOf(appointment.getCustomerId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Storing the new tag is what lets the cancelAll above drop this request if the user
            // submits again before it returns.
            activity.commentRequestTag = FddApiClient.getInstance(activity.getActivity2()).confirmVisit(
                    new CommentSubmitCallback(this),
                    appointment.getAppointmentId(),
                    4, 0, activity.houseScore, activity.houseEvaluateFlag, editText.getText().toString(), customerId);
        } else
            Toast.makeText(CustomerApplication.getInstance(), "", Toast.LENGTH_SHORT).show();
    }
}
