/*
 * Opens the detail screen for a tapped house in ConfiguredHouseListActivity and logs an analytics
 * event that carries its housing source id.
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

class ConfiguredHouseClickListener implements AdapterView.OnItemClickListener {
    final ConfiguredHouseListActivity activity;

    ConfiguredHouseClickListener(ConfiguredHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try{
            // The row id, not the position, is narrowed to int and used as the item index in
            // refreshHelper.
            House data = activity.refreshHelper.getItem(Long.valueOf(id).intValue());
            // A null item ends the click with no event and no navigation.
            if (data != null) {

                Map<String, String> params = Toolkit.buildParamMap(new String[]{"house_id", String.valueOf(data.getHousingSourceId())});
                AnalyticsUtils.onEventWithParams(activity.getActivity2(), "活动列表_点击房源", params);

                // The House goes under the extra key that HouseDetailActivity reads back, so the
                // key must match there exactly.
                activity.startActivity(new Intent(activity.getActivity2(), HouseDetailActivity.class).putExtra("extra_hosue_data", data));
            }
        }catch(Exception e){
            // Any exception is passed to Logger.reportException with false instead of being thrown
            // out of the click handler.
            Logger.reportException(e,false);
        }
    }
}
