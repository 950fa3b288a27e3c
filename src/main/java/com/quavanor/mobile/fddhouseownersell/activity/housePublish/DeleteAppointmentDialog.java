/*
 * Confirmation dialog for removing an appointment. Confirming sends the delete request with a
 * DeleteAppointmentCallback and closes the dialog; cancelling only closes it.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;

// 取消订单的提示窗口
public class DeleteAppointmentDialog extends TwoButtonDialog {
	final AppointmentOptionsDialogCallback parent;
	final Object appointment;

	/**
	 * Public no-argument form, as fragment classes need, which passes nulls to the full
	 * constructor.
	 */
	public DeleteAppointmentDialog() {
		this(null, null, null, null, null, null);
	}

	DeleteAppointmentDialog(AppointmentOptionsDialogCallback parent, String mess, String confirm, String cancel, String key, Object data) {
		super(mess, confirm, cancel, key);
		this.parent = parent;
		appointment = data;
	}

	@Override
	protected void onCancelClick() {
		dismissAllowingStateLoss();
	}

	@Override
	protected void onConfirmClick() {
		// Any earlier delete still queued under the tag kept in main.auxText2 is cancelled, and
		// the new request's tag is stored there in its place.
		if (!TextUtils.isEmpty(parent.listener.main.auxText2)) {
			CustomerApplication.getInstance().getRequestQueue().cancelAll(parent.listener.main.auxText2);
		}
		parent.listener.main.auxText2 = FddApiClient.getInstance(getActivity()).deleteBookingOwner(new DeleteAppointmentCallback(this), ((SellerAppointmentVo) appointment).getAppointmentId());
		// dismissAllowingStateLoss closes the dialog even if the activity state has already been
		// saved.
		dismissAllowingStateLoss();
	}
}
