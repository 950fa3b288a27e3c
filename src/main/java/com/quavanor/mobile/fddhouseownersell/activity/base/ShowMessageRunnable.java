/*
 * Shows a fixed message as a toast through AppUtils, using the activity's getActivity2 context;
 * BaseActivity2.showToast passes it to runOnUiThreadSafely.
 */
package com.quavanor.mobile.fddhouseownersell.activity.base;

import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

class ShowMessageRunnable implements Runnable {
    final BaseActivity2 activity;
    final String message;

    ShowMessageRunnable(BaseActivity2 activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AppUtils.showToast(activity.getActivity2(), message);
    }
}
