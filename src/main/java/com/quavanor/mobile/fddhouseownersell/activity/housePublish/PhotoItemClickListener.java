/*
 * Opens the full-screen image viewer from the preview's photo pager, passing the tapped index,
 * this listener's photo list and the house's cell name as extras.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.adapter.PhotoPagerAdapter;
import com.quavanor.mobile.fddhouseownersell.view.LargeGallery.LargeImageActivity;

import java.util.ArrayList;

class PhotoItemClickListener implements PhotoPagerAdapter.PhotoClickCallback {

    final ActivityHousePublishPreview preview;
    final ArrayList photos;

    PhotoItemClickListener(ActivityHousePublishPreview preview, ArrayList photos) {
        this.preview = preview;
        this.photos = photos;
    }

    @Override
    public void onItemClick(View view, int index) {
        // When hasPhotos is false (only the placeholder is shown), photo clicks are ignored.
        if (preview.hasPhotos) {
            Intent intent = new Intent(preview, LargeImageActivity.class);
            // The index goes through unchanged, so it must line up with the order of photos as
            // handed to the viewer.
            intent.putExtra("image_index", index);
            intent.putExtra("image_array", photos);
            intent.putExtra("image_house_name", preview.sellHouse.getCellName());
            preview.startActivity(intent);
        }
    }

}
