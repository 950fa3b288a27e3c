/*
 * Row click handler for SearchResultAdapter. It reports the click to the tracer and passes the
 * clicked row view to the activity's onResultItemClick.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SearchResultItemClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;

    SearchResultItemClickListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        adapter.activity.onResultItemClick(view);
    }

}
