/*
 * Confirmation dialog for deleting the house shown on the support-details screen. Cancel only
 * closes it. Confirm logs an analytics event, shows the loading view and sends the delete request;
 * DeleteHouseCallback closes the dialog when the reply comes.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.TwoButtonDialog;
import com.umeng.analytics.MobclickAgent;

public class DeleteHouseDialog extends TwoButtonDialog {

    final ActivityHousePublishSupportDetails details;

    /**
     * Passes null for every argument, including details.
     */
    public DeleteHouseDialog() {
        this(null, null, null, null, null);
    }

    DeleteHouseDialog(ActivityHousePublishSupportDetails details, String title, String content, String btn1Text, String btn2Text) {
        super(title, content, btn1Text, btn2Text);
        this.details = details;
    }

    @Override
    protected void onCancelClick() {
        dismissAllowingStateLoss();
    }

    @Override
    protected void onConfirmClick() {
        MobclickAgent.onEvent(getActivity(), "发房_删除房源");
        // The dialog stays until the reply, so the delete callback still finds its activity.
        details.loadingController.showLoading();
        // The house id is narrowed with intValue() because deleteHouse takes an int id.
        FddApiClient.getInstance(details.getApplicationContext())
                .deleteHouse(details.sellHouse.getHouseId()
                        .intValue(), new DeleteHouseCallback(this));
    }
}
