/*
 * Network callback that first lets the base AppUtils.NetworkCallback do its success handling. It
 * then opens BindNewPhoneActivity with the given phone under "intent_data" and finishes the
 * verify-code screen, so going back does not return to it.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

class VerifycodeBindPhoneCallback extends AppUtils.NetworkCallback {
    final VerifycodeActivity verifycodeActivity;
    final String phone;

    VerifycodeBindPhoneCallback(VerifycodeActivity verifycodeActivity, BaseActivity2 activity, String phone2) {
        super(activity);
        this.verifycodeActivity = verifycodeActivity;
        this.phone = phone2;
    }

    @Override
    public void onSuccess(Object obj, String errCode, String errMsg) {
        super.onSuccess(obj, errCode, errMsg);

        verifycodeActivity.startActivity(new Intent(verifycodeActivity.activity, BindNewPhoneActivity.class)
            .putExtra("intent_data", phone));
        verifycodeActivity.finish();
    }
}
