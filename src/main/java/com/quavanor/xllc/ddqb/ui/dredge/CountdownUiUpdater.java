/*
 * Updates the resend button once per tick on the UI thread, reading and decrementing the
 * activity's countdownSeconds.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import android.graphics.Color;

import com.quavanor.xllc.ddqb.AppResources;

class CountdownUiUpdater implements Runnable {

	final CountdownTask task;

	CountdownUiUpdater(CountdownTask t) {
		task = t;
	}

	@Override
	public void run() {
		// Starting from 90, ticks show "重新获取(90)" down to "重新获取(1)" in gray. The tick that reads 0
		// restores the enabled white button with orange text and cancels the task.
		if (task.parent.parent.activity.countdownSeconds <= 0) {
			task.parent.parent.activity.getVerCodeTv.setEnabled(true);
			task.parent.parent.activity
					.getVerCodeTv
					.setBackgroundResource(AppResources.drawable.button_white_bg);

			task.parent.parent.activity.getVerCodeTv.setText("重新获取");
			task.parent.parent.activity.getVerCodeTv
					.setTextColor(task.parent.parent.activity.getResources()
							.getColor(AppResources.color.text_color_orange));

			task.parent.parent.activity.countDownTask.cancel();

		} else {
			task.parent.parent.activity.getVerCodeTv
					.setText("重新获取("
							+ task.parent.parent.activity.countdownSeconds
							+ ")");
			task.parent.parent.activity.getVerCodeTv.setTextColor(Color.GRAY);

		}
		// This runs on every tick, including the final one, so the counter ends at -1.
		task.parent.parent.activity.countdownSeconds--;
	}

}
