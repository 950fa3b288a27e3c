package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.dialog.IosAlertDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 打电话
 */
class CallClickListener implements View.OnClickListener {
	final ActivityHousePublishChooseAlbum album;

	CallClickListener(ActivityHousePublishChooseAlbum album) {
		this.album = album;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		if (v.getTag() == null) {
			return;
		}
		final String phone = v.getTag().toString();

		IosAlertDialog dialog = new IosAlertDialog.AlertBuilder(album.getBaseContext())
				.setTitle("")
				.setMessage(phone)
				.setPositiveButton("", new CallConfirmListener(this, phone))
				.setNegativeButton("", null).create();

		dialog.show(album.getSupportFragmentManager(),
				"call_alert");
	}
}
