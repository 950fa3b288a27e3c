/*
 * Keeps the buyer hotline from the hotline reply in the booking activity's hotlinePhone. Only the
 * success path is overridden, so a failure is handled by NetworkCallback alone.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.utils.NetworkUtils;
import com.quavanor.mobile.fddhouseownersell.vo.HotLineVo;

/**
 * Stores the buyer hotline number from the reply.
 */
class HotLinesCallback extends NetworkUtils.NetworkCallback {

    HotLinesCallback(final BookingHouseActivity activity, BaseActivity2 baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object requestObject, String errCode, String msg) {
        handleHotLine((HotLineVo) requestObject, errCode, msg);
    }

    public void handleHotLine(HotLineVo hotLineVo, String errCode, String msg) {
        // The base success handling runs before the number is read from the reply.
        super.onSuccess(hotLineVo, errCode, msg);
        activity.hotlinePhone = hotLineVo.getBuyerHotLine();
    }

    final BookingHouseActivity activity;
}
