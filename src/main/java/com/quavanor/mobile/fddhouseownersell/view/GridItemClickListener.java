/*
 * Forwards a click on one image cell of ImageGridModuleView to its item listener, using the cell's
 * Integer tag as the position.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.vo.ModuleVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GridItemClickListener implements View.OnClickListener {

    final ImageGridModuleView owner;
    final ModuleVo moduleVo;

    GridItemClickListener(ImageGridModuleView owner, ModuleVo moduleVo) {
        this.owner = owner;
        this.moduleVo = moduleVo;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (owner.itemClickListener != null) {

            // The tag is the grid index set in setContent, so cells report 1 and up; index 0
            // belongs to the title image.
            owner.itemClickListener.onItemClick2(view, moduleVo, (Integer) view.getTag());
        }
    }
}
