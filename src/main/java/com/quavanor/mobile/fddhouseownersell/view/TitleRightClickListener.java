/*
 * Forwards a click on ModuleTitleView's right-hand text to its RightClickListener, with the module
 * from the latest bind; nothing happens when no listener is set.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TitleRightClickListener implements View.OnClickListener {

    final ModuleTitleView owner;

    TitleRightClickListener(ModuleTitleView owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (owner.rightClickListener != null) {

            owner.rightClickListener.onRightClick(view, owner.moduleVo);
        }
    }
}
