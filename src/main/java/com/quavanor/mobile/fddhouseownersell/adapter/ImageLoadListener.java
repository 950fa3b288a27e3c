/*
 * Shows the pb_loading view inside one pager page while Universal Image Loader fetches that page's
 * photo. It hides the view again when loading completes, fails or is cancelled, so the spinner
 * never stays up after a terminal callback.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavanor.mobile.fddhouseownersell.R;

final class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
   final PhotoPagerAdapter owner;
    /**
     * The inflated page itself, so findViewById reaches only this page's spinner and not one in a
     * neighbouring page.
     */
    final RelativeLayout layout;

    ImageLoadListener(PhotoPagerAdapter owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;  
       
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    	layout.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
    }

	@Override
	public void onLoadingFailed(String imageUri, View view,
			com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		layout.findViewById(R.id.pb_loading).setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		layout.findViewById(R.id.pb_loading).setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		layout.findViewById(R.id.pb_loading).setVisibility(View.GONE);
	}
}
