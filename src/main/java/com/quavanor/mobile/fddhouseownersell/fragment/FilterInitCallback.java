/*
 * Receives the items chosen in HouseFilterDialog, matches them against the app-wide menus with
 * Toolkit.buildFilterMenus, and passes the result to the filter view as its initial selection.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.dialog.HouseFilterDialog;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;

import java.util.List;

class FilterInitCallback implements HouseFilterDialog.FilterListener {
    final SecondHouseListFragment fragment;

    FilterInitCallback(SecondHouseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilter(List<Menu> filterItems) {
        // A failure while matching or applying the selection is only logged; no exception reaches
        // the dialog.
        try {
            List<Menu> result = Toolkit.buildFilterMenus(CustomerApplication.getInstance().getMenus(), filterItems);
            fragment.filterView.setInitSelect(result);
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }
}
