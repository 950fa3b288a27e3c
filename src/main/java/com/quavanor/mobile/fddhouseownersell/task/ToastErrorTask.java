/*
 * Toasts a failed task's exception message, sending the toast through runOnUiThread with
 * ErrorToastRunnable; ProgressTask reuses showMessage for its success text.
 */
package com.quavanor.mobile.fddhouseownersell.task;

import android.content.Context;
import android.text.TextUtils;

/**
 * 增加了失败时Toast提示的接口
 */
public abstract class ToastErrorTask extends BaseTask {

    protected Context context;

    public ToastErrorTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onError() {
        showException(exception);
    }

    /**
     * 显示异常错误
     */
    protected void showException(Exception cause) {
        // A null cause, or one with an empty message, shows nothing, though a non-null cause is
        // still printed.
        if (cause != null) {
            cause.printStackTrace();
            String ex = cause.getMessage();
            if (!TextUtils.isEmpty(ex)) {
                showMessage(ex);
            }
        }
    }

    /**
     * 显示消息
     */
    protected void showMessage(String message) {
        runOnUiThread(new ErrorToastRunnable(this, message));
    }

}
