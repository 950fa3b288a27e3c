/*
 * Handles the Module3View right button: after reporting the tap to the tracing agent it calls the
 * owner's item listener with the module and a null grid item.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class Module3RightClick implements View.OnClickListener {

    final Module3View owner;

    Module3RightClick(Module3View owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (owner.onItemClickListener != null) {

            owner.onItemClickListener.onItemClick(v, owner.module, null);
        }
    }
}
