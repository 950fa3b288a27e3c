/*
 * Receives the outcome of the booking request for the booking activity. The untyped ApiCallback
 * entry points cast the payload to AppointmentVo and forward it to typed handlers, and every path
 * first hides the activity's loader if there is one. On success, the entered name and sex are
 * saved to user preferences. The appointment then gets the house id and bookingTag, is handed to
 * BookingHouseFinishActivity, and the booking screen finishes with RESULT_OK. Errors only show a
 * toast.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;
import com.quavanor.mobile.fddhouseownersell.vo.HouseVo;

class StraightBookingResultCallback implements com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback {
    final StraightBookingHouseActivity activity;

    StraightBookingResultCallback(StraightBookingHouseActivity activity) {
        this.activity = activity;
    }

    // Success goes to the typed onSuccess, failure to the typed onError.
    @Override
    public void onFailure(Object obj, String code, String message) {
        this.onError((AppointmentVo) obj, code, message);
    }

    @Override
    public void onSuccess(Object obj, String code, String message) {
        this.onSuccess((AppointmentVo) obj, code, message);
    }

    /**
     * A null response still stores the name and sex, but it leaves the booking screen open.
     */
    public void onSuccess(AppointmentVo response, String action, String errMsg) {
        if (activity.loader != null) {
            activity.loader.hideLoading();
        }

        // Preferences are written before the null check, so the entered details are kept whenever
        // the server reports success.
        UserPreferences.putString2("FLAG_USER_NAME", activity.bookingInfo.name);
        UserPreferences.putString2("yuyuexingbie", activity.bookingInfo.sex);

        activity.appointment = response;

        if (activity.appointment != null) {
            HouseVo houseVo = new HouseVo();
            houseVo.setFangYuanId(activity.houseId);
            activity.appointment.setHouse(houseVo);
            activity.appointment.setConsultationUrl(activity.bookingTag);

            Intent intent = new Intent(activity.getActivity2(), BookingHouseFinishActivity.class);
            intent.putExtra("bookedHouse", activity.appointment);
            activity.startActivity(intent);

            // RESULT_OK is set before finish so that the screen that started the booking sees it
            // succeeded.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public void onError(AppointmentVo object, String action, String errMsg) {
        if (activity.loader != null) {
            activity.loader.hideLoading();
        }

        // A server-side failure shows the server's own message. The transport failure handler
        // below shows a fixed network-error text instead.
        activity.showToast(errMsg);
    }

    @Override
    public void onError(VolleyError exception) {
        if (activity.loader != null) {
            activity.loader.hideLoading();
        }

        activity.showToast("网络异常");
    }
}
