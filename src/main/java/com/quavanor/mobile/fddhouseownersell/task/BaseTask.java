/*
 * Runs runTask on AsyncTask's background thread and turns its result or exception into a boolean.
 * It then hands the completion to the main thread. Subclasses implement runTask and override the
 * three hooks as needed.
 */
package com.quavanor.mobile.fddhouseownersell.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * 后台任务基类
 * <p>
 * runTask does the work on a background thread; then, on the main thread, onFinished runs, then
 * onSuccess when runTask returned true, or onError when it returned false or threw (the exception
 * is kept in exception).
 */
public abstract class BaseTask extends AsyncTask<Void, Void, Boolean> {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * What runTask threw, or null.
     */
    protected Exception exception;

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean succeeded;
        try {
            succeeded = runTask();
        } catch (Exception e) {
            exception = e;
            succeeded = false;
        }
        // The completion is posted from doInBackground itself, not from onPostExecute. Because
        // this runs on the background thread, it goes through MAIN_HANDLER.
        runOnUiThread(new CompletionRunnable(this, succeeded));
        return succeeded;
    }

    /**
     * 执行任务，运行在后台线程
     *
     * @return true when the task succeeded
     */
    protected abstract boolean runTask() throws Exception;

    /**
     * 任务结束，先于成功或失败回调
     */
    protected void onFinished() {
    }

    /**
     * 任务成功
     */
    protected void onSuccess() {
    }

    /**
     * 任务失败
     */
    protected void onError() {
    }

    protected void runOnUiThread(Runnable runnable) {
        // When already on the main thread, the runnable runs at once instead of waiting in the
        // queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
