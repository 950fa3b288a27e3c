/*
 * Confirms the removal of a seller appointment. Cancel only dismisses. Confirm sends a delete
 * request through FddApiClient and closes the dialog without waiting; the answer goes to an
 * AppointmentRemoveCallback built on this dialog. The pending request's tag is kept in auxText2 on
 * the hosting activity, which is reached through owner.adapter.activity.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;

/**
 * Asks before removing a completed appointment from the owner's list.
 */
public class AppointmentRemoveDialog extends TwoButtonDialog {
    final AppointmentActionListener owner;
    final Object appointment;

    public AppointmentRemoveDialog() {
        this(null, null, null, null, null);
    }

    AppointmentRemoveDialog(AppointmentActionListener owner, String message, String cancel, String confirm, Object appointment) {
        super("", message, cancel, confirm);
        this.owner = owner;
        this.appointment = appointment;
    }

    @Override
    protected void onCancelClick() {
        dismissAllowingStateLoss();
    }

    @Override
    protected void onConfirmClick() {
        // TextUtils.isEmpty treats a null or empty tag as nothing pending. Any other tag cancels
        // the earlier delete in the app's request queue before the new one starts.
        if (!TextUtils.isEmpty(owner.adapter.activity.auxText2)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(owner.adapter.activity.auxText2);
        }
        // appointment is cast here, so it must be a SellerAppointmentVo; the returned tag replaces
        // auxText2 so that the next confirm can cancel this request.
        owner.adapter.activity.auxText2 = FddApiClient.getInstance(getActivity()).deleteBookingOwner(
                new AppointmentRemoveCallback(this), ((SellerAppointmentVo) appointment).getAppointmentId());
        dismissAllowingStateLoss();
    }
}
