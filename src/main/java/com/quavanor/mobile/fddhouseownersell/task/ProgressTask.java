/*
 * Adds a progress dialog and a success toast to ToastErrorTask when the task has a name.
 * onPreExecute shows "正在" plus the name, onFinished closes the dialog, and onSuccess toasts the
 * name plus "成功"; an unnamed task shows neither. The dialog is kept in progressDialog, which
 * ProgressMessageRunnable creates or updates through runOnUiThread.
 */
package com.quavanor.mobile.fddhouseownersell.task;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.LogUtils;

/**
 * 增加了进度提示的接口
 *
 */
public abstract class ProgressTask extends ToastErrorTask {

    private final String logTag = LogUtils.getTag(this.getClass());
    private String taskName;
    /**
     * Created lazily by ProgressMessageRunnable and closed in onFinished.
     */
    protected Dialog progressDialog;

    public ProgressTask(Context context) {
        super(context);
    }

    public ProgressTask(Context context, String taskName) {
        super(context);
        this.taskName = taskName;
    }

    /**
     * 关闭进度
     */
    private void dismissProgressDialog() {
        log("clossProgressDialog");
        AppUtils.dismissDialog(progressDialog);
    }

    /**
     * 记录日志信息
     */
    protected void log(String msg) {
        LogUtils.debug(logTag, msg);
    }

    /**
     * 构造正在加载提示信息
     */
    private String buildLoadingMessage() {
        // For taskName "上传" this yields "正在上传".
        return "正在" + taskName;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Subclasses can override this to supply another dialog; ProgressMessageRunnable then updates
     * its text by reflection.
     */
    protected Dialog createProgressDialog(String message) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setIndeterminate(true);
        dialog.setMessage(message);
        return dialog;
    }

    /**
     * 构造加载成功提示信息
     */
    private String buildSuccessMessage() {
        return taskName + "成功";
    }

    private boolean hasTaskName() {
        return !TextUtils.isEmpty(taskName);
    }

    @Override
    protected void onCancelled() {
        log("onCancelled");
        super.onCancelled();
    }

    @Override
    protected void onFinished() {
        log("onFinished");
        // The dialog is closed before BaseTask's finish handling runs.
        dismissProgressDialog();
        super.onFinished();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showLoadingMessage();
    }

    /**
     * Replaces the inherited onSuccess without calling it, so only the success toast happens here.
     */
    @Override
    protected void onSuccess() {
        showSuccessMessage();
    }

    private void showLoadingMessage() {
        if (hasTaskName()) {
            showProgressMessage(buildLoadingMessage());
        }
    }

    protected void showProgressMessage(String message) {
        log("toShowProgressMsg");
        runOnUiThread(new ProgressMessageRunnable(this, message));
    }

    private void showSuccessMessage() {
        if (hasTaskName()) {
            showMessage(buildSuccessMessage());
        }
    }

}
