/*
 * Receives the result of the appointment list request for the schedule list fragment and writes it
 * back into that fragment's fields. Success records the load time, stores the list and rebinds the
 * page. Failure and network error stop the pull-to-refresh and switch the header to its failed
 * state, and a failure also toasts the server message. Each path first builds the refresh view if
 * it is still null, because the failure and error paths call stopRefresh on it.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;

import java.util.Date;
import java.util.List;

class AppointmentListCallback implements ApiCallback {
    final ScheduleDetailListFragment fragment;

    AppointmentListCallback(ScheduleDetailListFragment scheduleDetailListFragment) {
        fragment = scheduleDetailListFragment;
    }

    @Override
    public void onFailure(Object data, String str, String str2) {
        onAppointmentsFailed((List<AppointmentVo>) data, str, str2);
    }

    @Override
    public void onSuccess(Object data, String str, String str2) {
        onAppointmentsLoaded((List<AppointmentVo>) data, str, str2);
    }

    public void onAppointmentsLoaded(List<AppointmentVo> list, String str, String str2) {
        // Wall-clock milliseconds of the last successful load; only the success path updates it.
        fragment.lastLoadTime = new Date().getTime();
        // The refresh view is set up on demand, because a response can arrive before it exists.
        if (fragment.refreshLayout == null) {
            fragment.initRefreshView();
        }
        // The list is stored as given and may be null. bindPageData receives it unchanged.
        fragment.appointments = list;
        fragment.bindPageData(fragment.appointments);
        if (fragment.headerView != null) {
            fragment.headerView.hideLoading();
        }
    }

    public void onAppointmentsFailed(List<AppointmentVo> list, String str, String str2) {
        if (fragment.refreshLayout == null) {
            fragment.initRefreshView();
        }
        fragment.refreshLayout.stopRefresh();
        // str2 carries the server's message and is shown as given, empty or not.
        fragment.showToast(str2);
        if (fragment.headerView != null) {
            fragment.headerView.showLoadFailed();
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        if (fragment.refreshLayout == null) {
            fragment.initRefreshView();
        }

        fragment.refreshLayout.stopRefresh();
        if (fragment.headerView != null) {
            fragment.headerView.showLoadFailed();
        }
    }
}
