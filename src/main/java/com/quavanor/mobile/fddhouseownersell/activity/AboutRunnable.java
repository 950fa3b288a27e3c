/*
 * Wraps a call to the AboutActivity's dismissDialog so the dismissal can be posted or scheduled as
 * a Runnable.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

class AboutRunnable implements Runnable {

    final AboutActivity activity;

    AboutRunnable(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void run() {
        activity.dismissDialog();
    }
}
