/*
 * Unfollow reply built on FocusCallback; the constructor only fixes the third argument to true.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

/**
 * Reply to unfollowing the house: reports the result, and on failure the icon flipped before the
 * request is flipped back.
 */
class UnfocusCallback extends FocusCallback {

    UnfocusCallback(HouseDetailActivity activity, boolean isNotify) {
        super(activity, isNotify, true);
    }
}
