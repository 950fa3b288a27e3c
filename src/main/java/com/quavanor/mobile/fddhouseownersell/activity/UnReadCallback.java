/*
 * Processes unread counts for MainTabActivity. On success it sets the badge to the message count
 * and the total to the unevaluated count; when there are unevaluated listings and the alert has
 * not been shown today, it shows a dialog whose positive button opens the completed calendar and
 * records today's start as the last alert date. Any exception in this path is reported instead of
 * being thrown.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.support.v4.app.DialogFragment;

import com.quavanor.mobile.fddhouseownersell.dialog.IosAlertDialog;
import com.quavanor.mobile.fddhouseownersell.service.BadgeManager;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.TimeUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.UnReadVo;

class UnReadCallback extends Toolkit.EmptyApiCallback {

    final MainTabActivity activity;

    UnReadCallback(MainTabActivity mainTabActivity) {
        activity = mainTabActivity;
    }

    @Override
    public void onSuccess(Object result, String title, String message) {
        showUnevaluatedAlert((UnReadVo) result, title, message);
    }

    public void showUnevaluatedAlert(UnReadVo result, String title,
            String message) {

        try {
            // A null result skips every update, leaving the badge counts as they were.
            if (result != null) {
                // Both counts are pushed to BadgeManager before the alert check, so they update
                // even when no dialog is shown.
                BadgeManager.getInstance(activity.getActivity2()).setBadgeCount(result.getMessageCount());
                BadgeManager.getInstance(activity.getActivity2()).setTotalCount(result.getUnevaluatedCount());

                // 提示弹框
                if (result.getUnevaluatedCount() > 0
                        && !TimeUtils.isSameDay(TimeUtils.getTodayStartMillis(),
                        UserPreferences.getUnevaluatedDate())) {

                    // 显示日历的
                    DialogFragment dialog = new IosAlertDialog.AlertBuilder(activity.getActivity2())
                            .setMessage(
                                    result.getUnevaluatedCount()
                                            + "套房源还未评价哦\n赶紧去评价吧")
                            .setPositiveButton("",
                                    new CalendarClickListener(UnReadCallback.this))
                            .setNegativeButton("", null)
                            .create();
                    // The dialog is shown only when the builder returned one.
                    if (dialog != null) {
                        try {
                            // Showing can throw, for example once the activity's state has been
                            // saved; the exception is printed and the date is still recorded, so
                            // the alert is not retried that day.
                            dialog.show(activity.getSupportFragmentManager(),
                                    "unevaluated_alert");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Stores today's start millis; comparing it with isSameDay limits the alert to
                    // once per day, e.g. shown this morning means later calls today skip it and
                    // tomorrow's first call shows it again.
                    UserPreferences.putLong2(
                            "FLAG_UNEVALUATED_DATE",
                            TimeUtils.getTodayStartMillis());

                }
            }
        } catch (Exception e) {
            // Reports the exception without rethrowing, covering the preference and badge calls as
            // well as the dialog.
            Logger.reportException(e, false);
        }
    }
}
