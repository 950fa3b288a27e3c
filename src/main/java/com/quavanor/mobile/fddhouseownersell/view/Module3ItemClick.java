/*
 * Reports a Module3View item tap to the tracing agent and passes the tapped grid, looked up by the
 * index in the view's tag, to the owner's listener.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.vo.GridVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class Module3ItemClick implements View.OnClickListener {

    final Module3View owner;

    Module3ItemClick(Module3View owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (owner.onItemClickListener != null) {
            // setContent tags each item with its index and rebuilds the items with the list, so
            // tag and list agree.
            int pos = (Integer) v.getTag();
            owner.onItemClickListener.onItemClick(v, owner.module, owner.content.get(pos));
        }
    }
}
