/*
 * Runnable posted by LoadingDialog that closes it, allowing state loss so the dismiss proceeds
 * even after the host saved its state.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

class LoadingDismissTask implements Runnable {
    final LoadingDialog dialog;

    LoadingDismissTask(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismissAllowingStateLoss();
    }
}
