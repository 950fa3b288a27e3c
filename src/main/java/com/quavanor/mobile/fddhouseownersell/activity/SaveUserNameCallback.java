/*
 * First step of a two-request chain on the password screen. When the user name request succeeds,
 * the name is stored under FLAG_USER_NAME, the loading indicator is shown again, and the password
 * is set for the stored mobile number. FinishActivityCallback receives that second reply and
 * closes the screen.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;

class SaveUserNameCallback extends AppUtils.NetworkCallback {

    final PasswordActivity activity8;
    final String userName;
    /**
     * Kept for the follow-up setPassword call that runs once the first reply succeeds.
     */
    final String password;

    SaveUserNameCallback(PasswordActivity activity, BaseActivity2 activity2, String userName, String password) {
        super(activity2);
        this.activity8 = activity;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void onSuccess(Object value, String ecode, String emsg) {
        super.onSuccess(value, ecode, emsg);
        UserPreferences.putString2("FLAG_USER_NAME", userName);
        activity8.showLoading();
        FddApiClient.getInstance(activity8.activity).setPassword(new FinishActivityCallback(this, activity8.activity),
                UserPreferences.getUserMobile(), password);

    }
}
