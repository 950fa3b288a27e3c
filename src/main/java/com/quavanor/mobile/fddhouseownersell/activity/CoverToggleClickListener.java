/*
 * Toggles whether the image on the current gallery page is the cover, shows a centred custom toast
 * and flips the cover button's label. Setting a cover first clears the flag on every item in the
 * selections, so afterwards only the current image holds it. Cancelling clears only the current
 * image. The activity's coverSelected flag is inverted here, and the new value is then written to
 * the current item.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

@SuppressWarnings("all")
class CoverToggleClickListener implements View.OnClickListener{
    AlbumGalleryActivity galleryActivity;
    CoverToggleClickListener(AlbumGalleryActivity inner){
        this.galleryActivity = inner ;
    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        View toastView;
        TextView textView;
        galleryActivity.toast = new Toast(galleryActivity.getBaseContext());
        toastView = View.inflate(galleryActivity, R.layout.toast_cover_picture_succeed, null);
        textView = (TextView) toastView.findViewById(R.id.tv_toast_cover);
        galleryActivity.toast.setGravity(Gravity.CENTER, 0, 0);
        // coverSelected still holds the state from before this tap, so true means the tap cancels
        // the cover.
        if (galleryActivity.coverSelected) {
            textView.setText("封面取消成功！");
            galleryActivity.coverView.setText("设为封面");
        } else {
            textView.setText("封面设置成功！");
            galleryActivity.coverView.setText("取消封面");

            // Clearing every item before the current one is marked keeps a single cover when
            // another image held it.
            for (int i = 0; i < galleryActivity.selections.size(); i++) {
                android.support.v4.util.Pair pair = (android.support.v4.util.Pair) galleryActivity.selections.get(i);
                AlbumActivity.ImageItem item = (AlbumActivity.ImageItem) pair.first;
                item.setCover(false);
            }
        }
        galleryActivity.toast.setView(toastView);
        galleryActivity.toast.show();
        // The flip happens after the message and label were chosen from the old value; the current
        // item below receives the new value.
        galleryActivity.coverSelected = !galleryActivity.coverSelected;

        // The pager's current page is used directly as the index into selections, so page
        // positions and list positions must stay aligned.
        int position = galleryActivity.viewPager.getCurrentItem();
        android.support.v4.util.Pair pair = (android.support.v4.util.Pair) galleryActivity.selections.get(position);
        AlbumActivity.ImageItem item = (AlbumActivity.ImageItem) pair.first;
        item.setCover(galleryActivity.coverSelected);
    }
}
