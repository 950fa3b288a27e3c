/*
 * Holds exactly one owner screen, set by whichever constructor ran, with the other field null.
 * onClick checks the owner-voice field first and otherwise uses the album screen. Both paths
 * ignore clicks on views without a tag and hand the confirmed number to CallConfirmClickListener.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.dialog.IosAlertDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 打电话
 * Shows a confirm dialog before dialing; the number comes from the clicked view's tag. It serves
 * the album chooser and the owner-voice screen, whichever built it.
 */
class CallClickListener implements View.OnClickListener {
	final ActivityHousePublishChooseAlbum album;

    /**
     * Null when built for the album chooser; onClick uses it to pick which path runs.
     */
    final ActivityHousePublishOwnerVoice activity;

	CallClickListener(ActivityHousePublishChooseAlbum album) {
		this.album = album;
		this.activity = null;
	}

    CallClickListener(ActivityHousePublishOwnerVoice activity) {
        this.album = null;
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		// The owner-voice path puts the number in the message with fixed button labels and then
		// returns, so the album path below never runs for it.
		if (activity != null) {
            if (v.getTag() != null) {
                final String phone = v.getTag().toString();
                new IosAlertDialog.AlertBuilder(activity.getBaseContext())
                        .setMessage("确定要拨号吗？\n" + phone)
                        .setPositiveButton("确定", new CallConfirmClickListener(this, phone))
                        .setNegativeButton("取消", null)
                        .create()
                        .show(activity.getSupportFragmentManager(), "call_alert");
            }
			return;
		}
		if (v.getTag() == null) {
			return;
		}
		final String phone = v.getTag().toString();

		// Album path: the number is the whole message, and the dialog is shown through the album
		// screen's fragment manager.
		IosAlertDialog dialog = new IosAlertDialog.AlertBuilder(album.getBaseContext())
				.setTitle("")
				.setMessage(phone)
				.setPositiveButton("", new CallConfirmClickListener(this, phone))
				.setNegativeButton("", null).create();

		dialog.show(album.getSupportFragmentManager(),
				"call_alert");
	}
}
