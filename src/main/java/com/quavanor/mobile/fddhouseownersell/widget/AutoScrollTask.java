/*
 * Moves a looping banner's ViewPager forward one page with animation, then re-posts itself after
 * the adapter's autoScrollDelay, so one instance keeps the banner cycling while it has more than
 * one page.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

class AutoScrollTask implements Runnable {
    final CycleBannerView.LoopPagerAdapter banner;

    AutoScrollTask(CycleBannerView.LoopPagerAdapter banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if (banner.viewPager != null && banner.getCount() > 1) {
            // Clearing any queued copy of this task first keeps at most one pending step.
            banner.viewPager.removeCallbacks(this);
            try {
                banner.viewPager.setCurrentItem(banner.viewPager.getCurrentItem() + 1, true);
            } catch (Exception e) {

            }
            // The next step is scheduled even when setCurrentItem threw, so cycling continues.
            banner.viewPager.postDelayed(this, banner.autoScrollDelay);

        }
    }
}
