/*
 * On tap, calls showHeaders0 on the head view and on the fixed header with different last flags to
 * reset both headers of SecondHouseListFragment. When pull-to-refresh is disabled on the refresh
 * layout, it also clears needsHeaderRefresh.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FilterResetClickListener implements View.OnClickListener {
    final SecondHouseListFragment fragment;

    FilterResetClickListener(SecondHouseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.showHeaders0(fragment.headView, false, false);
        fragment.showHeaders0(fragment.filterHeaderView, false, true);

        if (!fragment.refreshLayout.isRefreshEnabled()) {
            fragment.needsHeaderRefresh = false;
        }
    }
}
