/*
 * Handles a successful password change on the forgot-password screen. After the base callback's
 * own handling it shows a toast. When the screen's mode is 1 it sends the user to login; otherwise
 * it just closes the screen.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

class ChangePasswordCallback extends AppUtils.NetworkCallback {
	final ForgetPwActivity activity2;
	ChangePasswordCallback(ForgetPwActivity activity, BaseActivity2 baseActivity) {
		super(baseActivity);
		activity2 = activity;
	}
    @Override
    public void onSuccess(Object data, String ex, String code) {
        super.onSuccess(data, ex, code);
        activity2.showToast("修改密码成功");
        if (activity2.mode == 1) {
            AppUtils.navigateToLogin(activity2.getActivity2());
        } else {
        	activity2.finish();
        }          
    }
}
