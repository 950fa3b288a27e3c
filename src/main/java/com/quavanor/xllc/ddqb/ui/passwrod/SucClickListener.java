/*
 * Closes the success screen with the base-class exit animation when its button is tapped.
 */
package com.quavanor.xllc.ddqb.ui.passwrod;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SucClickListener implements View.OnClickListener {
    final PassWordSettingSucActivity activity;

    SucClickListener(PassWordSettingSucActivity passWordSettingSucActivity) {
        activity = passWordSettingSucActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finishWithAnim();
    }
}
