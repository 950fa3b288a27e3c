/*
 * Sends the owner's "time does not suit" answer with attitude 2, following the same steps as the
 * accepting listener. A click cancels any request still tagged with activity.auxText4, then shows
 * the shared statusLoader, creating it if needed. It sends the answer and keeps the returned tag
 * in auxText4. The callback hides the loader in resetState. Success reloads the list, and failure
 * shows the server message.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.text.TextUtils;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * The owner answers that the time does not suit (attitude 2, the INOPPORTUNE state); the list of
 * the current tab then reloads.
 */
class TimeAppropriateClickListener implements View.OnClickListener {
    final ActivityHousePublishMain activity;
    final SellerAppointmentVo appointment;

    TimeAppropriateClickListener(ActivityHousePublishMain activity, SellerAppointmentVo appointment) {
        this.activity = activity;
        this.appointment = appointment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // auxText4 is separate from the accepting listener's auxText3, so cancelling here never
        // touches a pending acceptance.
        if (!TextUtils.isEmpty(activity.auxText4)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(activity.auxText4);
        }
        if (activity.statusLoader == null) {
            activity.statusLoader = new LoadingController(activity.getSupportFragmentManager(), null, "1");
        }
        activity.statusLoader.showLoading();
        activity.auxText4 = FddApiClient.getInstance(activity.getActivity2()).agreeOrRefuse(new Toolkit.EmptyApiCallback() {
            @Override
            public void resetState() {
                activity.statusLoader.hideLoading();
            }

            @Override
            public void onSuccess(Object data, String code, String msg) {
                super.onSuccess(data, code, msg);
                activity.onRefresh();
            }

            @Override
            public void onFailure(Object data, String code, String msg) {
                super.onFailure(data, code, msg);
                activity.showToast(msg);
                // This is handled as in AgreeClickListener: besides the toast, 40019 triggers a
                // reload so the row shows the appointment's current state.
                if ("40019".equals(code)) {
                    activity.onRefresh();
                }
            }
        }, appointment.getAppointmentId(), 2, appointment.getAppointmentType(), "", 0);
    }
}
