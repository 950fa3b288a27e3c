/*
 * Takes the first house from a house-query result and gives it to the preview screen to bind its
 * subway info. Null data, null records or an empty list are ignored, as are failures and network
 * errors, so the preview keeps what it already shows.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.vo.House;

class HouseQueryCallback implements ApiCallback {

    final ActivityHousePublishPreview preview;

    HouseQueryCallback(ActivityHousePublishPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onSuccess(Object data, String statusCode, String message) {
        // Data is cast to House.HouseResult, and only the first record is used even when more come
        // back.
        if (data != null && ((House.HouseResult) data)
                .getRecords() != null
                && ((House.HouseResult) data).getRecords()
                .size() > 0) {
            House house = ((House.HouseResult) data)
                    .getRecords().get(0);
            preview.bindSubwayInfo(house);
        }
    }

    @Override
    public void onFailure(Object data, String statusCode, String message) {

    }

    @Override
    public void onError(VolleyError error) {

    }
}
