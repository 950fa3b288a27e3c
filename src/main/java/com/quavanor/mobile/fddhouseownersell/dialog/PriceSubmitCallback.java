/*
 * Receives the result of the price update sent by EditPriceClickListener, reaching the dialog and
 * its host activity through that listener. Each outcome closes the dialog. Success also copies the
 * new price into the host's label, its priceValue and the selected house entry.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.activity.housePublish.ActivityHousePublishMain;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

class  PriceSubmitCallback implements ApiCallback {
    final EditPriceClickListener clickListener;

    PriceSubmitCallback(EditPriceClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(Object rawData, String errorCode, String message) {
        // Raw data is cast to String, so the API client must deliver text.
        onSubmitError((String) rawData, errorCode, message);
    }

    @Override
    public void onSuccess(Object rawData, String code, String message) {
        onSubmitSuccess((String) rawData, code, message);
    }

    public void onSubmitSuccess(String result, String code, String message) {
        Toast.makeText(CustomerApplication.getInstance(), "修改成功", Toast.LENGTH_SHORT).show();
        // The value comes from the input field at reply time, and the host is cast to
        // ActivityHousePublishMain. The same formatted number goes to the label, to priceValue and
        // to the house at the host's selectedIndex.
        clickListener.dialog.price = clickListener.dialog.priceEdit.getText().toString();
        ((ActivityHousePublishMain)clickListener.dialog.getActivity()).priceText.setText("￥" + Toolkit.formatDistance(Double.valueOf(clickListener.dialog.price))+ "万");
        ((ActivityHousePublishMain)clickListener.dialog.getActivity()).priceValue = Toolkit.formatDistance(Double.valueOf(clickListener.dialog.price));
        ((ActivityHousePublishMain)clickListener.dialog.getActivity()).houses.get(((ActivityHousePublishMain) clickListener.dialog.getActivity()).selectedIndex).setExpectPrice(Toolkit.formatDistance(Double.valueOf(clickListener.dialog.price)));
        clickListener.dialog.dismissAllowingStateLoss();
    }

    public void onSubmitError(String result, String code, String message) {
        // Shows the server's message; failures and network errors both close the dialog without
        // changing the price.
        Toast.makeText(CustomerApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        clickListener.dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(CustomerApplication.getInstance(), "网络异常", Toast.LENGTH_SHORT).show();
        clickListener.dialog.dismissAllowingStateLoss();
    }
}
