/*
 * Network callback used by the new-phone binding screen. On success it runs only the base
 * NetworkCallback handling, which is bound to the activity passed to the constructor; the binding
 * screen reference is stored but nothing else is done.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

class BindPhoneCallback extends AppUtils.NetworkCallback{
    final BindNewPhoneActivity bindActivity;
    BindPhoneCallback (BindNewPhoneActivity inner,BaseActivity2 activity) {
        super(activity);
        this.bindActivity = inner;
    }
    @Override
    public void onSuccess(Object data, String errCode, String msg) {
        super.onSuccess(data, errCode, msg);
    }
}
