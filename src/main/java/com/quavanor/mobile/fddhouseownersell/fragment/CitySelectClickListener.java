/*
 * Handles a tap on one city choice in MainMenuFragment's dialog. It looks the name up among the
 * known cities and stores a match both as the application's city and in AppPrefs. It then notifies
 * the fragment and closes and clears the dialog.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.AppPrefs;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CitySelectClickListener implements View.OnClickListener {
    final MainMenuFragment fragment;
    final String cityName;

    CitySelectClickListener(MainMenuFragment fragment, String cityName) {
        this.fragment = fragment;
        this.cityName = cityName;
    }

    @Override public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        CityVo cityVo = CustomerApplication.getInstance().findCityByName(cityName);
        if (null != cityVo) {
            CustomerApplication.getInstance().setCity(cityVo);
            AppPrefs.setCityVo(cityVo);
        }
        // Runs even when the name matched no city; in that case the stored city stays as it was.
        fragment.onCityChanged();
        try {
            fragment.alertDialog.dismiss();
            fragment.alertDialog = null;
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
