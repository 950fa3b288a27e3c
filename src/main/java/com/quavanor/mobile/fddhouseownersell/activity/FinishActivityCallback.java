/*
 * Last step of the chain that SaveUserNameCallback starts. After the base NetworkCallback handles
 * the successful password reply, it shows the success toast on the password screen and finishes
 * it.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

class FinishActivityCallback extends AppUtils.NetworkCallback {


    /**
     * The password screen is reached through this parent callback, not held directly.
     */
    final SaveUserNameCallback parentCallback;

    FinishActivityCallback(SaveUserNameCallback parent, BaseActivity2 activity) {
        super(activity);
        parentCallback = parent;
    }

    @Override
    public void onSuccess(Object value, String ecode, String emsg) {
        super.onSuccess(value, ecode, emsg);
        parentCallback.activity8.showSuccessToast();
        parentCallback.activity8.finish();
    }

}
