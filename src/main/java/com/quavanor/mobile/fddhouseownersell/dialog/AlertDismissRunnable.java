/*
 * Posted by IosAlertDialog when it has no builder, so that the dialog closes itself once the
 * current view setup has finished.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

/**
 * 缺少Builder时关闭Dialog
 */
class AlertDismissRunnable implements Runnable {

    final IosAlertDialog dialog;

    AlertDismissRunnable(IosAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismissAllowingStateLoss();
    }
}
