/*
 * Back button handler for the gallery screen that records the click with the event-tracing agent
 * and then runs the activity's normal back handling.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

@SuppressWarnings("all")
class BackClickListener implements View.OnClickListener{
    AlbumGalleryActivity galleryActivity;
    BackClickListener(AlbumGalleryActivity inner){
        this.galleryActivity = inner ; 
    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        galleryActivity.onBackPressed();
    }
}
