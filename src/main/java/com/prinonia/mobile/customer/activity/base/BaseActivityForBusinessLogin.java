/*
 * Reruns a pending request once a login-finished broadcast arrives. Subclasses keep the request
 * arguments in params1 and params2 and override sendRequest. The receiver is registered in
 * initViews and removed in onDestroy. sendLoginBroadcastReceiver asks for a login without UI by
 * broadcasting the phone number and code.
 */
package com.prinonia.mobile.customer.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prinonia.mobile.NewHouseSDK;

public class BaseActivityForBusinessLogin extends BaseTitleActivity {

    protected String params1;
    protected int params2;

    private class LoginBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After a login attempt finishes, the stored params are resent if the SDK reports the
            // user logged in; otherwise the loading popup is hidden.
            if (NewHouseSDK.getInstance().isLogin()) {
                sendRequest(params1, params2);
            } else {
                dismissPop();
            }
        }

    }

    LoginBroadcastReceiver mLoginBroadcastReceiver;

    @Override
    public void initViews() {
        super.initViews();

        mLoginBroadcastReceiver = new LoginBroadcastReceiver();
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REQUIRE_USER_LOGIN_FINISH");
        mActivity.registerReceiver(mLoginBroadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initViews ran, and clearing the field prevents a
        // second unregister.
        if (mLoginBroadcastReceiver != null) {
            mActivity.unregisterReceiver(mLoginBroadcastReceiver);
            mLoginBroadcastReceiver = null;
        }
        super.onDestroy();
    }

    protected void sendRequest(Object... obj) {}

    protected void sendLoginBroadcastReceiver(String PhoneNum, String Code) {
        Intent intent = new Intent("ACTION_REQUIRE_USER_LOGIN_WITHOUTUI");
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(mActivity.getPackageName());
        intent.putExtra("LOGIN_MOBILE", PhoneNum);
        intent.putExtra("LOGIN_CODE", Code);
        mActivity.sendBroadcast(intent);
    }

}
