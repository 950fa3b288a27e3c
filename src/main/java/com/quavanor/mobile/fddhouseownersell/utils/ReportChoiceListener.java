/*
 * Maps the label picked in a ChoiceDialog to a numeric report type and sends a house report for
 * resId through FddApiClient, showing the loading indicator first. ReportResultListener then reads
 * this object's activity and loadingCallback to hide the indicator and show the outcome.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.support.v4.app.FragmentActivity;

import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.ChoiceDialog;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;

final class ReportChoiceListener implements ChoiceDialog.ChoiceListener {
    final FragmentActivity activity;
    final LoadingController loadingCallback;
    final long resId;

    ReportChoiceListener(LoadingController loadingCallback, FragmentActivity activity, long resId) {
        this.loadingCallback = loadingCallback;
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public void onChoiceSelected(ChoiceDialog dialog, int position, CharSequence value) {
        if (loadingCallback != null) loadingCallback.showLoading();
        // The initial 1 is always overwritten by the switch.
        int type = 1;
        String des = value.toString();
        // Matching is exact against the dialog's label text, including the embedded newline in the
        // third case; any other label falls to type 9. The label itself is also sent as the
        // description.
        switch (value.toString()) {
            case "房源已售":
                type = 1;
                break;
            case "经纪人假冒业主发房":
                type = 3;
                break;
            case "假房源\n(房源与描述不符,经纪人假房源等)":
                type = 8;
                break;
            default:
                type = 9;

        }
        // loadingCallback may be null; every callback of ReportResultListener checks it before
        // hiding.
        FddApiClient.getInstance(activity).reportHouse(type, des, resId, new ReportResultListener(this));
    }
}
