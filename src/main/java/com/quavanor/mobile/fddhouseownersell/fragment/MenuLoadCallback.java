/*
 * Handles the filter menu request. Success stores the menus on the fragment and then calls
 * refreshData, so the list loads only once the menus exist. Failure shows the retry view wired to
 * retryCellList instead of refreshTask.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;

import java.util.List;

class MenuLoadCallback extends Toolkit.EmptyApiCallback<List<Menu>> {
    final SecondHouseListFragment fragment;

    MenuLoadCallback(SecondHouseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Menu> value, String tag, String errorMsg) {
        super.onSuccess(value, tag, errorMsg);
        fragment.filterMenus = value;
        fragment.refreshData();
    }
    @Override
    public void onFailure(List<Menu> value, String tag, String errorMsg) {
        super.onFailure(value, tag, errorMsg);
        fragment.headerView.setCallback(fragment.retryCellList);
        fragment.headerView.showLoadFailed();
    }
}
