/*
 * Receives the result of the group-send request made by GroupSendDialog, and every outcome hides
 * the activity's groupSendLoader. Success also closes the dialog and shows a tip naming the
 * dialog's count of agents. Failure shows the server message and leaves the dialog open, so the
 * text can be sent again.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;

class GroupSendCallback implements ApiCallback {

    final GroupSendDialog dialog;

    GroupSendCallback(GroupSendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object target, String code, String message) {
        dialog.activity.groupSendLoader.hideLoading();
        dialog.dismissAllowingStateLoss();
        dialog.activity.showTipPopup("已群发给" + dialog.count + "位经纪人");
    }

    @Override
    public void onFailure(Object target, String code, String message) {
        dialog.activity.groupSendLoader.hideLoading();
        dialog.activity.showToast(message);
    }

    @Override
    public void onError(VolleyError volleyError) {
        dialog.activity.groupSendLoader.hideLoading();
        dialog.activity.showToast("");
    }
}
