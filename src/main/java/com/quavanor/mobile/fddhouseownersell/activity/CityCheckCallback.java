/*
 * Checks the server's city list against the city the app has selected. On success the list is
 * saved to AppPrefs and, if the selected city id is non-zero but absent from the list, the user is
 * sent to ChooseCityActivity with a toast. Failure and network error results leave everything as
 * it is.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.AppPrefs;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;

import java.util.List;

class CityCheckCallback implements ApiCallback {

    final MainTabActivity activity;

    CityCheckCallback(MainTabActivity mainTabActivity) {
        activity = mainTabActivity;
    }

    @Override
    public void onFailure(Object result, String title, String message) {
        handleEmptyCities((List<CityVo>) result, title, message);
    }

    /**
     * Receives the failure result and does nothing, so a failed check keeps the current city.
     */
    public void handleEmptyCities(List<CityVo> result, String title,
            String message) {

    }

    @Override
    public void onSuccess(Object result, String title, String message) {
        checkSelectedCity((List<CityVo>) result, title, message);
    }

    public void checkSelectedCity(List<CityVo> result, String title,
            String message) {
        if (result != null) {

            try {
                AppPrefs.setCityList(result);
                // 当前选择的城市已经关闭，跳转至选择城市界面
                boolean flag = true;

                // Clears the flag when any entry matches the selected id; the loop keeps scanning
                // after a match, which does not change the outcome.
                for (CityVo vo : result) {
                    if (vo.getCityId() == CustomerApplication.getInstance()
                            .getCityId()) {
                        flag = false;
                    }
                }

                // A city id of 0 skips the redirect, so nothing happens when no city is chosen;
                // e.g. selected id 5 with a list of ids 1 and 3 opens the chooser.
                if (flag && CustomerApplication.getInstance().getCityId() != 0) {
                    Intent intent = new Intent(activity.getActivity2(),
                            ChooseCityActivity.class);
                    intent.putExtra("isStart", false);
                    activity.startActivity(intent);
                    activity.showToast("你所选择的城市已关闭");
                }
            } catch (Exception e) {
                // Any exception while saving or checking is reported rather than thrown out of the
                // callback.
                Logger.reportException(e, false);
            }
        }
    }

    @Override
    public void onError(VolleyError volleyError) {

    }
}
