/*
 * Two-step entry on BankPassWordActivity's fields. A six-digit first tap stores the password and
 * asks for it again. The second tap compares the two: a mismatch resets both, and a match starts
 * the server chain by requesting a timestamp.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.view.View;

import com.quavanor.xllc.ddqb.d.a.a.SessionCache;
import com.quavanor.xllc.ddqb.util.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 继续按钮：两次输入支付密码并校验是否一致
 */
class PassWordClickListener implements View.OnClickListener{
    /**
     * Package-private so TimestampCallback can reach the activity and its bankApi.
     */
    final BankPassWordActivity activity;

    PassWordClickListener(BankPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Anything other than exactly six digits only warns and shakes, and the stored state is
        // not changed.
        if (activity.passwordView.getPassWord().length() != 6) {
            ToastUtils.showShortToast(activity, "请先输入密码");
            ToastUtils.viewShake(activity.passwordView);
        } else {
            // A null firstPassword marks the first entry, and the grid is cleared for the repeat.
            if (activity.firstPassword == null) {
                activity.firstPassword = activity.passwordView.getPassWord();
                activity.passwordView.clearPassword();
                activity.messageTv.setText("请再次输入支付密码");
            } else {
                activity.secondPassword = activity.passwordView.getPassWord();
                final SessionCache cache = SessionCache.getInstance();
                // After a mismatch both fields are null again, so the next valid tap counts as a
                // new first entry.
                if(!activity.firstPassword.equals(activity.secondPassword)){
                    //两次输入不一致,需要重新输入
                    activity.firstPassword = null;
                    activity.secondPassword = null;
                    activity.messageTv.setText("请输入支付密码");
                    activity.passwordView.clearPassword();
                    ToastUtils.showShortToast(activity,"两次密码输入不一致，请重新输入");
                }else{

                    //从服务端获取时间戳之后 开始后续操作
                    activity.getLoadingDialog(true).show();

                    // The dialog opened above is closed by TimestampCallback on failure. On
                    // success it stays open while the key request runs.
                    activity.bankApi.timestamp(cache.getUserToken().getUserId(), cache.getIp(), cache.getSpId()
                            , new TimestampCallback(this,cache));
                }

            }
        }
    }
}
