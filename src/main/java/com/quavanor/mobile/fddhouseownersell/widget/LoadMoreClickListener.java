/*
 * Starts a load-more when the view is clicked, unless the layout is already loading or refreshing
 * or has load-more disabled.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoadMoreClickListener implements View.OnClickListener {

	final RefreshLayout refreshLayout;

	LoadMoreClickListener(RefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (!refreshLayout.isLoadingMore && !refreshLayout.isRefreshing && refreshLayout.loadMoreEnabled) {
			refreshLayout.isLoadingMore = true;
			if (refreshLayout.footer != null) {
				// The footer is switched to its loading state before loadMore() runs; a null
				// footer is skipped.
				refreshLayout.footer.setState(0, 4);
			}
			refreshLayout.loadMore();
		}
	}
}
