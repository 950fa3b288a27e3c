/*
 * Handles the reply to the delete request sent by DeleteHouseDialog. Success shows a toast, opens
 * the fdd-customer home-page URI and closes the dialog. Failure shows the server message and an
 * error shows a network notice, each hiding the loading view first. The generic methods cast data
 * to Void, so only null data passes the cast.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.content.Context;
import android.net.Uri;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class DeleteHouseCallback implements ApiCallback {

    final DeleteHouseDialog dialog;

    DeleteHouseCallback(DeleteHouseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Object data, String code, String message) {
        onDeleteFailure((Void) data, code, message);
    }

    @Override
    public void onSuccess(Object data, String code, String message) {
        onDeleteSuccess((Void) data, code, message);
    }

    public void onDeleteSuccess(Void data, String statusCode, String message) {
        dialog.details.showToast("删除成功");
        // The URI is opened through the dialog's activity before the dismiss call, while the
        // dialog is still attached to that activity.
        Toolkit.openUriExternally(Uri.parse("fdd-customer://home_page"), (Context) dialog.getActivity());
        dialog.dismissAllowingStateLoss();
    }

    public void onDeleteFailure(Void data, String statusCode, String message) {
        dialog.details.loadingController.hideLoading();
        dialog.details.showToast(message);
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onError(VolleyError error) {
        dialog.details.loadingController.hideLoading();
        dialog.details.showToast("网络异常");
        dialog.dismissAllowingStateLoss();
    }
}
