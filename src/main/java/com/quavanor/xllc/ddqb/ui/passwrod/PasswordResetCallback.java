/*
 * Last step of the change flow: on success it dismisses the spinner, opens
 * PassWordSettingSucActivity and finishes the edit screen. It reaches the activity through
 * EditPublicKeyCallback, EditTimestampCallback and PasswordEditClickListener. Errors only dismiss
 * the spinner.
 */
package com.quavanor.xllc.ddqb.ui.passwrod;

import android.content.Intent;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;

class PasswordResetCallback implements RequestCallback {
    final EditPublicKeyCallback parent;
    PasswordResetCallback(EditPublicKeyCallback editPublicKeyCallback) {
        parent = editPublicKeyCallback;
    }

    @Override
    public void requestSuccess(String type, String url, String data) {
        // The reply body is not read; any success callback counts as a completed reset.
        parent.parent.parent.activity.getLoadingDialog(true).dismissLoading();
        Intent intent = new Intent(parent.parent.parent.activity, PassWordSettingSucActivity.class);
        parent.parent.parent.activity.startActivityWithAnim(intent);
        parent.parent.parent.activity.finish();
    }

    @Override
    public void requestError(String type, String url, String data) {
        parent.parent.parent.activity.getLoadingDialog(true).dismissLoading();
    }

    @Override
    public void requestHttpError(HttpErrorInfo httpErrorInfo) {
        parent.parent.parent.activity.getLoadingDialog(true).dismissLoading();
    }
}
