/*
 * Opens HouseDetailActivity for a tapped recommended house, then logs an analytics event with its
 * housing source id through the application context.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quavanor.mobile.fddhouseownersell.activity.HouseDetailActivity;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.House;

import java.util.Map;

class RecommendHouseClickListener implements AdapterView.OnItemClickListener {
    final RecommendHouseListActivity activity;

    RecommendHouseClickListener(RecommendHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row id, not the position, is narrowed to int and used as the index into
        // refreshHelper's items.
        House data = activity.refreshHelper.getItem(Long.valueOf(id).intValue());
        Intent intent = new Intent(activity.getActivity2(), HouseDetailActivity.class);
        intent.putExtra("extra_hosue_data", data);
        // Navigation starts before the analytics event is built; both use the same looked-up item.
        activity.startActivity(intent);
        final Map<String, String> params = Toolkit.buildParamMap(new String[]{"house_id", "" + data.getHousingSourceId()});
        AnalyticsUtils.onEventWithParams(activity.getApplicationContext(), "小多推荐_点击房源", params);
    }
}
