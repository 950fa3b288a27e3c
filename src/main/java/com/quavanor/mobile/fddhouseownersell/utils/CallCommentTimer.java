/*
 * One-shot countdown that, when it finishes, opens CallCommentDialog only if the application's
 * enabled flag is set (CallCommentLauncher sets it in the foreground) and the refreshing flag
 * still marks a pending request. It clears refreshing and removes the supplied foreground
 * listener, so the launcher won't open a second dialog on a later return to the foreground. If the
 * app is in the background when the timer finishes, nothing happens here, and the still-registered
 * listener launches the dialog on return.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.content.Intent;
import android.os.CountDownTimer;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.dialog.CallCommentDialog;

class CallCommentTimer extends CountDownTimer {

    public CallCommentTimer(long millisInFuture, long countDownInterval
    , long appointmentId, int type, long calleeId, long houseId, AppForegroundMonitor.ForegroundListener callback) {
        super(millisInFuture, countDownInterval);
        this.appointmentId = appointmentId;
        this.type = type;
        this.calleeId = calleeId;
        this.houseId = houseId;
        this.callback = callback;
    }

    /**
     * Ticks are ignored; only the end of the countdown has an effect.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        try {
            if (CustomerApplication.getInstance().getEnabled()) {
                if (CustomerApplication.getInstance().getRefreshing()) {
                    CustomerApplication.getInstance().setRefreshing(false);
                    Intent intent = new Intent(CustomerApplication.getInstance(), CallCommentDialog.class)
                            .putExtra("appointment_id", appointmentId)
                            .putExtra("type", type)
                            .putExtra("calleeId", calleeId)
                            .putExtra("houseId", houseId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CustomerApplication.getInstance().startActivity(intent);
                    AppForegroundMonitor.getInstance().removeListener(callback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final long appointmentId;
    final int type;
    final long calleeId;
    final long houseId;
    final AppForegroundMonitor.ForegroundListener callback;

}
