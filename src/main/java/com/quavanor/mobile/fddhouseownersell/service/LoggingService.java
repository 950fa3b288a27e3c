/*
 * Abstract base for services that logs lifecycle callbacks under the subclass's simple class name
 * and lets subclasses run work on the thread that ran onCreate. runOnUiThread runs work inline on
 * that thread and otherwise posts it to a handler shared by all instances. postLog always posts,
 * wrapping the message in a ServiceRunnable that shows a toast.
 */
package com.quavanor.mobile.fddhouseownersell.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;

import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.LogUtils;

public abstract class LoggingService extends Service {
    private final String tag = getClass().getSimpleName();
    private Thread mainThread;
    /**
     * Static and built with the no-argument constructor, so it binds to the Looper of the thread
     * that first initializes this class.
     */
    private static Handler handler = new Handler();

    protected void log(String message) {
        LogUtils.debug(tag, message);
    }

    protected void logError(String message) {
        LogUtils.error(tag, message);
    }

    protected Service getService() {
        return this;
    }

    protected Service getSelf() {
        return getService();
    }

    @Override
    public void onCreate() {
        log("onCreate");
        super.onCreate();
        // Recorded after super.onCreate. Until then mainThread is null, so runOnUiThread posts
        // every runnable.
        mainThread = Thread.currentThread();
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        log("onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        log("onStart");
        log("intent=" + intent);
        log("startId=" + startId);
        super.onStart(intent, startId);
    }

    public void runOnUiThread(Runnable runnable) {
        // Exceptions from an inline runnable or from posting are printed here and never reach the
        // caller.
        try {
            if (Thread.currentThread() != mainThread) {
                postToHandler(runnable);
            } else
                runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void postToHandler(Runnable runnable) {
        AppUtils.postSafely(handler, runnable);
    }

    protected void postLog(String message) {
        postToHandler(new ServiceRunnable(this, message));
    }
}
