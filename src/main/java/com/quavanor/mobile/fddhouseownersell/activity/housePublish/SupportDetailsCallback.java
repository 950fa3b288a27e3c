/*
 * Handles replies to a request from the support-details screen. Success re-runs the screen's
 * network check with no arguments. Failure registers the screen's reload task with the loading
 * controller and shows the load-failed state, so a retry goes through that task. Both typed
 * methods call the base handler first.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class SupportDetailsCallback extends Toolkit.EmptyApiCallback {

    final ActivityHousePublishSupportDetails details;

    SupportDetailsCallback(ActivityHousePublishSupportDetails details) {
        super();
        this.details = details;
    }

    @Override
    public void onFailure(Object data, String statusCode, String message) {
        // Data is cast to Void, so only null data passes the cast.
        onFailure((Void) data, statusCode, message);
    }

    @Override
    public void onSuccess(Object data, String statusCode, String message) {
        onSuccess((Void) data, statusCode, message);
    }

    public void onSuccess(Void data, String statusCode, String message) {
        super.onSuccess(data, statusCode, message);
        details.checkNetwork(new Object[0]);
    }

    public void onFailure(Void data, String statusCode, String message) {
        super.onFailure(data, statusCode, message);
        details.loadingController.setCallback(details.reloadTask);
        details.loadingController.showLoadFailed();
    }
}
