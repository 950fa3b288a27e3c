/*
 * Dialog dismiss listener that moves the welcome screen on to the main screen, however the dialog
 * was closed.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.DialogInterface;

class WelcomeDismissListener implements DialogInterface.OnDismissListener {
    final WelcomeActivity activity;

    WelcomeDismissListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.goToMain();
    }
}
