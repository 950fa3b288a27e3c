/*
 * Processes the filter menu list for ConfiguredHouseListActivity. Each menu with submenus first
 * gets setSubMenuId, and an exception there stops all further work. A non-empty list then resolves
 * any preselected menuId into selectedMenu, is stored as a copy in the application under the
 * params' menu type, and triggers loadMenuFilters. On failure filterRefreshTask becomes the
 * loading view's retry.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;

import java.util.ArrayList;
import java.util.List;

class ConfiguredMenuCallback extends Toolkit.EmptyApiCallback {
    final ConfiguredHouseListActivity activity;

    ConfiguredMenuCallback(ConfiguredHouseListActivity activity) {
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

    public void applyMenus(List<Menu> result,String msg,String type) {
        super.onSuccess(result, msg, type);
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
            if (result != null && result.size() != 0) {
                // A menuId of 0 means no preselection; it is reset to 0 only after a match, so an
                // id with no match is tried again on the next menu load.
                if(activity.menuId != 0L){
                    activity.selectedMenu = Toolkit.findMenuByBlockId(result, activity.menuId);
                    if(activity.selectedMenu != null){
                        // selectedMenu ends up holding the wrapped result from wrapWithParents,
                        // not the raw matched menu.
                        activity.selectedMenu = Toolkit.wrapWithParents(activity.selectedMenu);
                        activity.menuId=0L;
                    }
                }
                // Copied into a new ArrayList sized to the input, so the stored attribute is a
                // separate list object from the callback's list.
                ArrayList<Menu> photoMenus = new ArrayList<Menu>(result.size());
                for (Menu m : result) {
                    photoMenus.add(m);
                }
                CustomerApplication.getInstance().setAttribute(activity.params.getMenuType(), photoMenus);
                activity.loadMenuFilters();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void showMenuError(List<Menu> result, String msg, String type) {
        super.onFailure(result, msg, type);
        activity.loadingView.setCallback(activity.filterRefreshTask);
        activity.loadingView.showLoadFailed();
    }
}
