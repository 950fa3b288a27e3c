/*
 * Handles continue taps on the new-password screen as a two-entry confirmation keyed on
 * firstPassword. The first six-digit entry is stored and the grid is cleared. A second entry that
 * differs resets to the start. One that matches shows the spinner and requests the server
 * timestamp, and the flow continues in EditTimestampCallback.
 */
package com.quavanor.xllc.ddqb.ui.passwrod;

import android.view.View;

import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.util.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

 class PasswordEditClickListener implements View.OnClickListener
{
    final PassWordSettingEditActivity activity;

    PasswordEditClickListener(PassWordSettingEditActivity passWordSettingEditActivity)
    {
        activity = passWordSettingEditActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Anything but exactly six characters is refused with a toast and a shake, and
        // firstPassword is left as it was.
        if (this.activity.passwordInput.getPassWord().length() != 6) {
            ToastUtils.showShortToast(this.activity, "请先输入密码");
            ToastUtils.viewShake(this.activity.passwordInput);
        } else if (this.activity.firstPassword == null) {
            this.activity.firstPassword = this.activity.passwordInput.getPassWord();
            this.activity.passwordMsgText.setText("请再次输入新的支付密码");
            this.activity.titleMsgText.setText("请再次输入新的支付密码");
            this.activity.passwordInput.clearPassword();
        } else if (!this.activity.firstPassword.equals(this.activity.passwordInput.getPassWord())) {
            // Clearing firstPassword makes the next valid entry count as a first entry again.
            this.activity.firstPassword = null;
            this.activity.passwordMsgText.setText("请输入新的支付密码");
            this.activity.titleMsgText.setText("请输入新的支付密码");
            this.activity.passwordInput.clearPassword();
            ToastUtils.showShortToast(this.activity, "两次密码输入不一致，请重新输入支付密码");
        } else {
            // Example: 123456 followed by 123456 reaches this branch, while 123456 followed by
            // 654321 returns to the first prompt.
            SessionCache sessionCache = SessionCache.getInstance();
            this.activity.getLoadingDialog(true).showLoading();
            this.activity.bankApi.timestamp(sessionCache
              .getUserToken().getUserId(), sessionCache
              .getIp(), sessionCache
              .getSpId(), new EditTimestampCallback(this,sessionCache));
        }
    }
}
