/*
 * Shows the fragment's footerView, a second copy of the filter header placed over the list,
 * whenever ViewMeasureScrollUtil.canScrollUp reports true for the list, and hides it otherwise.
 * INVISIBLE keeps the view's layout space.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.AbsListView;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.utils.ViewMeasureScrollUtil;

class HeaderScrollListener extends Toolkit.EmptyScrollListener {
	final SecondCollectListFragment activity;

	HeaderScrollListener(SecondCollectListFragment secondCollectListFragment) {
		this.activity = secondCollectListFragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (ViewMeasureScrollUtil.canScrollUp(view)) {
			activity.footerView.setVisibility(View.VISIBLE);
		} else {
			activity.footerView.setVisibility(View.INVISIBLE);
		}
	}
}
