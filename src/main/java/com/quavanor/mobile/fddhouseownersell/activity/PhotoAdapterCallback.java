/*
 * Holds the photo list and the house detail passed in at construction. On a tap it checks the
 * activity's hasPhotos flag, then opens CycleGalleryActivity with the whole list, the tapped
 * position and the house name.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.adapter.PhotoPagerAdapter;
import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailVo;

import java.util.ArrayList;

/**
 * A tap on a house photo opens the large gallery at that photo; the placeholder shown when the
 * house has no photos opens nothing.
 */
class PhotoAdapterCallback implements PhotoPagerAdapter.PhotoClickCallback {
    final HouseDetailActivity activity;
    final ArrayList<HouseDetailVo.PhotoItem> photos;
    final HouseDetailVo detail;

    PhotoAdapterCallback(HouseDetailActivity activity, ArrayList<HouseDetailVo.PhotoItem> photos, HouseDetailVo detail) {
        this.activity = activity;
        this.photos = photos;
        this.detail = detail;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (!activity.hasPhotos) {
            return;
        }
        Intent intent = new Intent(activity.getActivity2(), CycleGalleryActivity.class);
        intent.putExtra(CycleGalleryActivity.EXTRA_PHOTO_ITEMS, photos);
        // The whole list is passed along with the index, so the gallery can start at the tapped
        // photo and still page through the others.
        intent.putExtra(CycleGalleryActivity.EXTRA_IMAGE_INDEX, position);
        intent.putExtra(CycleGalleryActivity.EXTRA_HOUSE_NAME, detail.getName());
        activity.startActivity(intent);
    }
}
