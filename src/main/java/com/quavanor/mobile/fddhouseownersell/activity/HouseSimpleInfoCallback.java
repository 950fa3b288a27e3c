/*
 * Loads the house on the H5 booking path before the booking types are requested. On success it
 * hides the first loader, stores the consultation url and the coordinates in bookingInfo, and
 * swaps in a loader built with defaultRunnable. It then calls requestBookingInfo, so the booking
 * types are asked for only after the house has loaded. Any failure shows the load-failed view.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.NetworkUtils;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailVo;

/**
 * H5 path: loads the house by id for its coordinates and consultation url, then swaps in the
 * default loader and requests the booking types.
 */
class HouseSimpleInfoCallback extends NetworkUtils.NetworkCallback {

    HouseSimpleInfoCallback(final BookingHouseActivity activity, BaseActivity2 baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onFailure(Object requestObject, String errCode, String msg) {
        handleHouseDetailError((HouseDetailVo) requestObject, errCode, msg);
    }

    @Override
    public void onSuccess(Object requestObject, String errCode, String msg) {
        handleHouseDetail((HouseDetailVo) requestObject, errCode, msg);
    }

    public void handleHouseDetail(HouseDetailVo vo, String errCode, String msg) {
        super.onSuccess(vo, errCode, msg);
        activity.contentSwitcher.hideLoading();
        activity.consultantUrl = vo.getConsultationUrl();
        // A missing or empty latitude or longitude becomes "0", so bookingInfo never receives null
        // or an empty string for them.
        if (vo.getLatitude() == null
                || vo.getLatitude().isEmpty()) {
            vo.setLatitude("0");
        }
        activity.bookingInfo.lat = vo.getLatitude();
        if (vo.getLongtitude() == null
                || vo.getLongtitude().isEmpty()) {
            vo.setLongtitude("0");
        }
        activity.bookingInfo.lng = vo.getLongtitude();
        // Replaced after the old loader has hidden its loading, so anything later in the booking
        // flow uses the new controller and its defaultRunnable.
        activity.contentSwitcher = new LoadingController(activity.getSupportFragmentManager(),
                R.id.container_layout, activity.defaultRunnable);
        activity.requestBookingInfo();
    }

    public void handleHouseDetailError(HouseDetailVo vo, String errCode, String msg) {
        super.onFailure(vo, errCode, msg);
        activity.contentSwitcher.showLoadFailed();
    }

    @Override
    public void onError(VolleyError volleyError) {
        // A network error skips the base handling, shows a toast and then the load-failed view.
        activity.activity.showToast("网络异常");
        activity.contentSwitcher.showLoadFailed();
    }

    final BookingHouseActivity activity;
}
