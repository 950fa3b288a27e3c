/*
 * Extends the activity's inner FilterMenuLoader, hence the activity.super() call that ties the
 * inner instance to that activity. buildMenus keeps the base result, builds the filter tabs from
 * it with the activity's filterTags, starts the list refresh and returns the same list.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import com.quavanor.mobile.fddhouseownersell.vo.Menu;

import java.util.List;

/**
 * Metro menu loader of the metro page: once the metro lines and the other menus are both in, it
 * builds the filter tabs and loads the first page; a failed menu request offers a retry.
 */
class ConfiguredFilterMenuLoader extends MetroHouseListActivity.FilterMenuLoader {
    final MetroHouseListActivity activity;

    ConfiguredFilterMenuLoader(MetroHouseListActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public List<Menu> buildMenus(Object[] results) {
        List<Menu> menus = super.buildMenus(results);
        activity.filterView.buildTabs(menus, MetroHouseListActivity.filterTags);
        activity.refreshData();
        return menus;
    }

    @Override
    public void onError() {
        // With refreshRunnable as the failure view's callback, a retry reruns the activity's
        // refresh.
        activity.loadingView.setCallback(activity.refreshRunnable);
        activity.loadingView.showLoadFailed();
    }
}
