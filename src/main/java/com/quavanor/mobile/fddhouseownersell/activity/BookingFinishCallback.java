/*
 * Handles the answer to a one-key booking request for the finish screen. Every outcome first hides
 * the activity's loadingDialog2 when it exists; success then shows a confirmation dialog whose
 * buttons hand control to the calendar and cancel listeners, while a failure or a network error
 * ends in a toast.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.dialog.IosAlertDialog;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;

class BookingFinishCallback implements ApiCallback {
    final BookingHouseFinishActivity activity;

    BookingFinishCallback(BookingHouseFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object result, String message, String extData) {
        // The result must be a String or null here, or the cast throws.
        showBookingError((String) result, message, extData);
    }

    @Override
    public void onSuccess(Object result, String message, String extData) {
        showOnekeyBookingFinishDialog((String) result, message, extData);
    }

    public void showOnekeyBookingFinishDialog(String dialogText, String message, String extData) {
        try {
            if (this.activity.loadingDialog2 != null) {
                this.activity.loadingDialog2.hideLoading();
            }
            // A null or empty server text falls back to the default completion message.
            if (TextUtils.isEmpty(dialogText)) {
                dialogText = "一键约看完成\n快去看房日程看看吧~";
            }
            new IosAlertDialog.AlertBuilder(this.activity.getBaseContext()).setMessage(dialogText).setPositiveButton("去看房日程", new OnekeyBookingCalendarClickListener(this)).setNegativeButton("返回", new OnekeyBookingCancelClickListener(this)).create().show(this.activity.getSupportFragmentManager(), "onekey_booking_finish");
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }

    public void showBookingError(String msgOnDialog, String message, String extData) {
        if (this.activity.loadingDialog2 != null) {
            this.activity.loadingDialog2.hideLoading();
        }
        // The toast shows extData, the third argument, not the message.
        this.activity.showToast(extData);
    }

    @Override
    public void onError(VolleyError error) {
        if (this.activity.loadingDialog2 != null) {
            this.activity.loadingDialog2.hideLoading();
        }
        this.activity.showToast("网络错误");
    }
}
