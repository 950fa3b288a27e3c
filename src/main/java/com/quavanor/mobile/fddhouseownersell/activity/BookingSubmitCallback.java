/*
 * Receives the reply to the booking request of BookingHouseActivity and writes into that
 * activity's fields. The untyped ApiCallback methods cast the reply to AppointmentVo and pass it
 * to the typed overloads, and every path first calls onPlayComplete on the activity.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.vo.AppointmentVo;
import com.quavanor.mobile.fddhouseownersell.vo.HouseVo;

/**
 * Reply to the booking submit: on success opens the finish screen with the booked house and
 * returns RESULT_OK to the house detail; otherwise shows the message.
 */
class BookingSubmitCallback implements com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback {
    final BookingHouseActivity activity;

    BookingSubmitCallback(BookingHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object obj, String code, String message) {
        this.onError((AppointmentVo) obj, code, message);
    }

    @Override
    public void onSuccess(Object obj, String code, String message) {
        this.onSuccess((AppointmentVo) obj, code, message);
    }

    public void onSuccess(AppointmentVo response, String action, String errMsg) {
        activity.onPlayComplete();
        activity.appointmentInfo = response;
        // A successful reply with no body does nothing more, so the booking screen stays open.
        if (activity.appointmentInfo != null) {
            HouseVo houseVo = new HouseVo();
            // The finish screen gets a house that holds only its id, plus the consultation url
            // saved earlier by HouseSimpleInfoCallback.
            houseVo.setFangYuanId(activity.houseId);
            activity.appointmentInfo.setHouse(houseVo);
            activity.appointmentInfo.setConsultationUrl(activity.consultantUrl);

            Intent intent = new Intent(activity.getActivity2(), BookingHouseFinishActivity.class);
            intent.putExtra("bookedHouse", activity.appointmentInfo);
            activity.startActivity(intent);

            // The result is set before finish so the screen that opened the booking receives
            // RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public void onError(AppointmentVo object, String action, String errMsg) {
        activity.onPlayComplete();
        activity.showToast(errMsg);
    }

    @Override
    public void onError(VolleyError exception) {
        activity.onPlayComplete();
        activity.showToast("网络异常");
    }
}
