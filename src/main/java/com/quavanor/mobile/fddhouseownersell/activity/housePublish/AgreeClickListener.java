/*
 * Sends the owner's acceptance of one appointment and reloads the current tab's list once the
 * answer arrives. A click first cancels any earlier request still tagged with activity.auxText3.
 * It then shows the activity's shared statusLoader, creating it on first use, and stores the new
 * request's tag in auxText3 so a later click can cancel it. The callback hides the loader in
 * resetState. Success reloads the list; failure shows the server message and reloads only for code
 * 40019.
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
 * The owner accepts a pending viewing (attitude 1); the list of the current tab then reloads.
 */
class AgreeClickListener implements View.OnClickListener {
    final ActivityHousePublishMain activity;
    final SellerAppointmentVo appointment;

    AgreeClickListener(ActivityHousePublishMain activity, SellerAppointmentVo appointment) {
        this.activity = activity;
        this.appointment = appointment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Cancelling by tag keeps a quick second tap from leaving two acceptances in flight; an
        // empty tag means nothing has been sent yet.
        if (!TextUtils.isEmpty(activity.auxText3)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(activity.auxText3);
        }
        // TimeAppropriateClickListener shares statusLoader, so whichever listener runs first
        // creates it.
        if (activity.statusLoader == null) {
            activity.statusLoader = new LoadingController(activity.getSupportFragmentManager(), null, "1");
        }
        activity.statusLoader.showLoading();
        // The attitude argument 1 marks acceptance, and the tag the client returns replaces the
        // previous one in auxText3.
        activity.auxText3 = FddApiClient.getInstance(activity.getActivity2()).agreeOrRefuse(new Toolkit.EmptyApiCallback() {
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
                // 40019: the appointment changed meanwhile, so the list is reloaded.
                if ("40019".equals(code)) {
                    activity.onRefresh();
                }
            }
        }, appointment.getAppointmentId(), 1, appointment.getAppointmentType(), "", 0);
    }
}
