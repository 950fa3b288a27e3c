package com.quavanor.mobile.fddhouseownersell.fragment;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.net.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;

import java.util.Date;
import java.util.List;

/**
 * Casts the response data to a list of appointments. On failure the list is ignored.
 */
class AppointmentListCallback implements ApiCallback {
    final ScheduleDetailListFragment fragment;

    AppointmentListCallback(ScheduleDetailListFragment scheduleDetailListFragment) {
        fragment = scheduleDetailListFragment;
    }

    @Override
    public void onResult(Object data, String str, String str2) {
        onAppointmentsFailed((List<AppointmentVo>) data, str, str2);
    }

    @Override
    public void onCompleted(Object data, String str, String str2) {
        onAppointmentsLoaded((List<AppointmentVo>) data, str, str2);
    }

    public void onAppointmentsLoaded(List<AppointmentVo> list, String str, String str2) {
        // Records when data last arrived, for the fragment's own use.
        fragment.lastLoadTime = new Date().getTime();
        // The loading controller is created on demand, because a response can arrive before it
        // exists.
        if (fragment.loadingController == null) {
            fragment.initLoadingController();
        }
        // The list is stored as given and may be null. showAppointments receives it unchanged.
        fragment.appointments = list;
        fragment.showAppointments(fragment.appointments);
        if (fragment.listController != null) {
            fragment.listController.onLoadComplete();
        }
    }

    public void onAppointmentsFailed(List<AppointmentVo> list, String str, String str2) {
        if (fragment.loadingController == null) {
            fragment.initLoadingController();
        }
        fragment.loadingController.finishLoading();
        fragment.showToast(str2);
        if (fragment.listController != null) {
            fragment.listController.onLoadFailed();
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        if (fragment.loadingController == null) {
            fragment.initLoadingController();
        }

        fragment.loadingController.finishLoading();
        if (fragment.listController != null) {
            fragment.listController.onLoadFailed();
        }
    }
}
