/*
 * Network callback for a verify-code request whose success handling is all done by the base
 * AppUtils.NetworkCallback. The override only forwards to the parent, so it behaves exactly like
 * the base class.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

class VerifycodeCallback extends AppUtils.NetworkCallback {
    final VerifycodeActivity verifycodeActivity;

    VerifycodeCallback(VerifycodeActivity verifycodeActivity, BaseActivity2 activity) {
        super(activity);
        this.verifycodeActivity = verifycodeActivity;
    }

    @Override
    public void onSuccess(Object obj, String errCode, String errMsg) {
        super.onSuccess(obj, errCode, errMsg);
    }
}
