/*
 * Broadcast receiver owned by MainTabActivity that reacts to three login-related actions: it opens
 * LoginActivity, launches the notification list through LoginActivity, or logs in without UI using
 * a mobile number and code taken from the intent. The silent login's outcome is handled by
 * LoginResponseCallback, which broadcasts ACTION_REQUIRE_USER_LOGIN_FINISH.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;

class LoginRequestReceiver extends BroadcastReceiver {

    final MainTabActivity activity;

    LoginRequestReceiver(MainTabActivity mainTabActivity) {
        activity = mainTabActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions are compared ignoring case and each check is independent, so an intent runs only
        // the branch whose action it carries.
        if (action.equalsIgnoreCase("ACTION_REQUIRE_USER_LOGIN")) {
            intent = new Intent(activity.activity, LoginActivity.class);
            activity.activity.startActivity(intent);
        }

        if (action.equalsIgnoreCase("REQUIRE_IM_LIST")) {
            LoginActivity.launch(activity.getActivity2(), MyNotificationActivity.class);
        }

        if (action.equalsIgnoreCase("ACTION_REQUIRE_USER_LOGIN_WITHOUTUI")) {
            try {
                String loginMobile = intent.getStringExtra("LOGIN_MOBILE");
                String loginCode = intent.getStringExtra("LOGIN_CODE");
                FddApiClient.getInstance(activity.activity).login(
                        new LoginResponseCallback(LoginRequestReceiver.this),
                        loginMobile, null, loginCode);
            } catch (Exception e) {
                // If starting the login throws, the finish action is still broadcast so anything
                // waiting for it gets a reply.
                activity.sendBroadcast(new Intent(
                        "ACTION_REQUIRE_USER_LOGIN_FINISH")
                        .putExtra("ACTION_REQUIRE_USER_LOGIN_STATE",
                                ""));
            }
        }
    }

}
