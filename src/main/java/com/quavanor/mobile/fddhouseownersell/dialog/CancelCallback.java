package com.quavanor.mobile.fddhouseownersell.dialog;

import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

/**
 * Api callback for the cancel action; on success it toasts, closes the fragment and refreshes with
 * true.
 */
class CancelCallback extends Toolkit.EmptyApiCallback {
    final OperationDialog dialog;

    CancelCallback(final OperationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void resetState() {
        super.resetState();
        // Same reset as the submit callback: clears parent links of the fragment's items.
        Toolkit.clearParentLinks(dialog.fragment.items);
    }

    @Override
    public void onSuccess(final Object object, final String s, final String s1) {
        super.onSuccess(object, s, s1);
        Toast.makeText(CustomerApplication.getInstance(), "取消成功", 0).show();
        dialog.fragment.dismissAllowingStateLoss();
        if (dialog.fragment.refreshListener != null) {
            dialog.fragment.refreshListener.onRefresh(true);
        }
    }

    @Override
    public void onFailure(final Object object, final String errCode, final String errMsg) {
        super.onFailure(object, errCode, errMsg);
        // Only "40019" closes the dialog on failure; other errors leave it open with just a toast.
        if ("40019".equals(errCode)) {
            dialog.fragment.dismissAllowingStateLoss();
            if (dialog.fragment.refreshListener != null) {
                dialog.fragment.refreshListener.onRefresh(false);
            }
        }
        Toast.makeText(CustomerApplication.getInstance(), errMsg, 0).show();
    }
}
