/*
 * Receives the result of the report-user request sent from CustomerConfirmDialog. Every outcome
 * first hides the activity's groupSendLoader, if there is one, and then shows a toast. The failure
 * callback routes to handleSuccess, which shows the server message, and the success callback
 * routes to handleFailure, which shows a fixed text.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;

class CustomerConfirmCallback implements ApiCallback {

    final CustomerConfirmDialog owner;
    CustomerConfirmCallback(CustomerConfirmDialog customerConfirmListener){

        owner=customerConfirmListener;
    }

    @Override
    public void onFailure(Object target, String code, String message) {
        // The target is cast to String, so a target of any other type throws ClassCastException
        // here.
        handleSuccess((String)target, code, message);
    }

    @Override
    public void onSuccess(Object target, String code, String message) {
        handleFailure((String)target,code,message);
    }

    public void handleFailure(String string, String code, String message){
        // The dialog creates the loader lazily, so it may be null when a reply arrives.
        if(owner.owner.adapter.activity.groupSendLoader!=null) {
            owner.owner.adapter.activity.groupSendLoader.hideLoading();
        }
        owner.owner.adapter.activity.showToast("");
    }

    public void handleSuccess(String string, String code, String message){
        if(owner.owner.adapter.activity.groupSendLoader!=null) {
            owner.owner.adapter.activity.groupSendLoader.hideLoading();
        }
        owner.owner.adapter.activity.showToast(message);
    }

    @Override
    public void onError(VolleyError volleyError) {
        if(owner.owner.adapter.activity.groupSendLoader!=null) {
            owner.owner.adapter.activity.groupSendLoader.hideLoading();
        }
        owner.owner.adapter.activity.showToast("");
    }
}
