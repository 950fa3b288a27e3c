/*
 * Handles the continue tap on the current-password screen. After the six-digit check it stores the
 * entry in newPassword, shows the spinner and requests the server timestamp. The flow continues in
 * TimestampCallback with the SessionCache captured here.
 */
package com.quavanor.xllc.ddqb.ui.passwrod;

import android.view.View;

import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.util.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PasswordSettingClickListener implements View.OnClickListener
{
    final PassWordSettingActivity activity;

    PasswordSettingClickListener(PassWordSettingActivity passWordSettingActivity)
    {
        activity = passWordSettingActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Any other length is refused with a toast and a shake, and no request is sent.
        if (this.activity.passwordInput.getPassWord().length() != 6) {
            ToastUtils.showShortToast(this.activity, "请先输入密码");
            ToastUtils.viewShake(this.activity.passwordInput);
        } else {
            // Stored before the request because PublicKeyCallback reads it two network round trips
            // later.
            this.activity.newPassword = this.activity.passwordInput.getPassWord();
            SessionCache sessionCache = SessionCache.getInstance();
            this.activity.getLoadingDialog(true).showLoading();
            this.activity.bankApi.timestamp(sessionCache
              .getUserToken().getUserId(), sessionCache
              .getIp(), sessionCache
              .getSpId(), new TimestampCallback(this, sessionCache));
        }
    }
}
