/*
 * Resolves the string resource id from the activity's resources when run rather than when built,
 * then shows it as a toast; BaseActivity2.showToastRes passes it to runOnUiThreadSafely.
 */
package com.quavanor.mobile.fddhouseownersell.activity.base;

import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

class ShowStringResRunnable implements Runnable {
    final BaseActivity2 activity;
    final int resId;

    ShowStringResRunnable(BaseActivity2 activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public void run() {
        AppUtils.showToast(activity.getActivity2(), activity.getResources().getString(this.resId));
    }
}
