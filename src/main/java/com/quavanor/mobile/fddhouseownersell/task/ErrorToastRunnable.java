/*
 * Shows a message as a toast with the task's context; ToastErrorTask.showMessage passes it to
 * runOnUiThread.
 */
package com.quavanor.mobile.fddhouseownersell.task;

import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

class ErrorToastRunnable implements Runnable {

    final ToastErrorTask task;

    final String message;

    ErrorToastRunnable(ToastErrorTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public void run() {
        AppUtils.showToast(task.context, message);
    }
}
