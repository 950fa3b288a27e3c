/*
 * Next-step handler on the checkout screen. It shows the loading dialog, then sends the session's
 * user id, IP and sp id from SessionCache in a permit request; PermitCallback handles the reply
 * and dismisses the dialog.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import android.view.View;

import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 收银台点击下一步
 */
class PermitClickListener implements View.OnClickListener {
    final CheckStandActivity activity;

    PermitClickListener(CheckStandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.getLoadingDialog(true).showDialog();
        SessionCache accountInstance = SessionCache.getInstance();
        activity.bankApi.accountPermit(accountInstance.getUserToken().getUserId(), accountInstance.getIp(), accountInstance.getSpId(),
                new PermitCallback(PermitClickListener.this));
    }
}
