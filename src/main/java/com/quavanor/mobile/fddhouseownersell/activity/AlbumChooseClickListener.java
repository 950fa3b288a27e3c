/*
 * Click handler that records the tap with the event-trace instrumentation, then asks the owning
 * AlbumActivity to show its album menu.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AlbumChooseClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumChooseClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.showAlbumMenu();
    }
}
