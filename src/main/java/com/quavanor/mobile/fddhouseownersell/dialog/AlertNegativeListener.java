/*
 * Handles a click on the alert's cancel button. It runs the caller's listener from the builder, if
 * one was given, and then closes the dialog.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

/**
 * 取消按钮点击监听器
 */
class AlertNegativeListener extends Toolkit.ThrottledClickListener {

    final IosAlertDialog dialog;

    AlertNegativeListener(IosAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        // builder is not null here, because IosAlertDialog attaches this listener only when it has
        // a builder.
        if (dialog.builder.negativeListener != null) {
            dialog.builder.negativeListener.onClick(v);
        }
        dialog.dismissAllowingStateLoss();
    }

}
