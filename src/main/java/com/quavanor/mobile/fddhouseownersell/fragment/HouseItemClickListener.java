/*
 * Opens HouseDetailActivity for a tapped house in SecondHouseListFragment, after sending an
 * analytics event that carries the house's cell id as house_id.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quavanor.mobile.fddhouseownersell.activity.HouseDetailActivity;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.House;

import java.util.Map;

class HouseItemClickListener implements AdapterView.OnItemClickListener {
    final SecondHouseListFragment fragment;

    HouseItemClickListener(SecondHouseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
        try {
            // The item is found by the row id rather than the position, because the position in a
            // list with header views also counts the headers.
            House house = fragment.refreshHelper.getItem((int) id);
            if (house != null) {
                Map<String, String> paramMap = Toolkit.buildParamMap(
                        new String[]{"house_id", String.valueOf(house.getCellId())});
                AnalyticsUtils.onEventWithParams(fragment.getActivity(), "", paramMap);
                // The house goes into the intent under the extra_hosue_data key, and the detail
                // screen must read it with the same spelling.
                fragment.startActivity(new Intent(fragment.getActivity(), HouseDetailActivity.class)
                        .putExtra("extra_hosue_data", house));
            }
        } catch (Exception ex) { /*ignore*/ }
    }
}
