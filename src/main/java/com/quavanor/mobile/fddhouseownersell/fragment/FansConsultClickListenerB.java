/*
 * Opens the fans-consultation web page for one HouseFansItem. After tracing the click, it starts
 * WebActivity from the adapter's fragment with the item's consultation URL under "url".
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.activity.WebActivity;
import com.quavanor.mobile.fddhouseownersell.vo.HouseFansItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FansConsultClickListenerB implements View.OnClickListener {

    final HouseFansFragment.HouseFansAdapter adapter;
    final HouseFansItem item;

    FansConsultClickListenerB(HouseFansFragment.HouseFansAdapter adapter, HouseFansItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The adapter's fragment supplies the context, not the clicked view. "is_share" is passed
        // as false on every click.
        adapter.fragment.startActivity(new Intent(adapter.fragment.getActivity(), WebActivity.class)
                .putExtra("url", item.fansConsultatonUrl).putExtra("is_share", false));
    }
}
