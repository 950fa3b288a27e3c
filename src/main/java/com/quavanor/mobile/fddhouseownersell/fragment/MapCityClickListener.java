/*
 * Handles a click on a city in MapMainFragment's dialog. It looks the name up in the application's
 * city list and, when it finds one, makes that city current both in memory and in preferences. The
 * map is then reset, the buyer activity's search state is cleared and the dialog is dismissed,
 * even when no city matched.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.AppPrefs;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.activity.BuyerMainActivity;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 切换城市的监听类
 */
class MapCityClickListener implements View.OnClickListener {
    final MapMainFragment fragment;
    final String cityName;

    MapCityClickListener(MapMainFragment fragment, String cityName) {
        this.fragment = fragment;
        this.cityName = cityName;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        CityVo select = CustomerApplication.getInstance().findCityByName(cityName);
        if (select != null) {
            /**
             * 修改数据源中的cityId
             */
            CustomerApplication.getInstance().setCity(select);
            AppPrefs.setCityVo(select);
        }
        fragment.resetWithSupportType();
        ((BuyerMainActivity)fragment.getActivity()).resetSearchState();
        fragment.dialog.dismiss();
    }
}
