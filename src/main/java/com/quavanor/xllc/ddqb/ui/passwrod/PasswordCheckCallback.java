/*
 * Last step of the current-password check. A result of "1" opens the new-password screen with the
 * digest attached and closes the current screen. Any other result shows an error toast and clears
 * the grid for another try. It reaches the activity through PublicKeyCallback, TimestampCallback
 * and PasswordSettingClickListener.
 */
package com.quavanor.xllc.ddqb.ui.passwrod;

import android.content.Intent;

import com.quavanor.http.core.HttpErrorInfo;
import com.quavanor.xllc.ddqb.network.request.RequestCallback;
import com.quavanor.xllc.ddqb.util.CommonUtils;
import com.quavanor.xllc.ddqb.util.ToastUtils;

class PasswordCheckCallback  implements RequestCallback {

    final PublicKeyCallback parent;
    /**
     * The hex digest sent to paypassCheck, passed on so the reset request sends the old password
     * as a digest rather than as raw digits.
     */
    final String password;
    PasswordCheckCallback(PublicKeyCallback publicKeyCallback, String passwordMd5) {
        parent = publicKeyCallback;
        password = passwordMd5;
    }

    @Override
    public void requestSuccess(String type, String url, String data) {
        String str = CommonUtils.parseJson(data, "result");
        // Only the exact string "1" counts as a match; a missing result or any other value takes
        // the wrong-password branch.
        if ((str != null) && (str.equals("1"))) {
            Intent intent = new Intent(parent.parent.parent.activity, PassWordSettingEditActivity.class);
            intent.putExtra("oldPassWord", password);
            parent.parent.parent.activity.startActivityWithAnim(intent);
            parent.parent.parent.activity.finish();
        } else {
            ToastUtils.showShortToast(parent.parent.parent.activity, "密码错误！");
            parent.parent.parent.activity.passwordInput.clearPassword();
        }
        // Dismissal runs on both branches, after finish() in the success case.
        parent.parent.parent.activity.getLoadingDialog(true).dismissLoading();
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
