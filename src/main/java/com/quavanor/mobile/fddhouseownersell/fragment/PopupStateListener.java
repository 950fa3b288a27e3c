/*
 * Keeps the list still while a filter tab popup is open. On show it disables pull-to-refresh and
 * prohibits list scrolling, and on dismiss it restores both. Both steps run only when the refresh
 * layout's content list is a ControlledListView, so other list types are left untouched.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import com.quavanor.mobile.fddhouseownersell.view.SelectView.BasePopupWindow;
import com.quavanor.mobile.fddhouseownersell.widget.ControlledListView;

class PopupStateListener implements BasePopupWindow.OnPopupStateListener {

    final SecondHouseListFragment owner;

    PopupStateListener(SecondHouseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onShow() {
        if (owner.refreshLayout.getContentListView() instanceof ControlledListView) {
            owner.refreshLayout.setRefreshLayoutEnable(false);
            ((ControlledListView) owner.refreshLayout.getContentListView()).setProhibitScroll(true);
        }
    }

    @Override
    public void onDismiss() {
        if (owner.refreshLayout.getContentListView() instanceof ControlledListView) {
            owner.refreshLayout.setRefreshLayoutEnable(true);
            ((ControlledListView) owner.refreshLayout.getContentListView()).setProhibitScroll(false);
        }
    }
}
