/*
 * Calls the house owner for one appointment. It first logs the call analytics event with the house
 * cell id. It then makes sure the fragment has a shared loading controller and passes the
 * appointment id, the value 1, the owner id and the house id to Toolkit.callSeller. Any exception,
 * including a non-numeric id from Long.parseLong, is printed and shown as a call-failed toast.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Map;

class CallOwnerClickListener implements View.OnClickListener {
    final ScheduleDetailListFragment fragment;
    final AppointmentVo appointment;

    CallOwnerClickListener(ScheduleDetailListFragment fragment, AppointmentVo appointmentVo) {
        this.fragment = fragment;
        appointment = appointmentVo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        try {
            // The event is logged before the call starts, so it is recorded even if an id fails to
            // parse later.
            Map<String, String> params = Toolkit.buildParamMap(new String[]{"house_id", appointment.getHouse().getCellId()});
            AnalyticsUtils.onEventWithParams(fragment.getActivity(), "看房_拨打电话", params);
            if (fragment.submitLoadingController == null) {
                fragment.submitLoadingController = new LoadingController(fragment.getFragmentManager(), null, "1");
            }
            Toolkit.callSeller(fragment.getActivity(), Long.parseLong(appointment.getAppointmentId()), 1, Long.parseLong(appointment.getOwnerId()), Long.parseLong(appointment.getHouse().getFangYuanId()));
        } catch (Exception e) {
            e.printStackTrace();
            fragment.showToast("尝试呼叫失败");
        }
    }
}
