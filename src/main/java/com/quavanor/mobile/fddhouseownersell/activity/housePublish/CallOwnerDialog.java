/*
 * A two-button dialog: confirm opens the phone dialer with the member phone of the house currently
 * selected in the activity, and cancel only dismisses.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.content.Intent;
import android.net.Uri;

import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;

public class CallOwnerDialog extends TwoButtonDialog {
    final ActivityHousePublishMain activity;

    /**
     * This public no-argument form lets the framework re-create the dialog, and it sets every
     * field, including activity, to null.
     */
    public CallOwnerDialog() {
        this(null, null, null, null, null);
    }

    CallOwnerDialog(ActivityHousePublishMain activity, String message, String title, String leftText, String rightText) {
        super(message, title, leftText, rightText);
        this.activity = activity;
    }

    @Override
    protected void onCancelClick() {
        this.dismiss();
    }

    @Override
    protected void onConfirmClick() {
        // The dialog is dismissed first. Any exception from the house lookup or from starting the
        // dialer is reported and turned into a toast, for example an index outside houses or no
        // app to handle ACTION_DIAL.
        try {
            this.dismiss();
            AnalyticsUtils.onEvent(this.getActivity(), "");
            Intent dailIntent = new Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("" + activity.houses.get(activity.selectedIndex).getMemberPhone()));
            this.startActivity(dailIntent);
        } catch (Exception e) {
            Logger.reportException(e, false);
            activity.showToast("");
        }
    }
}
