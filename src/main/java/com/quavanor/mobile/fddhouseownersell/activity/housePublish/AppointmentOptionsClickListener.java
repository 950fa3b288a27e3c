/*
 * Opens a bottom menu sheet listing the given options for one appointment and hands the user's
 * choice to AppointmentOptionsDialogCallback. That callback reaches the main screen back through
 * this listener's main field. The options list is stored as passed, not copied.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;
import android.view.Window;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.dialog.IosMenuSheetDialog;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * オプションメニューを開く
 */
class AppointmentOptionsClickListener implements View.OnClickListener {
	final ActivityHousePublishMain main;
	final ArrayList options;
	final SellerAppointmentVo appointment;

	AppointmentOptionsClickListener(ActivityHousePublishMain main, ArrayList options, SellerAppointmentVo appointment) {
		this.main = main;
		this.options = options;
		this.appointment = appointment;
	}

	@Override
	public void onClick(View v) {// 显示更多操作选项对话框
        NBSEventTrace.onClickEvent(v);
		try {
			// The appointment is passed along with the options, and the callback treats the data
			// it receives as a SellerAppointmentVo.
			IosMenuSheetDialog dialog = new IosMenuSheetDialog(main.getActivity2(), options, new AppointmentOptionsDialogCallback(this), appointment);
			dialog.setCancelable(true);
			Window window = dialog.getWindow();
			window.setWindowAnimations(R.style.alphaiAnimation);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
