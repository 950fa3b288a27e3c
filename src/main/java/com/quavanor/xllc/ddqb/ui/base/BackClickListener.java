/*
 * Click handler for the title bar's left button, installed by
 * BaseActivity2.setTitle(CharSequence). It records the click with NBSEventTrace, then closes the
 * activity with its slide animation.
 */
package com.quavanor.xllc.ddqb.ui.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 返回操作
 */
class BackClickListener implements View.OnClickListener {

    final BaseActivity2 activity;

    BackClickListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finishWithAnim();
    }
}
