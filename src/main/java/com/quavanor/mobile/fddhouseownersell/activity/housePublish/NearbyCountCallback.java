/*
 * Handles the first step of group sending: the count of nearby agents for houseId arrives here.
 * Every outcome hides the groupSendLoader that the caller showed. Success opens GroupSendDialog
 * with that count, while failure or error only shows a toast.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;

class NearbyCountCallback implements ApiCallback {

    final ActivityHousePublishMain activity;
    final int houseId;

    NearbyCountCallback(ActivityHousePublishMain activity, int houseId) {
        this.activity = activity;
        this.houseId = houseId;
    }

    @Override
    public void onSuccess(Object target, String code, String message) {
        activity.groupSendLoader.hideLoading();
        // The data must be a Number. Its int value, say 12, becomes the count in the dialog title
        // and in the tip shown after sending.
        new GroupSendDialog(activity, houseId, ((Number) target).intValue()).show(activity.getSupportFragmentManager(), "groupSend");
    }

    @Override
    public void onFailure(Object target, String code, String message) {
        activity.groupSendLoader.hideLoading();
        activity.showToast(message);
    }

    @Override
    public void onError(VolleyError volleyError) {
        activity.groupSendLoader.hideLoading();
        activity.showToast("");
    }
}
