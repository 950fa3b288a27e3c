/*
 * Stores one Activity in a final field set by the constructor; it is never replaced.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.app.Activity;

/**
 * Holds the activity that FinishActivityRunnable closes.
 */
class ActivityHolder {

    final Activity host;

    ActivityHolder(Activity host) {
        this.host = host;
    }
}
