/*
 * Handles the house detail request for StraightBookingHouseActivity. On success it hides the
 * loader and stores the consultation url as bookingTag. It copies latitude and longitude into
 * bookingInfo, using "0" when a value is null or empty. It then installs a new LoadingController
 * on container_layout with nativeRetryTask and calls loadData. Failures and network errors show
 * the load-failed state instead, so loadData runs only after a successful house detail.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.NetworkUtils;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailVo;

class HouseDetailCallback extends NetworkUtils.NetworkCallback {

    HouseDetailCallback(final StraightBookingHouseActivity activity, BaseActivity2 baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onFailure(Object requestObject, String errCode, String msg) {
        handleHouseDetailError((HouseDetailVo) requestObject, errCode, msg);
    }

    @Override
    public void onSuccess(Object requestObject, String errCode, String msg) {
        // The cast assumes the response object is a HouseDetailVo.
        handleHouseDetail((HouseDetailVo) requestObject, errCode, msg);
    }

    public void handleHouseDetail(HouseDetailVo vo, String errCode, String msg) {
        super.onSuccess(vo, errCode, msg);
        // hideLoading acts on the loader in use during this request, before that loader is
        // replaced below.
        activity.loader.hideLoading();
        activity.bookingTag = vo.getConsultationUrl();
        if (vo.getLatitude() == null
                || vo.getLatitude().isEmpty()) {
            // A blank coordinate is written back into vo as well as into bookingInfo. For example,
            // latitude "" becomes "0" in both places.
            vo.setLatitude("0");
        }
        activity.bookingInfo.lat = vo.getLatitude();
        if (vo.getLongtitude() == null
                || vo.getLongtitude().isEmpty()) {
            vo.setLongtitude("0");
        }
        activity.bookingInfo.lng = vo.getLongtitude();
        // The new loader is installed before loadData, so later requests show progress and failure
        // through it, with nativeRetryTask as the retry action.
        activity.loader = new LoadingController(activity.getSupportFragmentManager(),
                R.id.container_layout, activity.nativeRetryTask);
        activity.loadData();

    }

    public void handleHouseDetailError(HouseDetailVo vo, String errCode, String msg) {
        // The base failure handling runs before the failed state is shown.
        super.onFailure(vo, errCode, msg);
        activity.loader.showLoadFailed();
    }

    @Override
    public void onError(VolleyError volleyError) {
        activity.activity.showToast("网络异常");
        activity.loader.showLoadFailed();
    }

    final StraightBookingHouseActivity activity;
}
