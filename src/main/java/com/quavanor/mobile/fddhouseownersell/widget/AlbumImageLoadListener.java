/*
 * Image-load callbacks for AlbumViewPager pages. A failed load hides the page's loading indicator,
 * and a finished load shows the image view and raises it above its siblings. Start and cancel
 * events do nothing.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.fddhouseownersell.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AlbumImageLoadListener implements ImageLoadingListener{

    final AlbumViewPager pager;

    AlbumImageLoadListener(AlbumViewPager pager){
        this.pager = pager;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // hide loadingview
        ViewGroup parent = (ViewGroup) view.getParent();
        // Skipped when the image view has no parent, for example after it has been removed from
        // its page.
        if(parent != null){
            parent.findViewById(R.id.loading_view).setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        view.setVisibility(View.VISIBLE);
        // Raising the image puts it above the loading view in the same parent, so it covers the
        // loading view rather than hiding it.
        view.getParent().bringChildToFront(view);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
