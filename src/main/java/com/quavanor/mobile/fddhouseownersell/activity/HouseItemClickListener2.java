/*
 * Opens HouseDetailActivity for a tapped row of the fragment's list, passing the House under the
 * extra_hosue_data key.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quavanor.mobile.fddhouseownersell.vo.House;

class HouseItemClickListener2 implements AdapterView.OnItemClickListener {
	final SecondCollectListFragment fragment;

	HouseItemClickListener2(SecondCollectListFragment secondCollectListFragment) {
		this.fragment = secondCollectListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row id, not position, picks the item, because position also counts the header view
		// added in addDragViews.
		House data = fragment.refreshHelper.getItem(Long.valueOf(id)
				.intValue());
		fragment.startActivity(new Intent(fragment.getActivity2(),
				HouseDetailActivity.class).putExtra(
				"extra_hosue_data", data));
		
	}
}
