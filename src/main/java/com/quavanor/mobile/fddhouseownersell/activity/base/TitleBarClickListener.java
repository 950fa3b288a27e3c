/*
 * Single click listener for the title bar parts. It first reports the click to NBSEventTrace, then
 * compares the view by identity against the activity's current titleBar parts in a fixed order:
 * left button, right button, center layout, right layout, right text, close text. It calls the
 * hook for the first match, and a view matching none of them is ignored.
 */
package com.quavanor.mobile.fddhouseownersell.activity.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TitleBarClickListener implements View.OnClickListener {
    final TitleBarActivity activity;

    TitleBarClickListener(TitleBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v == activity.titleBar.getLeftButton()) {
            activity.onBackClick(v);
        } else if (v == activity.titleBar.getRightButton()) {
            activity.onRightClick(v);
        } else if (v == activity.titleBar.getCenterLayout()) {
            activity.onSecondRightClick(v);
        } else if (v == activity.titleBar.getRightLayout()) {
            activity.onTitleTextClick(v);
        } else if (v == activity.titleBar.getRightText()) {
            activity.onRightTextClick(v);
        } else if (v == activity.titleBar.getCloseText()) {
            activity.onFinishClick(v);
        }
    }
}
