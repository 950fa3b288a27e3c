/*
 * Foreground listener that opens the CallCommentDialog activity with the appointment, type, callee
 * and house ids, once the app comes back to the foreground while a call-comment request is still
 * pending. It shares the application's enabled and refreshing flags with CallCommentTimer. Going
 * to the background clears enabled and coming forward sets it. Whichever of the two paths sees
 * refreshing as true clears it before launching, so the other path then finds it false.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.content.Intent;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.dialog.CallCommentDialog;

final class CallCommentLauncher implements AppForegroundMonitor.ForegroundListener {
    @Override
    public void onForeground() {
        try {
            CustomerApplication.getInstance().setEnabled(true);
            if (CustomerApplication.getInstance().getRefreshing()) {
                CustomerApplication.getInstance().setRefreshing(false);
                Intent intent = new Intent(CustomerApplication.getInstance(), CallCommentDialog.class)
                        .putExtra("appointment_id", appointmentId)
                        .putExtra("type", type)
                        .putExtra("calleeId", calleeId)
                        .putExtra("houseId", houseId);
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CustomerApplication.getInstance().startActivity(intent);
                // Unregisters only after launching, so later foreground transitions don't reopen
                // the dialog; while refreshing is false the listener stays registered and keeps
                // toggling enabled.
                AppForegroundMonitor.getInstance().removeListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackground() {
        CustomerApplication.getInstance().setEnabled(false);
    }

    final long appointmentId;
    final int type;
    final long calleeId;
    final long houseId;

    CallCommentLauncher(long appointmentId, int type, long calleeId, long houseId) {
        this.appointmentId = appointmentId;
        this.type = type;
        this.calleeId = calleeId;
        this.houseId = houseId;
    }
}
