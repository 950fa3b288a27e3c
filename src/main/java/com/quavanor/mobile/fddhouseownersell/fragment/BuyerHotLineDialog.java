/*
 * Two-button dialog that asks before calling the buyer hotline. Confirm dials the fragment's
 * phoneNumber, which HotLineCallback fills in, and both buttons close the dialog with
 * dismissAllowingStateLoss, so closing does not throw after the activity has saved its state.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

public class BuyerHotLineDialog extends TwoButtonDialog {
	
	final MyFragment fragment;

	/**
	 * The no-argument constructor passes null for the fragment and for every text.
	 */
	public BuyerHotLineDialog() {
		this(null, null, null, null, null);
	}

	BuyerHotLineDialog(MyFragment fragment, String message, String title, String cancelBtnText, String okBtnText) {
		super(message, title, cancelBtnText, okBtnText);
		this.fragment = fragment;
	}

	@Override
	protected void onCancelClick() {
		dismissAllowingStateLoss();
	}

	@Override
	protected void onConfirmClick() {
		AppUtils.dialPhone(getActivity(), fragment.phoneNumber);
		dismissAllowingStateLoss();
	}
	
}
