/*
 * Counts activities between onActivityStarted and onActivityStopped and tells listeners when the
 * count moves from zero to one and back to zero. One shared instance is created lazily. Listeners
 * are kept in a list without duplicates and are told in the order they were added.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells listeners when the app comes to the foreground (its first activity starts) and goes to the
 * background (its last started activity stops). Registered by the application on start.
 */
public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    private static AppForegroundMonitor instance;

    private final List<ForegroundListener> listeners = new ArrayList<ForegroundListener>();
    /**
     * Activities started but not yet stopped; isForeground is true while this is above zero.
     */
    private int startedCount = 0;

    public static synchronized AppForegroundMonitor getInstance() {
        if (instance == null) {
            instance = new AppForegroundMonitor();
        }
        return instance;
    }

    public void addListener(ForegroundListener listener) {
        // Null and a listener that is already present are ignored, so each listener is told once
        // per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Example: A starts (1, onForeground), B starts (2, nothing), A stops (1, nothing), B
        // stops (0, onBackground).
        if (startedCount == 1) {
            // A copy, so a listener may remove itself while being told.
            for (ForegroundListener listener : new ArrayList<ForegroundListener>(listeners)) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count never goes below zero, for instance when stops arrive for activities started
        // before registering; a stop at zero still calls onBackground again.
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount == 0) {
            for (ForegroundListener listener : new ArrayList<ForegroundListener>(listeners)) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
