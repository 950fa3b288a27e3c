/*
 * Shows and hides a single ProgressDialog for one activity; the dialog is created on the first
 * show and reused after that.
 */
package com.quavanor.xllc.sdk.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 加载中对话框
 */
public class DialogUtil {

    private final Activity activity;
    private ProgressDialog dialog;

    DialogUtil(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        // Nothing is shown once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
        }
        // Repeated show calls while the dialog is showing do nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void closeDialog() {
        // Does nothing before the first show or when the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
