package com.quavanor.mobile.fddhouseownersell.activity;

import android.support.v4.view.ViewPager;

import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailVo;

class CyclePageChangeListener implements ViewPager.OnPageChangeListener {
	final CycleGalleryActivity activity;
	CyclePageChangeListener(CycleGalleryActivity activity_) {
		activity = activity_;
	}   
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
    	// With cycling the pager has a wrap page at each end (shift 1): the photo is the page less
    	// one, and a wrap page jumps without animation to the page of the photo it shows.
    	int count = activity.photoItems.size();
    	int shift = (activity.viewPager.getAdapter().getCount() - count) / 2;
    	int photo = (i - shift + count) % count;
    	activity.viewPager.setCurrentItem(photo + shift, false);
        HouseDetailVo.PhotoItem item = activity.photoItems.get(photo);
        // A null description clears the text so the previous photo's caption does not stay on
        // screen.
        if (item.getDescription() != null) {
            activity.descText.setText(item.getDescription());
        } else {
        	activity.descText.setText("");
        }
        // The indicator is 1-based: photo index 0 of 5 shows "1/5".
        activity.indicatorText.setText((photo + 1) + "/" + count);                 
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
