/*
 * Forwards a click on a TwoRowGridModuleView cell to the owner's item listener, with the cell's
 * grid index as the position.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.view.View;
import android.widget.ImageView;

import com.quavanor.mobile.fddhouseownersell.vo.ModuleVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TwoRowItemClickListener implements View.OnClickListener {

    final TwoRowGridModuleView owner;
    final ModuleVo moduleVo;
    final ImageView imageView;

    TwoRowItemClickListener(TwoRowGridModuleView owner, ModuleVo moduleVo, ImageView imageView) {
        this.owner = owner;
        this.moduleVo = moduleVo;
        this.imageView = imageView;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (owner.itemClickListener != null) {

            // The index is read from the ImageView stored at creation. setContent tags that view
            // with its grid index, and it is the same view this listener is attached to.
            owner.itemClickListener.onItemClick(view, moduleVo, (Integer) imageView.getTag());
        }
    }
}
