/*
 * Updates the caption and the position counter for the preview's photo pager whenever a page is
 * selected; the scroll callbacks do nothing. Photos must hold HouseDetailVo.PhotoItem entries in
 * page order, because the selected position indexes the list directly.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.vo.HouseDetailVo;

import java.util.ArrayList;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    final ActivityHousePublishPreview preview;
    final ArrayList photos;
    final TextView descriptionView;
    final TextView countView;
    final int total;

    PhotoPageChangeListener(ActivityHousePublishPreview preview, ArrayList photos, TextView descriptionView, TextView countView, int total) {
        this.preview = preview;
        this.photos = photos;
        this.descriptionView = descriptionView;
        this.countView = countView;
        this.total = total;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public void onPageSelected(int position) {
        HouseDetailVo.PhotoItem item = (HouseDetailVo.PhotoItem)photos.get(position);
        // A null or empty description clears the caption, so the previous page's text does not
        // remain.
        if(!TextUtils.isEmpty(item.getDescription())) {
            descriptionView.setText(item.getDescription());
        } else {
            descriptionView.setText("");//设置图片描述
        }
        // Example: position 0 with total 5 shows "1/5". Total is fixed at construction and is not
        // read from photos.
        countView.setText((position + 1) + "/" + total);//设置图片数量
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing
    }
}
