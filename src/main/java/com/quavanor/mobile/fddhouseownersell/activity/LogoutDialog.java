/*
 * Two-button confirmation dialog shown from MyInfoActivity for logging out. Confirming sends the
 * logout request and a device-info update, zeroes the badge, clears all user preferences,
 * broadcasts an app command, then dismisses itself and finishes the activity; cancelling only
 * dismisses.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;

import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.quavanor.mobile.fddhouseownersell.service.BadgeManager;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;

public class LogoutDialog extends TwoButtonDialog {

    final MyInfoActivity activity;

    /**
     * The no-argument constructor leaves activity null, so onConfirmClick needs an instance made
     * through the full constructor.
     */
    public LogoutDialog() {
        this(null, null, null, null, null);
    }

    LogoutDialog(MyInfoActivity myInfoActivity, String confirmText, String cancelText,
            String title, String message) {
        super(confirmText, cancelText, title, message);
        activity = myInfoActivity;
    }

    @Override
    protected void onCancelClick() {
        dismissAllowingStateLoss();
    }

    @Override
    protected void onConfirmClick() {
        FddApiClient.getInstance(activity.activity).logout(
                new LogoutCallback(LogoutDialog.this, activity.activity));
        // Device info is sent with 2 here, versus 1 after login.
        FddApiClient.getInstance(activity.activity).putDevicesInfo(
                new LogoutEmptyCallback(LogoutDialog.this), 2);
        BadgeManager.getInstance(activity.activity).setBadgeCount(0);

        UserPreferences.clearAll();
        activity.sendBroadcast(new Intent("APP_COMMAND_RECEIVER_FILTER").putExtra(
                "what", 1996554240));
        // Uses the dismiss that tolerates state loss, which does not throw if the host's state has
        // already been saved.
        dismissAllowingStateLoss();
        activity.finish();
    }
}
