/*
 * Opens a map of a booked house's location, or shows an address-error toast when a coordinate is
 * missing.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.vo.BuyerBookingDetailVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HouseLocationClickListener implements View.OnClickListener {
	final BuyerBookingDetailsActivity activity;
	final BuyerBookingDetailVo.House house; 
	HouseLocationClickListener(BuyerBookingDetailsActivity activity_, BuyerBookingDetailVo.House house_) {
		activity = activity_;
		house = house_;
	}
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The coordinates are strings, and TextUtils.isEmpty treats null and "" alike. A house
        // with only one of the two set still gets the error toast.
        String lat = house.getLatitude(), lng = house.getLongtitude();
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
        	Bundle bundle = new Bundle();
            // The extras are keyed "lat", "lng" and "house_name", so the receiving screen must
            // read those same keys. The values are fetched again from the house rather than taken
            // from the locals checked above.
            bundle.putString("lat", house.getLatitude());
            bundle.putString("lng", house.getLongtitude());
            bundle.putString("house_name", house.getName());
            Intent intent = new Intent(activity.getActivity2(), HouseLocationMapActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            activity.showToastRes(R.string.house_detail_house_address_error);
        }
    }
}
