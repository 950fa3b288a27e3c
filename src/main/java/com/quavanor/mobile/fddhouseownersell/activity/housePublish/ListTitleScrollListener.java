/*
 * On every scroll callback, compares the tabs layout's on-screen y with the bottom of titleBar's
 * root view. It shows ll_list_title once the tabs reach that line and hides it otherwise. For
 * example, with the root at y 50 and 100 tall, tabs at y 140 show the title and tabs at y 160 hide
 * it.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;
import android.widget.AbsListView;

class ListTitleScrollListener implements AbsListView.OnScrollListener {
    final ActivityHousePublishMain activity;
    ListTitleScrollListener(ActivityHousePublishMain activity){

        this.activity=activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // getLocationOnScreen fills index 0 with x and index 1 with y, and only the y values are
        // compared.
        int[] tabsLayoutPoition = new int[2];
        activity.tabsLayout.getLocationOnScreen(tabsLayoutPoition);
        int[] containerPoition = new int[2];
        activity.titleBar.getRootView().getLocationOnScreen(containerPoition);
        // show the pinned list title once the tabs scroll up to the title bar
        if (tabsLayoutPoition[1]  <= containerPoition[1] + activity.titleBar.getRootView().getHeight()) {
            activity.ll_list_title.setVisibility(View.VISIBLE);
        } else {
            activity.ll_list_title.setVisibility(View.GONE);
        }
    }
}
