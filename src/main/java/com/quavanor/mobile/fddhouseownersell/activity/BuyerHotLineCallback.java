/*
 * A network callback that runs the base NetworkCallback success handling and then stores the buyer
 * hotline number from the returned HotLineVo in StraightBookingHouseActivity.hotlinePhone. Failure
 * and error handling are left to the base class.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.NetworkUtils;
import com.quavanor.mobile.fddhouseownersell.vo.HotLineVo;

class BuyerHotLineCallback extends NetworkUtils.NetworkCallback {

    BuyerHotLineCallback(final StraightBookingHouseActivity activity, BaseActivity2 baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object requestObject, String errCode, String msg) {
        // The cast assumes the response object is a HotLineVo.
        handleHotLine((HotLineVo) requestObject, errCode, msg);
    }

    public void handleHotLine(HotLineVo hotLineVo, String errCode, String msg) {
        super.onSuccess(hotLineVo, errCode, msg);
        // A null HotLineVo throws here, after the base success handling has already run.
        activity.hotlinePhone = hotLineVo.getBuyerHotLine();
    }

    final StraightBookingHouseActivity activity;
}
