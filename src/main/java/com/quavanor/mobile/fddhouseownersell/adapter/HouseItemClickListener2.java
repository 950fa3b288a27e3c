/*
 * Forwards a click on a house card to the adapter's OnItemClickListener, passing the holder's
 * current position.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HouseItemClickListener2 implements View.OnClickListener {

  final HouseGridAdapter2.HouseViewHolder holder;

  final HouseGridAdapter2 adapter;

  HouseItemClickListener2(HouseGridAdapter2.HouseViewHolder holder, HouseGridAdapter2 adapter) {
    this.holder = holder;
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    // The listener is read at click time, so one set after binding still gets clicks, and a null
    // listener drops them.
    if (adapter.onItemClickListener != null) {
      adapter.onItemClickListener.onItemClick(holder.getPosition());
    }
  }
}
