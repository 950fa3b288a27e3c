/*
 * Extends the base async task so that a failure shows the stored exception's message as a toast on
 * the given Context, posted through postSafety.
 */
package com.prinonia.mobile.customer.net;

import android.content.Context;
import android.text.TextUtils;

import com.prinonia.mobile.customer.util.AndroidUtils;

public abstract class BaseAsyncTaskShowException extends BaseAsyncTask {

	protected Context context;

	public BaseAsyncTaskShowException(Context context) {
		this.context = context;
	}

	@Override
	protected void onFailed() {
		toShowToast(exception);
	}

	/**
	 * 弹出异常的全部信息
	 * 
	 * @param e
	 *            异常
	 */
	protected void toShowToast(Exception e) {
		// A null exception, or one with an empty message, shows nothing to the user. A non-null
		// exception still prints its stack trace to standard error.
		if (e != null) {
			e.printStackTrace();
			String msg = e.getMessage();
			if (!TextUtils.isEmpty(msg)) {
				toShowToast(msg);
			}
		}
	}

	/**
	 * 弹出Toast
	 * 
	 * @param msg
	 *            内容
	 */
	protected void toShowToast(final String msg) {
		postSafety(new Runnable() {
			@Override
			public void run() {
				AndroidUtils.showMsg(context, msg);
			}
		});
	}

}
