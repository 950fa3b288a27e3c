/*
 * Click handler shared by MainMenuView's item views. Each view's tag holds its Integer index into
 * items, and a click passes the matching MainMenuItemVo to the menu's listener when one is set.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.view.View;

import com.quavanor.mobile.fddhouseownersell.vo.MainMenuItemVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

class MainMenuClickListener implements View.OnClickListener {
    final MainMenuView owner;
    final List items;

    MainMenuClickListener(MainMenuView owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if(owner.listener != null) {
            int position = ((Integer)view.getTag()).intValue();
            this.owner.listener.onItemClick(view, (MainMenuItemVo)this.items.get(position));
        }
    }
}
