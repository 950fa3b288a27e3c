/*
 * Handles a click on the load-more footer by starting a load, but only when the footer is in state
 * 4 and its layout is neither loading nor refreshing and has load-more enabled.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FooterClickListener implements View.OnClickListener {

	final RefreshLayout.LoadMoreFooter footer;

	FooterClickListener(RefreshLayout.LoadMoreFooter footer) {
		this.footer = footer;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (footer.state == 4 && footer.refreshLayout != null && !footer.refreshLayout.isLoadingMore
				&& !footer.refreshLayout.isRefreshing && footer.refreshLayout.loadMoreEnabled) {
			// The flag is raised before loadMore() runs, so a second click or scroll trigger
			// during the load is ignored.
			footer.refreshLayout.isLoadingMore = true;
			footer.refreshLayout.loadMore();
		}
	}
}
