/*
 * Dialog for the second details screen whose two buttons lead to different places. Cancel opens a
 * sell_house link for the house externally. Confirm closes the screen with RESULT_OK and opens
 * ActivityHousePublishSupportDetails in add mode.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

public class SupportDialog extends TwoButtonDialog {
	final ActivityHousePublishInfoDetails2 owner;

	public SupportDialog() {
		this(null, null, null, null, null);
	}

	SupportDialog(ActivityHousePublishInfoDetails2 owner, String title, String message,
			String cancelText, String confirmText) {
		super(title, message, cancelText, confirmText);
		this.owner = owner;
	}

	@Override
	protected void onCancelClick() {
		String path = "fdd-customer://sell_house" + "?house_id="
				+ owner.houseId + "&status=processing";
		Uri uri = Uri.parse(path);
		dismissAllowingStateLoss();
		Toolkit.openUriExternally(uri, (Context) getActivity());
	}

	@Override
	protected void onConfirmClick() {
		// The intent is built from getActivity() before finish and dismiss run.
		Intent intent = new Intent(getActivity(),
				ActivityHousePublishSupportDetails.class);
		intent.putExtra("houseId", owner.houseId);
		intent.putExtra("isAdd", true);
		// The result is set before the host finishes, so its caller sees RESULT_OK.
		owner.setResult(Activity.RESULT_OK);
		getActivity().finish();
		dismissAllowingStateLoss();
		startActivity(intent);
	}

}
