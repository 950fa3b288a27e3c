/*
 * Turns a tap on a metro list row into a detail screen: the row id picks the House from the
 * activity's refreshHelper, the house id goes into a parameter map for the click event, and the
 * House itself rides in the intent to HouseDetailActivity. Everything it needs comes through the
 * MetroHouseListActivity it was built with.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quavanor.mobile.fddhouseownersell.activity.HouseDetailActivity;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.House;

import java.util.Map;

/**
 * Opens house detail for the tapped metro row and logs an analytics event. Errors are reported,
 * not thrown.
 */
class HouseItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The owning screen, read for its data helper and used as context for both the event and the
     * new activity.
     */
    final MetroHouseListActivity activity;

    HouseItemClickListener(MetroHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // The row id is the item index, so the banner header does not shift it.
            House data = activity.refreshHelper.getItem(Long.valueOf(id).intValue());
            // When no House comes back for the id, neither the event nor the navigation happens.
            if (data != null) {
                Map<String, String> params = Toolkit.buildParamMap(new String[]{"house_id", String.valueOf(data.getHousingSourceId())});
                AnalyticsUtils.onEventWithParams(activity.getActivity2(), "地铁房_点击房源", params);
                activity.startActivity(new Intent(activity.getActivity2(), HouseDetailActivity.class).putExtra("extra_hosue_data", data));
            }
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }
}
