/*
 * Applies a house-type filter picked from the popup. It logs an analytics event and closes the
 * popup. Only when the tapped view's id differs from the current selection does it update the
 * filter label, rebuild the request parameter and reload the list.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HouseTypeClickListener implements View.OnClickListener {

    final HouseListFragment3 fragment;

    HouseTypeClickListener(HouseListFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        AnalyticsUtils.onEvent(this.fragment.getActivity(), "地图_户型筛选");
        int resId = v.getId();
        Toolkit.dismissPopup(this.fragment.popupWindow);
        if (this.fragment.selectedTypeId != resId) {
            this.fragment.selectedTypeId = resId;
            // The view id is also the index into houseTypeMenus, so ids must match menu positions.
            // Id 0 shows the default label.
            Menu menu = this.fragment.houseTypeMenus.get(this.fragment.selectedTypeId);
            ((TextView) this.fragment.rootView.findViewById(R.id.filter_view)).setText((resId == 0) ? "户型筛选" : menu.getName());
            // 重新设置户型条件参数
            this.fragment.requestParam =  "";
            // A positive id puts the menu value in front of the built parameter. Id 0 uses the
            // built parameter alone, which drops the type filter.
            if (this.fragment.selectedTypeId > 0) {
                this.fragment.requestParam =  menu.getValue() + this.fragment.buildRequestParam(false);
            } else {
                this.fragment.requestParam =  this.fragment.buildRequestParam(false);
            }

            this.fragment.reloadList();
        }
    }
}
