package com.quavanor.mobile.fddhouseownersell.activity;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

/**
 * Reply to unfollowing the house: reports the result, and on failure the icon flipped before the
 * request is flipped back.
 */
class UnfocusCallback extends Toolkit.EmptyApiCallback {
    final HouseDetailActivity activity;
    final boolean isNotify;

    UnfocusCallback(HouseDetailActivity activity, boolean isNotify) {
        this.activity = activity;
        this.isNotify = isNotify;
    }

    @Override
    public void onSuccess(Object data, String code, String msg) {
        super.onSuccess(data, code, msg);
        activity.showFocusResult(isNotify, true, true);
    }

    @Override
    public void onFailure(Object data, String code, String msg) {
        super.onFailure(data, code, msg);
        activity.showFocusResult(isNotify, false, true);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.showFocusResult(isNotify, false, true);
    }
}
