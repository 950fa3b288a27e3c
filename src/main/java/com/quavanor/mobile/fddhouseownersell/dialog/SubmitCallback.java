/*
 * Handles the reply to an OperationDialog's submit request through its inner dialog field. On
 * success the dialog closes and the callback gets true, with a toast shown only when no callback
 * is set. On failure the message is toasted and, for code 40019 only, the dialog closes and the
 * callback gets false.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class SubmitCallback extends Toolkit.EmptyApiCallback {
    final OperationDialog dialog;

    SubmitCallback(final OperationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void resetState() {
        super.resetState();
        // Closes the loading dialog opened by the submit, after the base reset has run.
        Toolkit.dismissDialog(dialog.dialog.loadingDialog);
    }

    @Override
    public void onSuccess(final Object object, final String code, final String msg) {
        super.onSuccess(object, code, msg);
        // Any exception from dismissing or from the callback is reported through
        // Logger.reportException instead of escaping this method.
        try {
            dialog.dialog.dismissAllowingStateLoss();
            if (dialog.dialog.callback != null) {
                dialog.dialog.callback.onResult(true);
            } else {
                Toast.makeText(CustomerApplication.getInstance(), "操作成功", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception ex) {
            Logger.reportException(ex, false);
        }
    }

    @Override
    public void onFailure(final Object object, final String errCode, final String errMsg) {
        super.onFailure(object, errCode, errMsg);
        // Other failure codes leave the dialog open.
        if ("40019".equals(errCode)) {
            dialog.dialog.dismissAllowingStateLoss();
            if (dialog.dialog.callback != null) {
                dialog.dialog.callback.onResult(false);
            }
        }
        Toast.makeText(CustomerApplication.getInstance(), errMsg, Toast.LENGTH_SHORT).show();
    }
}
