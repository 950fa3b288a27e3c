/*
 * Receives a profile lookup for the finish screen and, on success, makes that profile current: it
 * is stored on the activity, saved to user preferences, and its seat portrait is loaded into the
 * activity's portrait view. Failures and network errors leave the activity as it was.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.BitmapUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.XiaoduoProfile;

class BookingFinishProfileCallback implements ApiCallback {
    final BookingHouseFinishActivity activity;

    BookingFinishProfileCallback(BookingHouseFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object result, String extDataJson, String qmsg) {
        onXiaoduoProfileEmpty((XiaoduoProfile) result, extDataJson, qmsg);
    }

    @Override
    public void onSuccess(Object result, String extDataJson, String qmsg) {
        showXiaoduoProfile((XiaoduoProfile) result, extDataJson, qmsg);
    }

    public void showXiaoduoProfile(XiaoduoProfile profile, String extDataJson, String qmsg) {
        this.activity.xiaoduoProfile = profile;
        UserPreferences.saveXiaoduoProfile(this.activity.xiaoduoProfile);
        // The image load runs after the save, so an exception here is reported through Logger and
        // does not undo the stored or saved profile.
        try {
            // Display options come from the agent photo settings and are built anew on each call.
            BitmapUtils.displayImage(this.activity.xiaoduoProfile.getSeatPortraitUrl(), this.activity.xiaoduoPortrait, CustomerApplication.buildAgentPhotoOptions().build());
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }

    public void onXiaoduoProfileEmpty(XiaoduoProfile profile, String extDataJson, String qmsg) {
    }

    @Override
    public void onError(VolleyError error) {
    }
}
