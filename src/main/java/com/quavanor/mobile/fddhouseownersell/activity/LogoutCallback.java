/*
 * Network callback for the logout request sent from LogoutDialog; it only runs the base
 * NetworkCallback's success handling and holds the dialog that created it.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

class LogoutCallback extends AppUtils.NetworkCallback {

    final LogoutDialog dialog;

    LogoutCallback(LogoutDialog logoutDialog, BaseActivity2 baseactivity2) {
        super(baseactivity2);
        dialog = logoutDialog;

    }

    @Override
    public void onSuccess(Object result, String title, String message) {
        super.onSuccess(result, title, message);

    }
}
