/*
 * Handles taps on the filter popup's menu items, where each item's view id is its index in
 * filterMenus. Every tap dismisses the popup, and a tap on the index already selected changes
 * nothing. Only in listMode 1 does it store the new index, show the menu's name on the filter
 * labels of both headers, set filterQuery to the menu's value, and reload the list.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MenuItemClickListener implements View.OnClickListener {
    final SecondHouseListFragment fragment;

    MenuItemClickListener(SecondHouseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsUtils.onEvent(fragment.getActivity(), "");
        // The view id serves as the index, so an item with id 2 selects filterMenus.get(2).
        int position = v.getId();
        Toolkit.dismissPopup(fragment.filterPopup);
        if (fragment.selectedFilterIndex == position) { // no change
            return;
        }
        // In any other mode the index is not stored, so the same item tapped again still counts as
        // a change.
        if (fragment.listMode == 1) {
            fragment.selectedFilterIndex = position;
            Menu menu = fragment.filterMenus.get(fragment.selectedFilterIndex);

            TextView tv = (TextView)fragment.headView.findViewById(R.id.filter_view);
            tv.setText(position == 0 ? "" : menu.getName());

            tv = (TextView)fragment.filterHeaderView.findViewById(R.id.filter_view);
            tv.setText(position == 0 ? "" : menu.getName());

            // Index 0 stands for no filter and leaves filterQuery null; any higher index filters
            // by that menu's value.
            if (fragment.selectedFilterIndex > 0) {
                fragment.filterQuery = menu.getValue();
            } else {
                fragment.filterQuery = null;
            }
            fragment.refreshData();
        }
    }
}
