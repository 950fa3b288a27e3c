/*
 * Network callback for a successful new-phone binding. After the base success handling, it saves
 * the phone number in user preferences, shows a success toast and closes the binding screen.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;

class BindPhoneSuccessCallback extends AppUtils.NetworkCallback{
    final BindNewPhoneActivity bindActivity;
    final String phone;
    BindPhoneSuccessCallback (BindNewPhoneActivity inner, BaseActivity2 activity,String phone) {
        super(activity);
        this.bindActivity = inner;
        this.phone = phone;
    }
    @Override
    public void onSuccess(Object data, String errCode, String msg) {
        super.onSuccess(data, errCode, msg);
        // Stores the newly bound number under the user-mobile key, so later reads of that
        // preference return it.
        UserPreferences.putString2("FLAG_USER_MOBILE", phone);
        bindActivity.showToast("绑定新手机成功");
        bindActivity.finish();
    }
}
