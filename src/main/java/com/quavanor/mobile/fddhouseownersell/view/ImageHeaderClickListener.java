/*
 * Forwards a click on ImageGridModuleView's title image to its item listener, always as position
 * 0, the grid entry that the title shows.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.vo.ModuleVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ImageHeaderClickListener implements View.OnClickListener {

    final ImageGridModuleView owner;
    final ModuleVo moduleVo;

    ImageHeaderClickListener(ImageGridModuleView owner, ModuleVo moduleVo) {
        this.owner = owner;
        this.moduleVo = moduleVo;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (owner.itemClickListener != null) {

            // The position is fixed rather than read from a tag, because setContent never tags the
            // title image.
            owner.itemClickListener.onItemClick2(view, moduleVo, 0);
        }
    }
}
