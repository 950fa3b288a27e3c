package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.dialog.IosAlertDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Shows a confirm dialog before dialing; the number comes from the clicked view's tag.
 */
class CallClickListener implements View.OnClickListener {

    final ActivityHousePublishOwnerVoice activity;

    CallClickListener(ActivityHousePublishOwnerVoice activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Views with no tag do nothing, so only tagged views can start a call.
        if (v.getTag() != null) {
            final String phone = v.getTag().toString();
            new IosAlertDialog.AlertBuilder(activity.getBaseContext())
                    .setMessage("确定要拨号吗？\n" + phone)
                    .setPositiveButton("确定", new CallConfirmClickListener(this, phone))
                    .setNegativeButton("取消", null)
                    .create()
                    .show(activity.getSupportFragmentManager(), "call_alert");
        }
    }
}
