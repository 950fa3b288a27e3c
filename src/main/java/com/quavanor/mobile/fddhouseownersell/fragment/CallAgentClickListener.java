/*
 * Starts a phone call about one appointment. Without agent info it picks a number to dial: the
 * appointment's fallback phone, else the logged-in account, else a fixed number. It then shows a
 * CallDialog that dials that number. With an agent it passes the appointment, agent and house ids
 * and the value 2 to Toolkit.callSeller. Either way it then logs a call analytics event keyed by
 * the house cell id, and any exception shows a call-failed toast.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.text.TextUtils;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Map;

class CallAgentClickListener implements View.OnClickListener {
    final ScheduleDetailListFragment fragment;
    final AppointmentVo appointment;

    CallAgentClickListener(ScheduleDetailListFragment fragment, AppointmentVo appointmentVo) {
        this.fragment = fragment;
        this.appointment = appointmentVo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            if (appointment.getAgentInfo() == null) {
                String phone = appointment.getFallbackPhone();
                if (TextUtils.isEmpty(phone)) {
                    phone = CustomerApplication.getInstance().getUserAccount();
                    if (TextUtils.isEmpty(phone)) {
                        phone = "400-000-0000";
                    }
                }
                CallDialog callDialog;
                // The first four strings go to the two-button dialog (the number, an empty string,
                // then the cancel and call labels); the last is the number the confirm button
                // dials.
                callDialog = new CallDialog(this, phone, "", "取消", "呼叫", phone);

                callDialog.show(fragment.getFragmentManager(), "call_agent");
            } else {
                if (fragment.submitLoadingController == null) {
                    fragment.submitLoadingController = new LoadingController(fragment.getFragmentManager(), null, "1");
                }
                // Every id is parsed as a long, so a non-numeric one jumps to the catch and skips
                // both the call and the analytics event.
                Toolkit.callSeller(fragment.getActivity(), Long.parseLong(appointment.getAppointmentId()), 2, Long.parseLong(appointment.getAgentInfo().getUserId()), Long.parseLong(appointment.getHouse().getFangYuanId()));
            }
            Map<String, String> params = Toolkit.buildParamMap(new String[]{"house_id", this.appointment.getHouse().getCellId()});
            AnalyticsUtils.onEventWithParams(this.fragment.getActivity(), "看房_拨打电话", params);
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.showToast("尝试呼叫失败");
        }
    }
}
