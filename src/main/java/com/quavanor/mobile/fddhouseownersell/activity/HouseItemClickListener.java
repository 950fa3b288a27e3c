/*
 * Opens the detail screen of a recommended house from a row on the house detail. The row carries
 * its House under the R.id.item_0 tag; a row without that tag does nothing.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the detail of a recommended house; the house is kept in the row's R.id.item_0 tag.
 */
class HouseItemClickListener implements View.OnClickListener {
    final HouseDetailActivity activity;

    HouseItemClickListener(HouseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        House house = (House) v.getTag(R.id.item_0);
        if (house != null) {
            activity.startActivity(new Intent(activity.getActivity2(), HouseDetailActivity.class)
                    .putExtra(HouseDetailActivity.extraHouseData, house));
        }
    }
}
