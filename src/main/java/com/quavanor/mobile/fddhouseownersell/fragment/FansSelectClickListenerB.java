/*
 * On tap, asks HouseFansFragment to refresh one fans section. It passes the item's position, the
 * section fixed at construction, and the expand layout's selected state.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.vo.HouseFansItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FansSelectClickListenerB implements View.OnClickListener {

    final HouseFansFragment.HouseFansAdapter adapter;
    final HouseFansItem item;
    final int section;

    FansSelectClickListenerB(HouseFansFragment.HouseFansAdapter adapter, HouseFansItem item, int section) {
        this.adapter = adapter;
        this.item = item;
        this.section = section;
    }

    @Override public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The selected state comes from the fragment's shared expandHolder when clicked, not from
        // v.
        adapter.fragment.refreshFansSection(item.position, adapter.fragment.expandHolder.expandLayout.isSelected(), section);
    }
}
