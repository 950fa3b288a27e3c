/*
 * Receives the house-details reply for ActivityHousePublishMain. Every path first hides
 * groupSendLoader. A non-null result is stored in activity.sellHouse and opens
 * ActivityHousePublishInfoDetails2 with isAdd false, while failures and errors show a toast.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.vo.SellHouseVo;

class HouseInfoCallback implements ApiCallback {

    final ActivityHousePublishMain activity;
    HouseInfoCallback(ActivityHousePublishMain activity){

        this.activity=activity;
    }

    @Override
    public void onSuccess(Object target, String code, String message) {

        handleSuccess((SellHouseVo)target, code, message);
    }

    @Override
    public void onFailure(Object target, String code, String message) {
        // The target is cast to SellHouseVo, but handleFailure ignores it and shows only the
        // message.
        handleFailure((SellHouseVo)target, code, message);
    }

    public void handleSuccess(SellHouseVo sellHouse, String code, String message){
        // groupSendLoader is used without a null check, so the request must start only after the
        // loader exists.
        activity.groupSendLoader.hideLoading();
        // sellHouse is overwritten even with null, so a null reply clears the earlier house and
        // opens nothing.
        activity.sellHouse=sellHouse;
        if(activity.sellHouse !=null){
            Intent intent = new Intent(activity,ActivityHousePublishInfoDetails2.class);
            intent.putExtra("house", activity.sellHouse);
            intent.putExtra("isAdd",false);
            intent.putExtra("titleSetting","");
            activity.startActivity(intent);
        }
    }

    public void handleFailure(SellHouseVo sellHouse, String code, String message){
        activity.groupSendLoader.hideLoading();
        activity.showToast(message);
    }

    @Override
    public void onError(VolleyError volleyError) {
        activity.groupSendLoader.hideLoading();
        activity.showToast("");
    }
}
