/*
 * Applies the reply to the pause or resume request sent by ToggleSaleDialog. On success it flips
 * the local status between 1 and 2, shows the matching toast and relabels the pause button from
 * the new status. On failure or a network error it only shows a message. Every path hides the
 * loading view and closes the dialog.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;

class ToggleSaleCallback implements ApiCallback {

    final ToggleSaleDialog dialog;

    ToggleSaleCallback(ToggleSaleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Object data, String code, String message) {
        onToggleFailure((Void) data, code, message);
    }

    @Override
    public void onSuccess(Object data, String code, String message) {
        onToggleSuccess((Void) data, code, message);
    }

    public void onToggleSuccess(Void data, String statusCode, String message) {
        // Example: status 1 becomes 2 with the pause toast; any other status becomes 1 with the
        // relist toast.
        if (dialog.details.sellHouse.getStatus() == 1) {
            dialog.details.showToast("暂停成功");
            dialog.details.sellHouse.setStatus(2L);
        } else {
            dialog.details.showToast("上架成功");
            dialog.details.sellHouse.setStatus(1L);
        }
        // The label is chosen from the status just updated, so it names the next action: 1 gives
        // the pause label and 2 gives the relist label.
        if (dialog.details.sellHouse.getStatus() == 1) {
            dialog.details.tvPause.setText("暂停销售");
        } else {
            dialog.details.tvPause.setText("上架房源");
        }
        dialog.details.loadingController.hideLoading();
        dialog.dismissAllowingStateLoss();
    }

    public void onToggleFailure(Void data, String statusCode, String message) {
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
