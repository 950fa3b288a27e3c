/*
 * Handles a tap on a house-type photo of the house detail. It passes the whole photo list, the
 * tapped position as the start index and the house name to CycleGalleryActivity, so the gallery
 * opens at the tapped photo.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.adapter.PhotoPagerAdapter;
import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailVo;

import java.util.ArrayList;

/**
 * A tap on a house-type photo opens the large gallery of the house-type photos at that photo.
 */
class HouseTypeAdapterCallback implements PhotoPagerAdapter.PhotoClickCallback {
    final HouseDetailActivity activity;
    final ArrayList<HouseDetailVo.PhotoItem> photos;
    final HouseDetailVo detail;

    HouseTypeAdapterCallback(HouseDetailActivity activity, ArrayList<HouseDetailVo.PhotoItem> photos, HouseDetailVo detail) {
        this.activity = activity;
        this.photos = photos;
        this.detail = detail;
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(activity.getActivity2(), CycleGalleryActivity.class);
        intent.putExtra(CycleGalleryActivity.EXTRA_PHOTO_ITEMS, photos);
        intent.putExtra(CycleGalleryActivity.EXTRA_IMAGE_INDEX, position);
        intent.putExtra(CycleGalleryActivity.EXTRA_HOUSE_NAME, detail.getName());
        activity.startActivity(intent);
    }
}
