/*
 * Fills the activity's houseData only when it is still null, using the first record of the result,
 * then calls bindSubway with it.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.House;

/**
 * The viewed house as a list item (searched by its own id). When the screen was opened without
 * one, it supplies the tags, subway lines and share image.
 */
class SameHouseCallback extends Toolkit.EmptyApiCallback {
    final HouseDetailActivity activity;

    SameHouseCallback(HouseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, String code, String msg) {
        super.onSuccess(data, code, msg);
        House.HouseResult result = (House.HouseResult) data;
        // When houseData is already set, or the result has no records, the reply changes nothing.
        if (activity.houseData == null && result != null && result.getRecords() != null
                && result.getRecords().size() > 0) {
            activity.houseData = result.getRecords().get(0);
            activity.bindSubway(activity.houseData);
        }
    }
}
