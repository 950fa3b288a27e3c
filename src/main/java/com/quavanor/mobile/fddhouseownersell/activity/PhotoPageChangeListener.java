/*
 * Each page change updates two text views from the photo list: the selected item's description and
 * a one-based counter out of the size given at construction.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailVo;

import java.util.List;

/**
 * Shows the description and the "n/size" position of the photo on screen.
 */
class PhotoPageChangeListener extends Toolkit.EmptyPageChangeListener {
    final HouseDetailActivity activity;
    final List<HouseDetailVo.PhotoItem> photos;
    final TextView descText;
    final TextView indicatorText;
    final int size;

    PhotoPageChangeListener(HouseDetailActivity activity, List<HouseDetailVo.PhotoItem> photos,
                            TextView descText, TextView indicatorText, int size) {
        this.activity = activity;
        this.photos = photos;
        this.descText = descText;
        this.indicatorText = indicatorText;
        this.size = size;
    }

    @Override
    public void onPageSelected(int position) {
        // photos.get throws if position is out of range, so the list must hold at least as many
        // items as the pager shows.
        HouseDetailVo.PhotoItem item = photos.get(position);
        if (item.getDescription() != null) {
            descText.setText(item.getDescription());
        } else {
            // A null description clears the text, so the previous photo's description does not
            // stay on screen.
            descText.setText("");
        }
        // Positions start at 0, so the first of five photos reads "1/5".
        indicatorText.setText((position + 1) + "/" + size);
    }
}
