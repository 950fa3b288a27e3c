/*
 * Click listener set on the home activity's title view. Its onClick takes no action on a click.
 */
package com.quavanor.xllc.sdk.ui;

import android.view.View;

/**
 * 标题点击监听器。
 */
class ThrottledClickListener implements View.OnClickListener {
    final XllcHomeActivity activity;

    long[] clickTimes;

    ThrottledClickListener(XllcHomeActivity activity) {
        this.activity = activity;
        this.clickTimes = new long[7];
    }

    @Override
    public void onClick(View v) {
    }
}
