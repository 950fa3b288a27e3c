/*
 * Confirmation dialog for a phone call. Cancel just closes it, while confirm closes it and opens
 * the system dialer prefilled with the stored number through an ACTION_DIAL intent. If the dialer
 * cannot start, the error is reported and the owning click listener's fragment shows a dial-failed
 * toast.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;
import android.net.Uri;

import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;

public class CallDialog extends TwoButtonDialog {
    final CallAgentClickListener clickListener;
    final String phoneNumber;

    public CallDialog() {
        this(null, null, null, null, null, null);
    }

    CallDialog(CallAgentClickListener callAgentClickListener, String str, String str2, String str3, String str4, String str5) {
        super(str, str2, str3, str4);
        clickListener = callAgentClickListener;
        phoneNumber = str5;
    }

    @Override
    protected void onCancelClick() {
        // dismissAllowingStateLoss does not throw if the host has already saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    protected void onConfirmClick() {
        dismissAllowingStateLoss();
        try {
            startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber)));
        } catch (Exception e) {
            Logger.reportException(e, false);
            clickListener.fragment.showToast("拨号失败");
        }
    }
}
