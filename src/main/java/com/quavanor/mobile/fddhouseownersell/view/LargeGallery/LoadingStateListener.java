/*
 * Links the image loader's callbacks to the page's loading indicator. When loading starts, the
 * view with id loading inside the page's root view is shown. When loading completes, fails or is
 * cancelled, it is hidden. Each callback finds the view again by id, so the root view must still
 * contain it.
 */
package com.quavanor.mobile.fddhouseownersell.view.LargeGallery;

import android.graphics.Bitmap;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.R;

class LoadingStateListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
        final LargeImagePageFragment fragment;
        final View rootView;

        LoadingStateListener(LargeImagePageFragment fragment, View rootView) {
            this.fragment = fragment;
            this.rootView = rootView;
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            rootView.findViewById(R.id.loading).setVisibility(
                    View.GONE);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            rootView.findViewById(R.id.loading).setVisibility(
                    View.GONE);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
            rootView.findViewById(R.id.loading).setVisibility(
                    View.GONE);
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            rootView.findViewById(R.id.loading).setVisibility(
                    View.VISIBLE);
        }

    }
