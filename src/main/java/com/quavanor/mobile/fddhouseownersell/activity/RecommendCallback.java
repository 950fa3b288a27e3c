/*
 * One instance is created per request type. Its onSuccess takes the records from the HouseResult
 * and passes them to the matching show method on HouseDetailActivity.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.House;

import java.util.List;

/**
 * One of the three recommendation lists under the house detail: 1 same community and house
 * type, 2 same block and price, 3 same block and house type.
 */
class RecommendCallback extends Toolkit.EmptyApiCallback {
    final HouseDetailActivity activity;
    final int requestType;

    RecommendCallback(HouseDetailActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(Object data, String code, String msg) {
        super.onSuccess(data, code, msg);
        House.HouseResult result = (House.HouseResult) data;
        // A null result passes a null list on; the show methods receive null, not an empty list.
        List<House> houses = result == null ? null : result.getRecords();
        // Request types other than 1, 2 or 3 are ignored.
        switch (requestType) {
            case 1:
                activity.showSameCommunityHouses(houses);
                break;
            case 2:
                activity.showSamePriceHouses(houses);
                break;
            case 3:
                activity.showSameBlockHouses(houses);
                break;
        }
    }
}
