/*
 * Confirm dialog for the first details screen. Confirm dismisses it and opens the system dialer on
 * the number held as the application session key, which DetailsHotLineCallback fills in. Cancel
 * just dismisses it.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;

public class DetailsCallDialog extends TwoButtonDialog {
	final ActivityHousePublishInfoDetails owner;

	/**
	 * Leaves owner null, and only the error toast relies on owner.
	 */
	public DetailsCallDialog() {
		this(null, null, null, null, null);
	}

	DetailsCallDialog(ActivityHousePublishInfoDetails owner, String title,
			String message, String cancelText, String confirmText) {
		super(title, message, cancelText, confirmText);
		this.owner = owner;
	}

	@Override
	protected void onCancelClick() {
		dismissAllowingStateLoss();
	}

	@Override
	protected void onConfirmClick() {
		try {
			dismissAllowingStateLoss();
			if (TextUtils.isEmpty(CustomerApplication.getInstance()
					.getSessionKey())) {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri
						.parse("")));
			} else {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri
						.parse("" + CustomerApplication.getInstance().getSessionKey())));
			}

		} catch (Exception e) {
			// Any failure to start the dialer, such as no matching app, is logged and turned into
			// a toast instead of crashing.
			Logger.reportException(e, false);
			owner.showToast("");
		}

	}

}
