/*
 * Opens PassWordSettingActivity and finishes the tip screen, so going back from the password
 * screen skips the tip.
 */
package com.quavanor.xllc.ddqb.ui.passwrod;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TipClickListener implements View.OnClickListener {
    final PassWordSettingTipActivity activity;

    TipClickListener(PassWordSettingTipActivity passWordSettingTipActivity) {
        activity = passWordSettingTipActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, PassWordSettingActivity.class);
        activity.startActivityWithAnim(intent);
        activity.finish();
    }
}
