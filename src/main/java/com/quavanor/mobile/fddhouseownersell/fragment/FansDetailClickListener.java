/*
 * Opens the support-details screen for one fan entry. After tracing the click, it starts
 * ActivityHousePublishSupportDetails from the adapter's fragment and passes the item's house id.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.activity.housePublish.ActivityHousePublishSupportDetails;
import com.quavanor.mobile.fddhouseownersell.vo.HouseFansItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FansDetailClickListener implements View.OnClickListener {
    final HouseFansFragment.HouseFansAdapter adapter;
    final HouseFansItem item;

    FansDetailClickListener(HouseFansFragment.HouseFansAdapter adapter, HouseFansItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(adapter.fragment.getActivity(), ActivityHousePublishSupportDetails.class);
        intent.putExtra("houseId", item.houseId);
        // "houseId" carries item.houseId, and "isAdd" is always true from this listener, whichever
        // item was tapped.
        intent.putExtra("isAdd", true);

        adapter.fragment.startActivity(intent);
    }
}
