/*
 * A description-editing dialog that sends one message to the agents near a house. Confirm shows
 * the activity's group-send loader, then posts the typed text for houseId through FddApiClient to
 * a GroupSendCallback built on this dialog.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.text.Html;

import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.EditDescriptionDialog;

/**
 * 群发经纪人: the message to the agents near the house, under a title with their count.
 */
public class GroupSendDialog extends EditDescriptionDialog {

    final ActivityHousePublishMain activity;
    final int houseId;
    final int count;

    public GroupSendDialog() {
        this(null, 0, 0);
    }

    GroupSendDialog(ActivityHousePublishMain activity, int houseId, int count) {
        // Html.fromHtml turns the markup into styled text; with a count of 5 the title reads
        // 附近有5位经纪人, with only the 5 in orange.
        super(Html.fromHtml("附近有<font color='#ff6600'>" + count + "</font>位经纪人"), "");
        this.activity = activity;
        this.houseId = houseId;
        this.count = count;
    }

    @Override
    public void onConfirm() {
        activity.groupSendLoader.showLoading();
        FddApiClient.getInstance(activity).sendGroupMessage(new GroupSendCallback(this), houseId, descriptionInput.getText().toString());
    }
}
