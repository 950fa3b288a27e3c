/*
 * Reports the click to the NBS tracer, then passes the clicked row view to the block screen
 * through the adapter's block reference.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SearchResultClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;

    SearchResultClickListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.block.onSearchResultClick(v);
    }
}
