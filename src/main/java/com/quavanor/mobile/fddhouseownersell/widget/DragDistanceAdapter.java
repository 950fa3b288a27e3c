/*
 * Connects RefreshLayout's auto-scroller to the layout by feeding each scrolled distance into
 * setDragDistance, so an animated scroll moves the view the way a drag would.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

class DragDistanceAdapter extends RefreshLayout.AutoScroller {
	final RefreshLayout refreshLayout;

	DragDistanceAdapter(RefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
	}

	@Override
	public void onScroll(int distance) {
		refreshLayout.setDragDistance(distance);
	}
}
