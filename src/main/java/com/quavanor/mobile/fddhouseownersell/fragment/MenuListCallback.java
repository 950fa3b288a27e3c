/*
 * Loads the house-type menus for HouseListFragment3. On success it stores the list as
 * houseTypeMenus and reloads the list. On failure it switches the loading helper to the menu error
 * view and commits it.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;

import java.util.List;

class MenuListCallback extends Toolkit.EmptyApiCallback {

    final HouseListFragment3 fragment;

    MenuListCallback(final HouseListFragment3 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Object data, String code, String msg) {
        // The cast to List<Menu> is unchecked at runtime, so a wrong element type fails only when
        // an element is later read.
        this.handleError((List<Menu>)data, code, msg);
    }

    public void handleError(List<Menu> data, String code, String msg) {
        super.onFailure(data, code, msg);
        this.fragment.loadingHelper.setState(this.fragment.menuErrorView);
        this.fragment.loadingHelper.commit();
    }

    @Override
    public void onSuccess(Object data, String code, String msg) {
        this.handleSuccess((List<Menu>)data, code, msg);
    }

    public void handleSuccess(List<Menu> data, String code, String msg) {
        super.onSuccess(data, code, msg);
        this.fragment.houseTypeMenus = data;
        this.fragment.reloadList();

    }
}
