/*
 * Runs once deletion is confirmed. It removes the photo on the current gallery page from the
 * selections, then leaves the gallery if none remain, or otherwise reloads the pager and moves to
 * the nearest remaining page.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

@SuppressWarnings("all")
class DeleteConfirmClickListener implements View.OnClickListener{
    DeleteClickListener deleteListener;
    DeleteConfirmClickListener(DeleteClickListener inner){
        this.deleteListener = inner ;
    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        int old = deleteListener.galleryActivity.viewPager.getCurrentItem();
        // Removes by int index, so the current page number doubles as the list position.
        deleteListener.galleryActivity.selections.remove(old);

        if (deleteListener.galleryActivity.selections.isEmpty()) {
            deleteListener.galleryActivity.onBackPressed();
        } else {
            deleteListener.galleryActivity.viewPager.setPhotos(deleteListener.galleryActivity.selections);
            // Keeps the same index unless the last page was removed. With 3 photos, deleting index
            // 2 leaves 2 photos and selects index 1.
            int selectIndex = Math.min(old, deleteListener.galleryActivity.selections.size() - 1);
            // Called directly so the title, cover button and description label refresh for the new
            // page.
            deleteListener.galleryActivity.pageChangeListener.onPageSelected(selectIndex);
            deleteListener.galleryActivity.viewPager.setCurrentItem(selectIndex, true);
        }
    }
}
