/*
 * Two-button dialog for the second details screen. Confirm dismisses it and opens the system
 * dialer, using the number that Details2HotLineCallback stores as the application session key.
 * Cancel only dismisses it.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;

public class Details2CallDialog extends TwoButtonDialog {
	final ActivityHousePublishInfoDetails2 owner;

	/**
	 * The no-argument form leaves owner null, so the error path's toast needs the other
	 * constructor.
	 */
	public Details2CallDialog() {
		this(null, null, null, null, null);
	}

	Details2CallDialog(ActivityHousePublishInfoDetails2 owner, String title,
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
			// Failures to start the dialer, such as no app handling ACTION_DIAL, are logged and
			// shown as a toast instead of crashing.
			Logger.reportException(e, false);
			owner.showToast("");
		}

	}

}
