/*
 * Item click listener for the bank list in SelectBankActivity. It maps the clicked row to a
 * BankCardInfo, returns it as the activity result and closes the screen.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quavanor.xllc.ddqb.model.BankCardInfo;

/**
 * Returns the picked bank to BindingBankActivity (result 100, extra "BankListModel").
 */
class BankItemClickListener implements AdapterView.OnItemClickListener {

	final SelectBankActivity activity;

	BankItemClickListener(SelectBankActivity parent) {
		activity = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The notice header takes position 0, so the bank list starts at 1.
		int index = position - activity.bankListView.getHeaderViewsCount();
		// Header rows give a negative index and footer rows an index past the end, so both are
		// ignored, as is a click while the list is still null.
		if (activity.bankList == null || index < 0 || index >= activity.bankList.size()) {
			return;
		}
		BankCardInfo bank = activity.bankList.get(index);
		Intent intent = new Intent();
		intent.putExtra("BankListModel", bank);
		activity.setResult(100, intent);
		activity.finishWithAnim();
	}

}
