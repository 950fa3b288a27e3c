/*
 * Handles the reply to an evaluation sent by SubmitEvaluationClickListener. On success it closes
 * the popup, hides statusLoader and sets confirmToSee to 1. It then updates the matching row in
 * the list that listType selects (0 for processing, 1 for completed), so only the adapter redraws.
 * When no row matches, or listType is neither value, it reloads everything with refreshData.
 * Failures and errors hide the loader and show a toast.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;

class EvaluationSubmitCallback implements ApiCallback{

    final SubmitEvaluationClickListener owner;
    EvaluationSubmitCallback(SubmitEvaluationClickListener listener){
        this.owner=listener;
    }

    @Override
    public void onSuccess(Object target, String code, String message) {
        owner.popup.dismiss();
        owner.activity.showToast("");
        if(owner.activity.statusLoader!=null) {
            owner.activity.statusLoader.hideLoading();
        }
        if (owner.activity.listType == 0) {
            // The listener's own appointment object is updated as well, because the list entry
            // matched by id may be a different instance.
            owner.appointment.setConfirmToSee(1);
            // The empty branch falls through to refreshData below.
            if (owner.activity.processingList == null || owner.activity.processingList.size() == 0) {
            } else {
                for (int i = 0; i < owner.activity.processingList.size(); i++) {
                    if (owner.appointment.getAppointmentId().equals(owner.activity.processingList.get(i).getAppointmentId())) {
                        owner.activity.processingList.get(i).setConfirmToSee(1);
                        owner.activity.refreshHelper.notifyDataSetChanged();
                        // Returning here skips the full reload once the row has been updated in
                        // place.
                        return;
                    }
                }
            }
        } else if (owner.activity.listType == 1) {
            owner.appointment.setConfirmToSee(1);
            if (owner.activity.completedList == null || owner.activity.completedList.size() == 0) {
            } else {
                for (int i = 0; i < owner.activity.completedList.size(); i++) {
                    if (owner.appointment.getAppointmentId().equals(owner.activity.completedList.get(i).getAppointmentId())) {
                        owner.activity.completedList.get(i).setConfirmToSee(1);
                        owner.activity.refreshHelper.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
        owner.activity.refreshData();
    }

    @Override
    public void onFailure(Object target, String code, String message) {
        if(owner.activity.statusLoader!=null) {
            owner.activity.statusLoader.hideLoading();
        }
        // Only code 40019 also reloads the list; the message is shown on every failure.
        if(code.equals("40019")){
            owner.activity.refreshData();
        }
        Toast.makeText(CustomerApplication.getInstance(),message,Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(VolleyError volleyError) {
        if(owner.activity.statusLoader!=null) {
            owner.activity.statusLoader.hideLoading();
        }
        Toast.makeText(CustomerApplication.getInstance(),"",Toast.LENGTH_SHORT).show();

    }
}
