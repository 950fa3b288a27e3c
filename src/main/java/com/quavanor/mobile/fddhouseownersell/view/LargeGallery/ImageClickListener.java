/*
 * Passes a single tap on a page's zoomable image to LargeImageActivity so it can show or hide its
 * title bar and description. The listener always returns false.
 */
package com.quavanor.mobile.fddhouseownersell.view.LargeGallery;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

class ImageClickListener implements ZoomableImageView.OnSingleClickListener {
        final LargeImagePageFragment fragment;

        ImageClickListener( LargeImagePageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onSingleClick(MotionEvent e) {
            FragmentActivity activity = this.fragment.getActivity();
            // This skips taps that arrive after the fragment is detached or while the activity is
            // finishing. The cast assumes the host activity is a LargeImageActivity.
            if (activity != null && !activity.isFinishing()) {
                ((LargeImageActivity) activity).onImageClick(this.fragment.imageView);
            }
            return false;
        }
    }
