/*
 * Runnable that shows a message in AboutActivity's progress dialog. A dialog that is showing gets
 * its message replaced; otherwise a new dialog is built with createMessageDialog and shown.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.app.ProgressDialog;

import java.lang.reflect.Method;

class ProgressMessageTask implements Runnable {
	final AboutActivity activity;
	final String message;

	ProgressMessageTask(AboutActivity aboutActivity, String msg) {
		this.activity = aboutActivity;
		this.message = msg;
	}

	@Override
	public void run() {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			if (activity.progressDialog instanceof ProgressDialog) {
				((ProgressDialog) activity.progressDialog).setMessage(message);
			} else {
				// A dialog that is not a ProgressDialog is updated by reflection through a public
				// setMessage(String). If that fails, the exception is printed and the message
				// stays as it was.
				Method m;
				try {
					m = activity.progressDialog.getClass().getMethod("setMessage", String.class);
					m.invoke(activity.progressDialog, message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			activity.progressDialog = activity.createMessageDialog(message);
			activity.progressDialog.show();
		}
	}
}
