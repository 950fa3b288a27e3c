/*
 * Keeps the gallery's title, cover button and description label in step with the page being shown.
 * It runs as a page change listener and is also called directly after a deletion. It reads the
 * image item at the same index in selections and copies that item's cover flag into the activity's
 * coverSelected, which the cover toggle then inverts.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

@SuppressWarnings("all")
class GalleryPageChangeListener extends Toolkit.EmptyPageChangeListener {
    AlbumGalleryActivity galleryActivity;
    GalleryPageChangeListener(AlbumGalleryActivity galleryActivity){
        this.galleryActivity = galleryActivity ;
    }
    @Override
    public void onPageSelected(int i) {
        if (galleryActivity.viewPager.getAdapter() != null) {
            // The title is the 1-based page over the adapter's count, so the second of five pages
            // reads "2/5".
            String title = (i + 1) + "/" + galleryActivity.viewPager.getAdapter().getCount();
            galleryActivity.titleView.setText(title);
        } else {
            galleryActivity.titleView.setText("0/0");
        }
        android.support.v4.util.Pair pair = (android.support.v4.util.Pair) galleryActivity.selections.get(i);
        AlbumActivity.ImageItem it = (AlbumActivity.ImageItem) pair.first;
        boolean cover = it.isCover() ;
        if(cover){
            galleryActivity.coverSelected = true ;
            galleryActivity.coverView.setText("取消封面");
        }else {
            galleryActivity.coverSelected = false ;
            galleryActivity.coverView.setText("设为封面");
        }
        // An empty description shows the "添加描述" prompt; otherwise the trimmed description is
        // shown.
        if(TextUtils.isEmpty(it.getDescription())){
            galleryActivity.descriptionView.setText("添加描述");
        }else{
            galleryActivity.descriptionView.setText(it.getDescription().trim());
        }
    }
}
