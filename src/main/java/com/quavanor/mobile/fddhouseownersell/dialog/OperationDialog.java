/*
 * Single click handler for CancelAppointmentDialog, reading and writing its fields directly.
 * Option taps toggle that option and call updateOptions with it first so the others are cleared.
 * The enter tap turns the first selected option into reasonType and reason text, then sends either
 * a reject request through agreeOrRefuse or a cancel request through cancelBooking while a
 * LoadingDialog shows; an empty reason only shows a toast. The cancel tap dismisses.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OperationDialog implements View.OnClickListener {

    final CancelAppointmentDialog dialog;

    OperationDialog(CancelAppointmentDialog selfRef) {
        this.dialog = selfRef;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        // Each branch passes the tapped option first, since updateOptions clears the others only
        // when its first argument is selected.
        if (view == dialog.reasonOption1) {
            // This is a toggle, so tapping the selected option deselects it and can leave none
            // selected.
            dialog.reasonOption1.setSelected(!dialog.reasonOption1.isSelected() ? true : false);
            dialog.updateOptions(dialog.reasonOption1, dialog.reasonOption2, dialog.reasonOption3, dialog.reasonOption4);
        } else if (view == dialog.reasonOption2) {
            dialog.reasonOption2.setSelected(!dialog.reasonOption2.isSelected() ? true : false);
            dialog.updateOptions(dialog.reasonOption2, dialog.reasonOption1, dialog.reasonOption3, dialog.reasonOption4);
        } else if (view == dialog.reasonOption3) {
            dialog.reasonOption3.setSelected(!dialog.reasonOption3.isSelected() ? true : false);
            dialog.updateOptions(dialog.reasonOption3, dialog.reasonOption2, dialog.reasonOption1, dialog.reasonOption4);
        } else if (view == dialog.reasonOption4) {
            dialog.reasonOption4.setSelected(!dialog.reasonOption4.isSelected() ? true : false);
            dialog.updateOptions(dialog.reasonOption4, dialog.reasonOption2, dialog.reasonOption3, dialog.reasonOption1);
        } else if (view == dialog.enterView) {
            // Options are checked in order 1 to 4 and the first selected one wins; option 4 gives
            // type 0 and takes its text from the input, trimmed.
            if (dialog.reasonOption1.isSelected()) {
                dialog.reasonType = 1;
                dialog.reason = dialog.reasonOption1.getText().toString();
            } else if (dialog.reasonOption2.isSelected()) {
                dialog.reasonType = 2;
                dialog.reason = dialog.reasonOption2.getText().toString();
            } else if (dialog.reasonOption3.isSelected()) {
                dialog.reasonType = 3;
                dialog.reason = dialog.reasonOption3.getText().toString();
            } else if (dialog.reasonOption4.isSelected()) {
                dialog.reasonType = 0;
                dialog.reason = dialog.reasonInput.getText().toString().trim();
            } else {
                // With no selection the reason is empty, which leads to the toast below.
                dialog.reason = "";
            }

            // For option 4, input of only spaces is trimmed to an empty string before this check.
            if (!StringUtils.isEmptyOrNullString(dialog.reason)) {
                if (dialog.rejectMode)//>拒绝预约原因
                {
                    // Any request still running under the previous tag is cancelled on the shared
                    // queue, so a repeated tap replaces the earlier request.
                    if (!TextUtils.isEmpty(dialog.requestTag)) {
                        CustomerApplication.getInstance().getRequestQueue().cancelAll(dialog.requestTag);
                    }

                    dialog.loadingDialog = LoadingDialog.show(dialog.getFragmentManager());
                    // Reject passes the booking id as a string, 0, the room id, reason and
                    // reasonType; the returned tag is kept for later cancellation and also given
                    // to the loading dialog.
                    dialog.requestTag = FddApiClient.getInstance(dialog.getActivity())
                            .agreeOrRefuse(new SubmitCallback(this), String.valueOf(dialog.bookingId), 0,
                                    dialog.roomId, dialog.reason, dialog.reasonType);
                    LoadingDialog.applyRequestTag(dialog.requestTag, dialog.loadingDialog);
                } else//>取消预约
                {
                    if (!TextUtils.isEmpty(dialog.requestTag)) {
                        CustomerApplication.getInstance().getRequestQueue().cancelAll(dialog.requestTag);
                    }
                    dialog.loadingDialog = LoadingDialog.show(dialog.getFragmentManager());
                    // Cancel sends only the booking id, reason and reasonType, with CancelCallback
                    // instead of SubmitCallback.
                    dialog.requestTag = FddApiClient.getInstance(dialog.getActivity()).
                            cancelBooking(new CancelCallback(this), String.valueOf(dialog.bookingId), dialog.reason, dialog.reasonType);
                }
            } else {
                // Uses the application context, so the toast does not depend on the fragment's
                // activity.
                Toast.makeText(CustomerApplication.getInstance(), "请填写取消原因", Toast.LENGTH_SHORT).show();
            }
        } else if (view == dialog.cancelView) {
            dialog.dismissAllowingStateLoss();
        }
    }

}
