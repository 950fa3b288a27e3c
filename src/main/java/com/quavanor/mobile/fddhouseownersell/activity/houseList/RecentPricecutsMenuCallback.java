/*
 * Processes the filter menus for RecentPricecutsHouseListActivity. Each menu with submenus gets
 * setSubMenuId, then the select view builds its tabs from the list and the activity's
 * filterTitles, a copy is stored as the application's menus and the data refresh starts. An
 * exception while preparing submenus stops everything after it. A failed load shows the failed
 * state with a new reload runnable as retry.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;

import java.util.ArrayList;
import java.util.List;

class RecentPricecutsMenuCallback extends Toolkit.EmptyApiCallback {
    final RecentPricecutsHouseListActivity activity;

    RecentPricecutsMenuCallback(RecentPricecutsHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object result,String msg,String type) {
        showMenuError((List<Menu>) result,msg,type);
    }

    @Override
    public void onSuccess(Object result,String msg,String type) {
        applyMenus((List<Menu>) result,msg,type);
    }

    public void applyMenus(List<Menu> result,String type,String msg) {
        super.onSuccess(result, type, msg);
        try {
            if (result != null) {
                for (Menu menu : result) {
                    if (menu != null && menu.getSubmenus() != null && menu.getSubmenus().size() > 0) {
                        menu.setSubMenuId();
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
            return;
        }

        try {
            // A null or empty list neither builds tabs nor calls refreshData, so the screen stays
            // as it was.
            if (result != null && result.size() != 0) {
                activity.selectView.buildTabs(result, RecentPricecutsHouseListActivity.filterTitles);
                // Copied into a new list sized to the input before it is stored application-wide.
                ArrayList<Menu> photoMenus = new ArrayList<Menu>(result.size());
                for (Menu m : result) {
                    photoMenus.add(m);
                }
                CustomerApplication.getInstance().setMenus(photoMenus);
                activity.refreshData();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void showMenuError(List<Menu> result, String type, String msg) {
        super.onFailure(result, type, msg);
        // Each failure creates a new RecentPricecutsReloadRunnable, which reruns loadDefaultList
        // on retry.
        activity.loadingView.setCallback(new RecentPricecutsReloadRunnable(activity));
        activity.loadingView.showLoadFailed();
    }
}
