/*
 * Success handler for a password change. After the base NetworkCallback processes the reply, it
 * shows a confirmation toast and sends the user to the login screen through
 * AppUtils.navigateToLogin.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

class PasswordChangeCallback extends AppUtils.NetworkCallback {

    final PasswordActivity activity7;

    PasswordChangeCallback(PasswordActivity activity, BaseActivity2 activity2) {
        // activity2 goes to the base NetworkCallback, and the PasswordActivity is kept for the
        // toast and navigation.
        super(activity2);
        this.activity7 = activity;
    }

    @Override
    public void onSuccess(Object value, String ecode, String emsg) {
        super.onSuccess(value, ecode, emsg);

        activity7.showToast("修改密码成功");
        AppUtils.navigateToLogin(activity7.getActivity2());
    }
}
