/*
 * Forwards a click on a pager photo to the owning adapter's clickListener, with the pager position
 * captured when the page was built. It does nothing when no callback is set.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PhotoClickHandler implements android.view.View.OnClickListener {

    final PhotoPagerAdapter owner;
    final int position;

    PhotoClickHandler(PhotoPagerAdapter owner, int positon) {
        this.owner = owner;
        this.position = positon;

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (owner.clickListener != null) {
            owner.clickListener.onItemClick(v, position);
        }
    }
}
