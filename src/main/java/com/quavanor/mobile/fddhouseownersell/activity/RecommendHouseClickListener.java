/*
 * Opens the house detail screen for the tapped recommended house, starting it from the finish
 * activity.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RecommendHouseClickListener implements View.OnClickListener {
    final BookingHouseFinishActivity.RecommendHousesAdapter adapter;
    final House house;

    RecommendHouseClickListener(BookingHouseFinishActivity.RecommendHousesAdapter adapter, House house) {
        this.adapter = adapter;
        this.house = house;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The extras carry the id converted with intValue, so only its low 32 bits pass, plus the
        // cell name and the house object itself under the extra_hosue_data key.
        this.adapter.finishActivity.startActivity(new Intent(this.adapter.finishActivity.getActivity2(), HouseDetailActivity.class).putExtra("extra_house_id", this.house.getHousingSourceId().intValue()).putExtra("extra_house_name", this.house.getCellName()).putExtra("extra_hosue_data", this.house));
    }
}
