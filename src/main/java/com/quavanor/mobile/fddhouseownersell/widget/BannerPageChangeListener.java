/*
 * Passes each page selection from the banner's ViewPager to CycleBannerView.updateDots with the
 * selected position, so the indicator dots follow the visible page.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final CycleBannerView banner;

    BannerPageChangeListener(CycleBannerView banner) {
        super();
        this.banner = banner;
    }

    /**
     * 每页选中的position
     *
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        banner.updateDots(position);
    }
}
