/*
 * Runs a task's completion callbacks in a fixed order: onFinished first, then onSuccess or
 * onFailed depending on success. success must not be null, since it is unboxed to choose the
 * branch.
 */
package com.prinonia.mobile.customer.net;

class FinishRunnable implements Runnable {
	final BaseAsyncTask owner;
	final Boolean success;

	FinishRunnable(BaseAsyncTask owner, Boolean success) {
		this.owner = owner;
		this.success = success;
	}

	public void run() {
		owner.onFinished();
		if (success) {
			owner.onSuccess();
		} else {
			owner.onFailed();
		}
	}
}
