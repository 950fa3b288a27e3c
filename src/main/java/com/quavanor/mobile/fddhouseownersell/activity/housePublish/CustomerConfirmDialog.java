/*
 * A confirmation dialog that reports the customer of one appointment to the server. On confirm it
 * cancels any earlier report request by its stored tag and shows the activity's shared loader. It
 * then sends the request with a CustomerConfirmCallback, which hides the loader again, and stores
 * the new tag on the activity for the next cancel.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.quavanor.mobile.fddhouseownersell.vo.SellerAppointmentVo;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;

public class CustomerConfirmDialog extends TwoButtonDialog {

    final AppointmentActionListener owner;
    final Object appointment;

    /**
     * This is the framework re-creation path, and every field, including owner and appointment, is
     * null here.
     */
    public CustomerConfirmDialog() {
        this(null, null, null, null, null, null);
    }

    CustomerConfirmDialog(AppointmentActionListener listener,
                          String title,
                          String message,
                          String button1,
                          String button2,Object appointment){

        super(title,message,button1,button2);
        owner=listener;
        this.appointment=appointment;
    }

    @Override
    protected void onCancelClick() {
        dismissAllowingStateLoss();
    }

    @Override
    protected void onConfirmClick() {
        // Cancelling the earlier tag first means a second confirm replaces the pending request
        // rather than running beside it.
        if(!TextUtils.isEmpty(owner.adapter.activity.reportRequestTag)){
            CustomerApplication.getInstance().getRequestQueue().cancelAll(owner.adapter.activity.reportRequestTag);
        }
        // The loader is made once on the activity and reused by later confirms and by the
        // callback.
        if(owner.adapter.activity.groupSendLoader==null) {
            owner.adapter.activity.groupSendLoader = new LoadingController(owner.adapter.activity.getSupportFragmentManager(), null, "1");
        }
        owner.adapter.activity.groupSendLoader.showLoading();
        owner.adapter.activity.reportRequestTag = FddApiClient.getInstance(getActivity()).reportUser(
                new CustomerConfirmCallback(this), ((SellerAppointmentVo)appointment).getCustomerId(), 1);
        // The dialog closes right after sending, and the callback reaches the loader and toasts
        // through owner.adapter.activity, not through this dialog.
        this.dismissAllowingStateLoss();
    }
}
