/*
 * Base for background jobs that report a boolean outcome back on the main looper through three
 * empty hooks that subclasses override.
 */
package com.prinonia.mobile.customer.net;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * 异步任务基类：子类在 doInBackground 中工作，出错时把异常放进 exception 并返回 false；
 * 完成后在主线程依次调用 onFinished 和 onSuccess 或 onFailed。
 */
public abstract class BaseAsyncTask extends AsyncTask<Void, Void, Boolean> {

	protected Exception exception;

	/**
	 * Bound to the main looper whichever thread constructs the task, so postSafety always targets
	 * the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// A null result counts as failure, and the completion runnable is queued rather than run
		// inline, so it executes after onPostExecute has returned.
		postSafety(new FinishRunnable(this, result != null && result));
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	protected void onFinished() {
	}

	protected void onSuccess() {
	}

	protected void onFailed() {
	}

	/**
	 * 在主线程执行
	 */
	protected void postSafety(Runnable runnable) {
		mHandler.post(runnable);
	}
}
