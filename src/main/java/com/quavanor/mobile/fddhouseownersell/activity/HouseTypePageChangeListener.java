/*
 * Updates the position text under the house-type photo pager. The page index starts at 0 and is
 * shown starting at 1: page 0 of 5 photos shows "1/5", and the last page shows "5/5".
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailVo;

import java.util.List;

/**
 * Shows the "n/size" position of the house-type photo on screen.
 */
class HouseTypePageChangeListener extends Toolkit.EmptyPageChangeListener {
    final HouseDetailActivity activity;
    final TextView indicatorText;
    final List<HouseDetailVo.PhotoItem> photos;

    HouseTypePageChangeListener(HouseDetailActivity activity, TextView indicatorText, List<HouseDetailVo.PhotoItem> photos) {
        this.activity = activity;
        this.indicatorText = indicatorText;
        this.photos = photos;
    }

    @Override
    public void onPageSelected(int position) {
        indicatorText.setText((position + 1) + "/" + photos.size());
    }
}
