/*
 * Scroll listener for the layout's list: it starts a load automatically once the last item is
 * visible and passes every scroll event on to the layout's own onScrollListener.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.widget.AbsListView;

class RefreshScrollListener implements AbsListView.OnScrollListener {
	final RefreshLayout refreshLayout;

	RefreshScrollListener(RefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (refreshLayout.onScrollListener != null) {
			refreshLayout.onScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Fires when the last visible position is the final item, for example 19 of 20 items, and
		// only while nothing is loading or refreshing, load-more is enabled and auto-loading is
		// not disabled.
		if (view.getLastVisiblePosition() == totalItemCount - 1 && !refreshLayout.isLoadingMore
				&& !refreshLayout.isRefreshing && refreshLayout.loadMoreEnabled && !refreshLayout.autoLoadDisabled) {
			refreshLayout.isLoadingMore = true;
			refreshLayout.footer.setState(0, 4);
			refreshLayout.loadMore();
		}
		// Events are forwarded after the load-more check, so the outer listener sees the loading
		// flag already set.
		if (refreshLayout.onScrollListener != null) {
			refreshLayout.onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
