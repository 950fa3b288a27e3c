/*
 * Long-click listener for InviteActivity that returns true, so every long press is consumed and no
 * default long-press action runs.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

class InviteLongClickListener implements View.OnLongClickListener {

	final InviteActivity activity;

	InviteLongClickListener(InviteActivity inviteActivity) {
		this.activity = inviteActivity;
	}

	/**
	 * 消费长按事件，屏蔽长按功能。
	 */
	@Override
	public boolean onLongClick(View v) {
		return true;
		
	}
	
}
