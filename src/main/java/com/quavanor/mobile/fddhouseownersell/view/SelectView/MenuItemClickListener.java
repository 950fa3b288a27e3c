/*
 * Handles a click on one menu row of SelectViewListAdapter: records and saves the row as selected,
 * routes the menu to the adapter's MenuSelectCallback, and redraws the list.
 */
package com.quavanor.mobile.fddhouseownersell.view.SelectView;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MenuItemClickListener implements View.OnClickListener {

    final SelectViewListAdapter adapter;
    final int position;
    final Menu menu;

    MenuItemClickListener(SelectViewListAdapter adapter, int position, Menu menu) {
        this.adapter = adapter;
        this.position = position;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.selectedPosition = position;
        adapter.savePosition(adapter.selectedPosition);
        if (adapter.callback != null) {
            // A limited menu with submenus or multiple choice only reports the pick, leaving the
            // commit for later; any other menu, such as an unlimited entry, is reported and then
            // committed at once. In both paths type 1 goes to onFilterSelected and other types to
            // onMenuToggled.
            if (!menu.isUnLimited()
                    && (menu.getSubmenus() != null && !menu.getSubmenus().isEmpty() || menu
                    .isMultiple())) {
                if (menu.getType() == 1 && adapter.callback != null) {
                    adapter.callback.onFilterSelected(menu);
                } else {
                    adapter.callback.onMenuToggled(menu);
                }
            } else {
                if (menu.getType() == 1 && adapter.callback != null) {
                    adapter.callback.onFilterSelected(menu);
                } else {
                    adapter.callback.onMenuToggled(menu);
                }
                adapter.callback.onMenuCommitted(menu);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
