/*
 * Handles both buttons of EditPriceDialog. Cancel closes the dialog, while confirm checks the
 * typed price and submits it for the host activity's house; PriceSubmitCallback handles the reply.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.activity.housePublish.ActivityHousePublishMain;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EditPriceClickListener implements android.view.View.OnClickListener{
    final EditPriceDialog dialog;
    EditPriceClickListener(EditPriceDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view){
        NBSEventTrace.onClickEvent(view);
        if (view == dialog.cancelButton) {
            dialog.dismissAllowingStateLoss();
        } else if (view == dialog.confirmButton) {
            if (!TextUtils.isEmpty(dialog.priceEdit.getText().toString())) {
                double price;
                try {
                    // Text that is not a number, such as "12a", is reported and the dialog stays
                    // open with no request sent; "12.5" submits 12.5.
                    price = Double.parseDouble(dialog.priceEdit.getText().toString());
                } catch (Exception ex) {
                    Logger.reportException(ex, false);
                    return;
                }
                // Zero or negative prices are refused with a toast while the dialog stays open.
                if (price <= 0) {
                    Toast.makeText(CustomerApplication.getInstance(), "价格必须大于0", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Cancels the previous submission still tagged on the dialog, so repeated confirms
                // leave only the latest request pending.
                if (!TextUtils.isEmpty(dialog.requestTag)) {
                    CustomerApplication.getInstance().getRequestQueue().cancelAll(dialog.requestTag);
                }
                // The returned tag is kept on the dialog for that cancellation, and the cast
                // requires the host activity to be ActivityHousePublishMain.
                dialog.requestTag = FddApiClient.getInstance(dialog.getActivity()).updateSellPrice(
                        new PriceSubmitCallback(this), ((ActivityHousePublishMain)dialog.getActivity()).houseId, price);
            }  else {
                // An empty field toasts and closes the dialog, and nothing is submitted.
                Toast.makeText(CustomerApplication.getInstance(), "请输入售价", Toast.LENGTH_SHORT).show();
                dialog.dismissAllowingStateLoss();
            }
        }
    }

}
