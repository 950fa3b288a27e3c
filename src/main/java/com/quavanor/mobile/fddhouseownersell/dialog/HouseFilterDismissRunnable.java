/*
 * Posted by HouseFilterDialog when a callback is missing, so that the dialog closes after
 * onCreateView returns.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

/**
 * 缺少回调时关闭Dialog
 */
class HouseFilterDismissRunnable implements Runnable {

    final HouseFilterDialog dialog;

    HouseFilterDismissRunnable(HouseFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismissAllowingStateLoss();
    }

}
