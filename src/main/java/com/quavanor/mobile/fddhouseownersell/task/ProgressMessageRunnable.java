/*
 * Shows or updates a ProgressTask's progress message. A dialog that is open gets the new text;
 * otherwise a new dialog is created, shown and stored back on the task.
 */
package com.quavanor.mobile.fddhouseownersell.task;

import android.app.ProgressDialog;

class ProgressMessageRunnable implements Runnable {

    final ProgressTask task;

    final String message;

    ProgressMessageRunnable(ProgressTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public void run() {
        if (task.progressDialog != null && task.progressDialog.isShowing()) {
            if (task.progressDialog instanceof ProgressDialog) {
                ((ProgressDialog) task.progressDialog).setMessage(message);
            } else {
                // A dialog of another type is updated through a public setMessage(String) if it
                // has one; failures are only printed.
                try {
                    task.progressDialog.getClass().getMethod("setMessage", String.class).invoke(task.progressDialog, message);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            task.progressDialog = task.createProgressDialog(message);
            task.progressDialog.show();
        }
    }
}
