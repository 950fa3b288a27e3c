/*
 * Handles the reply to a cancel request started from an OperationDialog, reaching the inner dialog
 * through its dialog field to close it and report the outcome. Success always shows a toast,
 * closes the dialog and sends true to any callback.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class CancelCallback extends Toolkit.EmptyApiCallback {
    final OperationDialog dialog;

    CancelCallback(final OperationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void resetState() {
        super.resetState();
        // Same reset as the submit callback: closes the loading dialog.
        Toolkit.dismissDialog(dialog.dialog.loadingDialog);
    }

    @Override
    public void onSuccess(final Object object, final String code, final String msg) {
        super.onSuccess(object, code, msg);
        Toast.makeText(CustomerApplication.getInstance(), "取消成功", Toast.LENGTH_SHORT).show();
        dialog.dialog.dismissAllowingStateLoss();
        if (dialog.dialog.callback != null) {
            dialog.dialog.callback.onResult(true);
        }
    }

    @Override
    public void onFailure(final Object object, final String errCode, final String errMsg) {
        super.onFailure(object, errCode, errMsg);
        // Only error code 40019 closes the dialog and sends false; any other failure leaves it
        // open, and every failure shows the server message as a toast.
        if ("40019".equals(errCode)) {
            dialog.dialog.dismissAllowingStateLoss();
            if (dialog.dialog.callback != null) {
                dialog.dialog.callback.onResult(false);
            }
        }
        Toast.makeText(CustomerApplication.getInstance(), errMsg, Toast.LENGTH_SHORT).show();
    }
}
