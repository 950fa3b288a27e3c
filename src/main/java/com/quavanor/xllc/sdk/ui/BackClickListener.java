/*
 * Closes the home activity when its title-bar back button is tapped, by calling finish on it.
 */
package com.quavanor.xllc.sdk.ui;

import android.view.View;

/**
 * 返回点击监听器。
 */
class BackClickListener implements View.OnClickListener {
    final XllcHomeActivity activity;

    BackClickListener(XllcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
