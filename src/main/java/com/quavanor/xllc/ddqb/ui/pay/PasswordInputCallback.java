/*
 * Receives the password from the PasswordDialog opened by PermitCallback and passes it, through
 * the PermitCallback and PermitClickListener chain, to CheckStandActivity.requestTimestamp.
 */
package com.quavanor.xllc.ddqb.ui.pay;

import com.quavanor.xllc.ddqb.ui.pay2.EditSuccessListener;

/**
 * 密码输入框回调,获取时间戳
 */
class PasswordInputCallback implements EditSuccessListener {
    final PermitCallback parent;

    PasswordInputCallback(PermitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void editSucess(String passward) {
        parent.parent.activity.requestTimestamp(passward);
    }
}
