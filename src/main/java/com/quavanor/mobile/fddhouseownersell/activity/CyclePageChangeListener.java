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
    	// Setting the same page again without animation keeps the pager on the selected page.
    	activity.viewPager.setCurrentItem(i, false);
        HouseDetailVo.PhotoItem item = (HouseDetailVo.PhotoItem) activity.photoItems.get(i);
        // A null description clears the text so the previous photo's caption does not stay on
        // screen.
        if (item.getDescription() != null) {
            activity.descText.setText(item.getDescription());
        } else {
        	activity.descText.setText("");
        }
        // The indicator is 1-based: page index 0 of 5 shows "1/5".
        activity.indicatorText.setText((i + 1) + "/" + activity.viewPager.getAdapter().getCount());                 
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
