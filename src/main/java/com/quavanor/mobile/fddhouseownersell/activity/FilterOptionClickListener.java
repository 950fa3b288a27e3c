/*
 * Applies a room-count filter chosen in the popup of SecondCollectListFragment. The popup is
 * closed, and the clicked view's id is used as an index into roomOptions. The header label and the
 * roomFilter query are then updated and the list is refreshed.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.support.v4.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FilterOptionClickListener implements View.OnClickListener {
	final SecondCollectListFragment activity;

	FilterOptionClickListener(SecondCollectListFragment secondCollectListFragment) {
		this.activity = secondCollectListFragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int viewId = v.getId();
		Toolkit.dismissPopup(activity.popupWindow);
		// Picking the option that is already selected only closes the popup. The option views' ids
		// must equal their positions in roomOptions.
		if (activity.filterIndex == viewId) {
			return;
		}
		activity.filterIndex = viewId;
		Pair<String, Integer> item = activity.roomOptions.get(activity.filterIndex);

		TextView filterView = (TextView) activity.headerView
				.findViewById(R.id.filter_view);
		filterView.setText(viewId == 0 ? "户型筛选" : item.first);
		if (activity.filterIndex > 0) {
			// Examples: option 2 gives room=2, option 5 gives room=5-, and option 0 sets the
			// filter back to null.
			activity.roomFilter = "room="
					+ (item.second == 5 ? "5-" : item.second);
		} else {
			activity.roomFilter = null;
		}
		activity.refreshData();
	}
}
