/*
 * Handles a click on the alert's confirm button. It runs the caller's listener from the builder,
 * if one was given, and then closes the dialog.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

/**
 * 确认按钮点击监听器
 */
class AlertPositiveListener extends Toolkit.ThrottledClickListener {

    final IosAlertDialog dialog;

    AlertPositiveListener(IosAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        if (dialog.builder.positiveListener != null) {
            dialog.builder.positiveListener.onClick(v);
        }
        // The dialog is dismissed after the callback, so the callback runs while the dialog is
        // still showing.
        dialog.dismissAllowingStateLoss();
    }
}
