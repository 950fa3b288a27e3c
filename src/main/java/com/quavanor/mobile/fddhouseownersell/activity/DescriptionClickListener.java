/*
 * Opens a dialog to edit the description of the photo on the current gallery page, prefilled with
 * that photo's existing description. The dialog keeps this listener so it can reach the gallery
 * activity when the edit is confirmed.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

@SuppressWarnings("all")
class DescriptionClickListener implements View.OnClickListener{
    AlbumGalleryActivity galleryActivity ;
    DescriptionClickListener(AlbumGalleryActivity inner){
        this.galleryActivity = inner ;
    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        DescriptionDialog descriptionDialog = new DescriptionDialog(this,
                ((AlbumActivity.ImageItem) ((android.support.v4.util.Pair) galleryActivity.selections
                        .get(galleryActivity.viewPager.getCurrentItem())).first).getDescription());

        // The "imagedescription" tag identifies the dialog in the fragment manager.
        descriptionDialog.show(galleryActivity.
                getSupportFragmentManager(), "imagedescription");
    }
}
