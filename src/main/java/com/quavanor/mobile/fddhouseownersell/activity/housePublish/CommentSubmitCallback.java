/*
 * Receives the result of the visit-review request started by AppointmentCommentSubmitListener, and
 * reaches the popup, appointment and activity through that listener. On success it closes the
 * popup and hides the loader. It then marks the appointment's direct comment state as 1 and copies
 * that state onto the matching row of whichever list the activity shows, refreshing the adapter.
 * When the list is empty or no row matches, it calls finishRefresh instead. The failure and error
 * paths hide the loader and show a toast.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;

class CommentSubmitCallback implements ApiCallback {

    final AppointmentCommentSubmitListener submitListener;

    CommentSubmitCallback(AppointmentCommentSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onSuccess(Object object, String code, String message) {
        submitListener.popupWindow.dismiss();
        if (submitListener.activity.statusLoader != null)
            submitListener.activity.statusLoader.hideLoading();

        // listType 0 uses processingList and 1 uses completedList. Any other value skips both
        // branches and falls through to finishRefresh.
        if (submitListener.activity.listType == 0) {
            submitListener.appointment.setDirectCommentState(1);
            if (submitListener.activity.processingList == null || submitListener.activity.processingList.size() == 0) {
                submitListener.activity.finishRefresh();
                return;
            }
            // Rows are matched by appointment id, not by object identity, so a separate list
            // object for the same appointment still gets the flag. The first match only notifies
            // the adapter and returns, which skips finishRefresh.
            for (int i = 0; i < submitListener.activity.processingList.size(); i++) {
                if (submitListener.appointment.getAppointmentId().equals(
                        submitListener.activity.processingList.get(i).getAppointmentId())) {
                    submitListener.activity.processingList.get(i).setDirectCommentState(1);
                    submitListener.activity.refreshHelper.notifyDataSetChanged();
                    return;
                }
            }
        } else if (submitListener.activity.listType == 1) {
            submitListener.appointment.setDirectCommentState(1);
            if (submitListener.activity.completedList == null || submitListener.activity.completedList.size() == 0) {
                submitListener.activity.finishRefresh();
                return;
            }
            for (int i = 0; i < submitListener.activity.completedList.size(); i++) {
                if (submitListener.appointment.getAppointmentId().equals(
                        submitListener.activity.completedList.get(i).getAppointmentId())) {
                    submitListener.activity.completedList.get(i).setDirectCommentState(1);
                    submitListener.activity.refreshHelper.notifyDataSetChanged();
                    return;
                }
            }
        }
        // Reached when listType is neither 0 nor 1, or when no row carried the submitted id.
        submitListener.activity.finishRefresh();
    }

    @Override
    public void onFailure(Object object, String code, String message) {
        if (submitListener.activity.statusLoader != null)
            submitListener.activity.statusLoader.hideLoading();
        // Only code 40019 triggers a list refresh; other codes just show the returned message.
        // code must be non-null, because equals is called on it.
        if (code.equals("40019")) {
            submitListener.activity.finishRefresh();
        }
        Toast.makeText(CustomerApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(VolleyError error) {
        // The popup is not dismissed on a network error, so the entered ratings and text stay
        // available for another attempt.
        if (submitListener.activity.statusLoader != null)
            submitListener.activity.statusLoader.hideLoading();
        Toast.makeText(CustomerApplication.getInstance(), "", Toast.LENGTH_SHORT).show();
    }
}
