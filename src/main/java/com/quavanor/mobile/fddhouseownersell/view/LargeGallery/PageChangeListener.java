/*
 * Keeps the activity's "n/total" index text in step with the pager. The scroll callbacks do
 * nothing. Each page selection shows the text and writes the 1-based position over the photo
 * count.
 */
package com.quavanor.mobile.fddhouseownersell.view.LargeGallery;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener implements ViewPager.OnPageChangeListener {

        final LargeImageActivity activity;

        PageChangeListener( LargeImageActivity activity ) {
            this.activity = activity;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            this.activity.indexText.setVisibility(View.VISIBLE);
            // For example, position 2 with five photos gives "3/5". The description text is not
            // changed here.
            this.activity.indexText.setText((position + 1) + "/" + this.activity.photos.size());
        }


    }
