/*
 * Opens the speed selection screen with request code 100. The current withdrawType goes in the
 * "state" extra so that screen can mark the option already chosen.
 */
package com.quavanor.xllc.ddqb.ui.withdraw;

import android.content.Intent;
import android.view.View;

class WithdrawSpeedClickListener implements View.OnClickListener {
    final WithdrawEditActivity activity;

    WithdrawSpeedClickListener(WithdrawEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WithdrawToSpeedActivity.class);
        intent.putExtra("state", activity.withdrawType);
        activity.startActivityForResultWithAnim(intent, 100);
    }
}
