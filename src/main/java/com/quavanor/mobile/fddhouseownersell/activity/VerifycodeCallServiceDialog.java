/*
 * A two-button dialog for the verify-code screen. Confirm dials a fixed service number through
 * AppUtils, using the activity's own activity field as context, then dismisses. Cancel only
 * dismisses.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

public class VerifycodeCallServiceDialog extends com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog {
    final VerifycodeActivity activity;

    public VerifycodeCallServiceDialog() {
        this(null, null, null, null, null);
    }

    VerifycodeCallServiceDialog(VerifycodeActivity activity, String title, String content, String cancelBtnText, String confirmBtnText) {
        super(title, content, cancelBtnText, confirmBtnText);
        this.activity = activity;
    }

    @Override
    protected void onCancelClick() {
        this.dismissAllowingStateLoss();
    }

    @Override
    protected void onConfirmClick() {
        // The number is a literal rather than read from the activity. Dialing starts before the
        // dismiss.
        AppUtils.dialPhone(activity.activity, "4000000000");
        this.dismissAllowingStateLoss();
    }
}
