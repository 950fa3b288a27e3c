/*
 * Reply handler for the evaluation sent by ReportDialogListener. It extends
 * Toolkit.EmptyApiCallback and calls each base method first; its resetState override also
 * dismisses the loading dialog. Success toasts, hides the shared loading controller, marks the
 * appointment as confirmed to see and reloads the list. Failure toasts the server message or a
 * fallback.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.dialog.LoadingDialog;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class ReportRequestCallback extends Toolkit.EmptyApiCallback {
    final ReportDialogListener dialogListener;
    final LoadingDialog loadingDialog;

    ReportRequestCallback(ReportDialogListener reportDialogListener, LoadingDialog loadingDialog) {
        dialogListener = reportDialogListener;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void resetState() {
        // The base state is reset before the dialog goes away; Toolkit.dismissDialog receives the
        // same loading dialog that ReportDialogListener tagged.
        super.resetState();
        Toolkit.dismissDialog(loadingDialog);
    }

    @Override
    public void onSuccess(Object data, String resultCode, String errMsg) {
        super.onSuccess(data, resultCode, errMsg);
        dialogListener.fragment.showToast("评价成功");
        if (dialogListener.fragment.submitLoadingController != null) {
            dialogListener.fragment.submitLoadingController.hideLoading();
        }
        dialogListener.appointment.setConfirmToSee(1);
        dialogListener.fragment.refreshData();
    }

    @Override
    public void onFailure(Object object, String resultCode, String str2) {
        super.onFailure(object, resultCode, str2);
        dialogListener.fragment.showToast(TextUtils.isEmpty(str2) ? "评价失败" : str2);
        // 40019 (the appointment changed meanwhile) reloads the list.
        if (resultCode.equalsIgnoreCase("40019")) {
            dialogListener.fragment.refreshData();
        }
    }
}
