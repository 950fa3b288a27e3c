/*
 * Handles the server reply to removing an appointment from the completed list. The callback
 * reaches the activity through the dialog's owner chain. On success it drops the matching entry
 * from completedList and tells the refresh helper to redraw, and it reloads everything with
 * refreshData when the list is empty or no entry matches. On failure it shows the server message.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;

class AppointmentRemoveCallback implements ApiCallback {
    final AppointmentRemoveDialog owner;
    AppointmentRemoveCallback(AppointmentRemoveDialog dialog){

        owner=dialog;
    }

    @Override
    public void onSuccess(Object target, String code, String message) {
        if(owner.owner.adapter.activity.completedList!=null&&owner.owner.adapter.activity.completedList.size()!=0) {
            for(int i=0;i<owner.owner.adapter.activity.completedList.size();i++) {
                // Entries are matched by appointment id string equality, and the cast assumes the
                // dialog's appointment is a SellerAppointmentVo. Returning right after the remove
                // means the loop never continues over the shifted indices.
                if(((SellerAppointmentVo)owner.appointment).getAppointmentId().equals(owner.owner.adapter.activity.completedList.get(i).getAppointmentId())) {
                    owner.owner.adapter.activity.completedList.remove(i);
                    owner.owner.adapter.activity.refreshHelper.notifyDataSetChanged();
                    return;
                }
            }
        }
        // This is reached only when nothing was removed, so the screen reloads from the server
        // instead.
        owner.owner.adapter.activity.refreshData();
    }

    @Override
    public void onFailure(Object target, String code, String message) {
        // Only code 40019 also reloads the list; every failure still shows the message.
        if(code.equals("40019")){
            owner.owner.adapter.activity.refreshData();
        }
        Toast.makeText(CustomerApplication.getInstance(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(VolleyError volleyError) {
        Toast.makeText(CustomerApplication.getInstance(),"",Toast.LENGTH_SHORT).show();
    }
}
