/*
 * Decides where the welcome screen goes next. A triggered multi-click takes priority. Otherwise
 * the first-launch flag from AppPrefs sends the user to the guide, and without it the user goes to
 * main.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.AppPrefs;

class WelcomeRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.multiClickTriggered) {
            activity.handleMultiClick();
        } else if (AppPrefs.isFirst()) {
            activity.goToGuide();
        } else {
            activity.goToMain();
        }
    }
}
