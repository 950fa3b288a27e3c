/*
 * Forwards a grid cell tap to the owning GridModuleView's listener with that view's module and the
 * tapped grid item.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 覆写grid的点击事件
 */
class GridItemClick implements AdapterView.OnItemClickListener{
    final GridModuleView owner;
    
    GridItemClick(GridModuleView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Owner fields are read at each click; a position past the list, such as 5 with 4 grids,
        // is dropped.
        if (owner.listener != null && owner.grids != null
                && owner.grids.size() > position) {
            owner.listener.onItemClick(view, owner.module, owner.grids.get(position));
        }
    }
}
