/*
 * Guards photo submission. A tap calls submitSelection only when selectedPhotos has at least one
 * entry, and otherwise shows a toast, so submitSelection is never reached from here with an empty
 * selection.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChooseAlbumSubmitListener implements View.OnClickListener{

    final ActivityHousePublishChooseAlbum activity;

    ChooseAlbumSubmitListener(ActivityHousePublishChooseAlbum activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if(!activity.selectedPhotos.isEmpty())
            activity.submitSelection();
        else
            activity.showToast("\u60a8\u8fd8\u6ca1\u6709\u9009\u62e9\u7167\u7247");
    }
}
