/*
 * Handles the default filter-menu response for SecondHouseListFragment. On success it prepares
 * sub-menu ids and resolves any menu that a search chose before the menus were loaded. It then
 * caches a copy of the list in the application and re-enters loadFilterMenus, which now finds the
 * cache and builds the tabs. Failure makes loadDefaultMenus the retry action and shows the failed
 * state.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;

import java.util.ArrayList;
import java.util.List;

class MenuCallback extends Toolkit.EmptyApiCallback<List<Menu>> {

    final SecondHouseListFragment owner;

    MenuCallback(SecondHouseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(List<Menu> data, String t, String m) {
        onMenuFailure(data, t, m);
    }

    @Override
    public void onSuccess(List<Menu> data, String t, String m) {
        onMenuSuccess(data, t, m);
    }

    public void onMenuSuccess(List<Menu> submenus, String t, String m) {
        super.onSuccess(submenus, t, m);
        try {
            if (submenus != null) {
                for (Menu menu : submenus) {
                    // Only menus with a non-empty sub-menu list get setSubMenuId; null entries are
                    // skipped.
                    if (menu != null && menu.getSubmenus() != null && menu.getSubmenus().size() > 0) {
                        menu.setSubMenuId();
                    }
                }
            }
            // A null or empty response stops here: nothing is cached and loadFilterMenus is not
            // re-entered, which would otherwise request the menus again.
            if (submenus != null && submenus.size() != 0) {
                // pendingMenuId is left by applySearch or onActivityResult when the menus weren't
                // cached yet; it is cleared only when a match is found, so an unmatched id stays
                // pending.
                if (owner.pendingMenuId != 0) {
                    owner.pendingMenu = Toolkit.findMenuByBlockId(submenus, owner.pendingMenuId);
                    if (owner.pendingMenu != null) {
                        owner.pendingMenu = Toolkit.wrapWithParents(owner.pendingMenu);
                        owner.pendingMenuId = 0;
                    }
                }
                List<Menu> cacheMenus = new ArrayList<Menu>(submenus.size());
                for (Menu menu : submenus) {
                    cacheMenus.add(menu);
                }
                CustomerApplication.getInstance().setMenus(cacheMenus);
                owner.loadFilterMenus();
            }
        } catch (Exception ex) {
            // Any exception, including one from loadFilterMenus, is logged and not rethrown.
            Logger.logException(ex);
        }
    }

    public void onMenuFailure(List<Menu> submenus, String t, String m) {
        super.onFailure(submenus, t, m);
        owner.headerView.setCallback(owner.retryDefaultMenus);
        owner.headerView.showLoadFailed();
    }
}
