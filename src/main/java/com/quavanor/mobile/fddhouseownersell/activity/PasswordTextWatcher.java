/*
 * Mirrors the length of the invite-code text onto the activity's markItems images, and submits the
 * code through checkInviteCode once six characters are entered.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class PasswordTextWatcher extends Toolkit.EmptyTextWatcher {
	final InviteActivity activity;

	PasswordTextWatcher(InviteActivity inviteActivity) {
		this.activity = inviteActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int len = s.length();
		// Example: with 4 characters, marks 0 to 3 show mask_0 and the remaining marks show
		// mask_1.
		for (int i = 0; i < activity.markItems.length; i++) {
			if (i < len) {
				activity.markItems[i]
						.setImageResource(R.drawable.icon_password_mask_0);
			} else {
				activity.markItems[i]
						.setImageResource(R.drawable.icon_password_mask_1);
			}
		}
		if (len == 6) {
			activity.checkInviteCode();
		}
	}
}
