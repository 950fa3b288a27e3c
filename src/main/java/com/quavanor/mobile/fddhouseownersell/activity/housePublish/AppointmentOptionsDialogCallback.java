/*
 * Turns a choice from the appointment options sheet into a confirmation dialog. One key leads to
 * DeleteAppointmentDialog and the other to ReportBrokerDialog; each gets the selected data and is
 * shown on the main screen's fragment manager.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.graphics.Color;

import com.quavanor.mobile.fddhouseownersell.dialog.IosMenuSheetDialog;
import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;

class AppointmentOptionsDialogCallback implements IosMenuSheetDialog.MenuItemListener {
	final AppointmentOptionsClickListener listener;

	AppointmentOptionsDialogCallback(AppointmentOptionsClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemSelected(String key, Object data) {
		// Keys that match neither branch are ignored. Both dialogs keep this callback so their
		// confirm handlers can reach the main screen through listener.main.
		if (key.equals("")) {// 删除成交
			DeleteAppointmentDialog diag = new DeleteAppointmentDialog(this, "订单移除后就不能恢复啦", "", "", "", data);
			diag.show(listener.main.getSupportFragmentManager(), "deleteitem");
		} else if (key.equals("")) {
			AppointmentOptionsDialogCallback callback1 = AppointmentOptionsDialogCallback.this;
			TwoButtonDialog dialogs = new ReportBrokerDialog(callback1, "您确认举报该买家为经纪人", "", "", "", data);
			dialogs.setConfirmTextColor(Color.parseColor(""));
			dialogs.setCancelTextColor(Color.parseColor(""));
			dialogs.show(listener.main.getSupportFragmentManager(), "askdialog");
		}
	}
}
