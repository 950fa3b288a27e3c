/*
 * Receives the reply to a follow, unfollow or price-drop notice request and reports it through
 * showFocusResult. isNotify marks a notice request and unfocus marks an unfollow; the two-argument
 * constructor treats the request as a follow or notice. A failure reply and a network error both
 * report false.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

/**
 * Reply to following the house (or asking for price-drop notices): reports the result, and on
 * failure the icon flipped before the request is flipped back.
 */
class FocusCallback extends Toolkit.EmptyApiCallback {
    final HouseDetailActivity activity;
    final boolean isNotify;
    /** True for the reply to unfollowing. */
    final boolean unfocus;

    FocusCallback(HouseDetailActivity activity, boolean isNotify) {
        this(activity, isNotify, false);
    }

    FocusCallback(HouseDetailActivity activity, boolean isNotify, boolean unfocus) {
        this.activity = activity;
        this.isNotify = isNotify;
        this.unfocus = unfocus;
    }

    @Override
    public void onSuccess(Object data, String code, String msg) {
        // The base handling runs first on every path, before the activity is told the outcome.
        super.onSuccess(data, code, msg);
        activity.showFocusResult(isNotify, true, unfocus);
    }

    @Override
    public void onFailure(Object data, String code, String msg) {
        super.onFailure(data, code, msg);
        activity.showFocusResult(isNotify, false, unfocus);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.showFocusResult(isNotify, false, unfocus);
    }
}
