/*
 * Wraps the async task with a progress dialog and a success toast, both driven by actionMsg.
 * Before the task runs, a non-empty actionMsg opens a dialog reading 正在 plus the message. When the
 * task finishes the dialog closes, and on success a toast shows the message followed by 成功.
 * Subclasses can call toShowProgressMsg to change the text while the task runs.
 */
package com.prinonia.mobile.customer.net;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.LogUtils;

import java.lang.reflect.Method;

/**
 * 异步任务方法：包含progressDiaog动态显示提示相关信息。
 * 
 */
public abstract class BaseAsyncTaskWithDialog extends BaseAsyncTaskShowException {

	private final String TAG = LogUtils.getTag(getClass());
	protected Dialog progressDialog;
	private String actionMsg;

	public BaseAsyncTaskWithDialog(Context context) {
		// Without an actionMsg, isMsgExist is false, so neither the start dialog nor the success
		// toast appears.
		this(context, null);
	}

	public BaseAsyncTaskWithDialog(Context context, String actionMsg) {
		super(context);
		this.actionMsg = actionMsg;
	}

	private void clossProgressDialog() {
		debug("clossProgressDialog");
		AndroidUtils.clossDialog(progressDialog);
	}

	protected void debug(String msg) {
		LogUtils.debug(TAG, msg);
	}

	/**
	 * Example: actionMsg 提交 shows 正在提交 while running, then the toast 提交成功.
	 */
	private String getActionMsg() {
		return "正在" + actionMsg;
	}

	protected Context getContext() {
		return context;
	}

	/**
	 * 获得ProgressDialog对象
	 * 
	 * @param msg
	 *            提示内容
	 * @return
	 */
	protected Dialog getProgressDialog(String msg) {
		ProgressDialog dialog = new ProgressDialog(getContext());
		dialog.setIndeterminate(true);
		dialog.setMessage(msg);
		return dialog;
	}

	private String getSuccessMsg() {
		return actionMsg + "成功";
	}

	private boolean isMsgExist() {
		return !TextUtils.isEmpty(actionMsg);
	}

	@Override
	protected void onCancelled() {
		debug("onCancelled");
		super.onCancelled();
	}

	@Override
	protected void onFinished() {
		// The dialog closes before super.onFinished runs. FinishRunnable calls onFinished before
		// onSuccess or onFailed, so the dialog is gone before any toast appears.
		debug("onFinished");
		clossProgressDialog();
		super.onFinished();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		toShowActionMsg();
	}

	@Override
	protected void onSuccess() {
		toShowSuccessMsg();
	}

	/**
	 * 显示开始提示信息
	 */
	private void toShowActionMsg() {
		if (isMsgExist()) {
			toShowProgressMsg(getActionMsg());
		}
	}

	/**
	 * 显示进度
	 * 
	 * @param msg
	 *            内容
	 */
	protected void toShowProgressMsg(final String msg) {
		debug("toShowProgressMsg");
		postSafety(new Runnable() {

			@Override
			public void run() {
				// A dialog that is already on screen is reused by changing its text. Otherwise a
				// fresh dialog is created and shown, replacing any hidden one held in
				// progressDialog.
				if (progressDialog != null && progressDialog.isShowing()) {
					if (progressDialog instanceof ProgressDialog) {
						((ProgressDialog) progressDialog).setMessage(msg);
					} else {
						// 反射实现setMessage
						try {
							// Reflection covers a Dialog subclass returned by an overridden
							// getProgressDialog that has a public setMessage(String). If it has
							// none, the exception is only printed and the text stays the same.
							Method method;
							method = progressDialog.getClass().getMethod("setMessage",
									new Class[] { String.class });
							method.invoke(progressDialog, msg);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				} else {
					progressDialog = getProgressDialog(msg);
					progressDialog.show();
				}
			}
		});
	}

	/**
	 * 显示成功提示信息
	 */
	private void toShowSuccessMsg() {
		if (isMsgExist()) {
			toShowToast(getSuccessMsg());
		}
	}
}
