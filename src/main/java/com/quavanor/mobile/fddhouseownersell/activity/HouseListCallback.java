/*
 * Handles a page of houses for SecondCollectListFragment. On success it binds the fragment's cell,
 * the page's first house and the total count into both the in-list header and its floating footer
 * copy, then passes the records to onDataLoaded. On failure it shows the load-failed state with
 * refreshTask as the retry action. resetState also hides the loading view.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.holder.FilterHouseHolder;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.House;

class HouseListCallback extends Toolkit.EmptyApiCallback {
	final SecondCollectListFragment fragment;

	HouseListCallback(SecondCollectListFragment secondCollectListFragment) {
		this.fragment = secondCollectListFragment;
	}

	@Override
	public void onFailure(Object data, String message, String type) {
		showError((House.HouseResult) data, message, type);
	}

	@Override
	public void onSuccess(Object data, String message, String type) {
		showRecords((House.HouseResult) data, message, type);
	}

	@Override
	public void resetState() {
		super.resetState();
		fragment.loadingView.hideLoading();
	}

	public void showRecords(House.HouseResult data, String message, String type) {
		super.onSuccess(data, message, type);
		if (data.getRecords() != null) {
			// On an empty page h stays null, and both holders are still bound with it. When
			// records is null the header binding is skipped, but onDataLoaded still receives the
			// null list.
			House h = null;
			if ( data.getRecords().size()>0){
				h = data.getRecords().get(0);
			}
			
			FilterHouseHolder holder = (FilterHouseHolder) fragment.headerView
					.getTag(R.raw.tag_0);
			holder.bind(fragment.cell, h, data.getTotal());
			holder = (FilterHouseHolder) fragment.footerView
					.getTag(R.raw.tag_0);
			holder.bind(fragment.cell, h, data.getTotal());
		}
		fragment.onDataLoaded(data.getRecords());
	}

	public void showError(House.HouseResult result, String message, String type) {
		super.onFailure(result, message, type);
		fragment.loadingView
				.setCallback(fragment.refreshTask);
		fragment.loadingView.showLoadFailed();
	}
}
