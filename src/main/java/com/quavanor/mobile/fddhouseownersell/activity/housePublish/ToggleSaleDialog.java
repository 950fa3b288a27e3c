/*
 * Confirmation dialog that pauses or resumes sale of the house on the support-details screen.
 * Confirm sets details.isAdd, shows loading, logs one of two analytics events and sends a status
 * code. ToggleSaleCallback then updates the local status and closes the dialog. Cancel just closes
 * it.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.umeng.analytics.MobclickAgent;

public class ToggleSaleDialog extends TwoButtonDialog {

    final ActivityHousePublishSupportDetails details;

    public ToggleSaleDialog() {
        this(null, null, null, null, null);
    }

    ToggleSaleDialog(ActivityHousePublishSupportDetails details, String title, String content, String btn1Text, String btn2Text) {
        super(title, content, btn1Text, btn2Text);
        this.details = details;
    }

    @Override
    protected void onCancelClick() {
        dismissAllowingStateLoss();
    }

    @Override
    protected void onConfirmClick() {
        details.isAdd = true;
        int status;
        details.loadingController.showLoading();
        // Example: a house with status 1 sends 4, and any other status sends 3; the callback later
        // stores 2 or 1 locally, not these request codes.
        if (details.sellHouse.getStatus() == 1) {
            MobclickAgent.onEvent(getActivity(), "发房_暂停销售");
            status = 4;
        } else {
            MobclickAgent.onEvent(getActivity(), "发房_继续销售");
            status = 3;
        }
        FddApiClient.getInstance(details.getApplicationContext())
                .pauseHouse(details.sellHouse.getHouseId()
                        .intValue(), status, new ToggleSaleCallback(this));
    }
}
