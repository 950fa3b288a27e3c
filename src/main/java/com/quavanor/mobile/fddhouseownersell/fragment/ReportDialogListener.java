/*
 * Receives the score and text from the evaluate dialog and sends them as a visit confirmation
 * without a report. It first cancels any request still tagged in the fragment's requestTag and
 * shows a loading dialog. It then stores the new request's tag and links that tag to the dialog.
 * ReportRequestCallback handles the reply.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.EvaluateDialog;
import com.quavanor.mobile.fddhouseownersell.dialog.LoadingDialog;
import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;

class ReportDialogListener implements EvaluateDialog.EvaluateCallback {
    final ScheduleDetailListFragment fragment;
    final AppointmentVo appointment;

    ReportDialogListener(ScheduleDetailListFragment fragment, AppointmentVo appointmentVo) {
        this.fragment = fragment;
        appointment = appointmentVo;
    }

    @Override
    public void onEvaluate(int rating, String comment) {
        if (!TextUtils.isEmpty(fragment.requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(fragment.requestTag);
        }
        LoadingDialog dialog = LoadingDialog.show(fragment.getFragmentManager());
        // The returned tag replaces the old one, so the next evaluation cancels this request if it
        // is still pending.
        fragment.requestTag = FddApiClient.getInstance(fragment.getActivity()).confirmVisitWithoutReport(new ReportRequestCallback(this, dialog), String.valueOf(appointment.getAppointmentId()), 2, rating, 0, 0, comment);
        LoadingDialog.applyRequestTag(fragment.requestTag, dialog);
    }
}
