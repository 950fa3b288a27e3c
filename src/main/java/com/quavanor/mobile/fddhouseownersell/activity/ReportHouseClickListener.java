/*
 * Starts reporting the house shown on a booking: it logs an analytics event, then hands the house
 * id and the activity to Toolkit.reportHouse. Unlike the detail and map listeners, it passes the
 * id on as a long without narrowing it to int.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.BuyerBookingDetailVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

class ReportHouseClickListener implements View.OnClickListener {
	final BuyerBookingDetailsActivity activity;
	final BuyerBookingDetailVo.House house;	
	ReportHouseClickListener(BuyerBookingDetailsActivity activity_, BuyerBookingDetailVo.House house_) {
		activity = activity_;
		house = house_;
	}
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        MobclickAgent.onEvent(activity.getBaseContext(), "预约详情_举报");
        Toolkit.reportHouse(activity.getActivity2(), house.getId());
    }
}
