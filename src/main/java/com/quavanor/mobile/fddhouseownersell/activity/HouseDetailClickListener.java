/*
 * Opens the house detail screen for the house shown on a booking, after logging an analytics
 * event.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.vo.BuyerBookingDetailVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

class HouseDetailClickListener implements View.OnClickListener {
	final BuyerBookingDetailsActivity activity;
	final BuyerBookingDetailVo.House house;
	HouseDetailClickListener(BuyerBookingDetailsActivity activity_, BuyerBookingDetailVo.House house_) {
		activity = activity_;
		house = house_;
	}
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        MobclickAgent.onEvent(activity.getBaseContext(), "预约详情_点击房源");
        Intent intent = new Intent(activity.getBaseContext(), HouseDetailActivity.class);
        // The house id travels as an int under "extra_house_id". Long.intValue keeps only the low
        // 32 bits, so the id must fit in an int to arrive unchanged.
        intent.putExtra("extra_house_id", Long.valueOf(house.getId()).intValue());
        activity.startActivity(intent);
    }
}
