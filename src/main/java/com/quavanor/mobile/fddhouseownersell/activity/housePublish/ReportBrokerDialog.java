/*
 * Confirmation dialog for reporting an appointment's customer. Confirming cancels any earlier
 * report request and shows the main screen's loading controller. It then sends the report with a
 * ReportBrokerCallback, which hides the controller again, and closes the dialog.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;

public class ReportBrokerDialog extends TwoButtonDialog {
	final AppointmentOptionsDialogCallback parent;
	final Object appointment;

	/**
	 * Public no-argument form that passes nulls to the full constructor.
	 */
	public ReportBrokerDialog() {
		this(null, null, null, null, null, null);
	}

	ReportBrokerDialog(AppointmentOptionsDialogCallback parent, String msg, String confirm, String cancel, String key, Object data) {
		super(msg, confirm, cancel, key);
		this.parent = parent;
		appointment = data;
	}

	@Override
	protected void onCancelClick() {
		dismissAllowingStateLoss();
	}

	@Override
	protected void onConfirmClick() {
		// The report tag lives on the main screen, so a new confirmation cancels any earlier
		// report still queued.
		if (!TextUtils.isEmpty(parent.listener.main.reportRequestTag)) {
			CustomerApplication.getInstance().getRequestQueue().cancelAll(parent.listener.main.reportRequestTag);
		}
		// The loading controller is created once and reused for later reports;
		// ReportBrokerCallback hides it on every outcome.
		if (parent.listener.main.groupSendLoader == null) {
			parent.listener.main.groupSendLoader = new LoadingController(parent.listener.main
					.getSupportFragmentManager(), null, "1");
		}
		parent.listener.main.groupSendLoader.showLoading();
		// The data is cast to SellerAppointmentVo, and its customer id is sent along with the
		// fixed argument 1.
		parent.listener.main.reportRequestTag = FddApiClient.getInstance(getActivity())
				.reportUser(new ReportBrokerCallback(this),
                        ((SellerAppointmentVo) appointment).getCustomerId(),
                        1);
		// The dialog closes at once, while the loading controller stays visible until the reply
		// arrives.
		dismissAllowingStateLoss();
	}
}
