/*
 * Runs on every scroll of the metro list. It measures how much of the banner header is on screen,
 * then calls attachFilterView to move filterView into the filter_menu_content frame of either the
 * pinned filter header or the banner header. It shows or hides the pinned header to match, and
 * when the move changed the bar's parent it posts a layout request.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.utils.ViewMeasureScrollUtil;

/**
 * Keeps the metro filter bar reachable: once the banner header scrolls out of sight the bar moves
 * into the pinned filter header, and back into the banner header when the list returns to the top.
 */
class TargetScrollListener extends Toolkit.EmptyScrollListener {
    final MetroHouseListActivity activity;
    /**
     * Reused by every callback; getLocalVisibleRect overwrites it each time.
     */
    private Rect visibleRect = new Rect();

    TargetScrollListener(MetroHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Parent before this scroll, or null without a bar; compared at the end to see whether the
        // bar moved.
        Object before = activity.filterView == null ? null : activity.filterView.getParent();
        activity.bannerHeader.getLocalVisibleRect(visibleRect);
        // For example, with a 120-pixel filter header and 80 pixels of banner header left, the
        // header counts as covered.
        boolean isHeaderCovered = visibleRect.height() < activity.filterHeader.getMeasuredHeight();
        boolean scrollUp = ViewMeasureScrollUtil.canScrollUp(view);
        // A first visible row past 0 pins the bar even when the covered test does not hold.
        if ((isHeaderCovered && scrollUp) || (firstVisibleItem > 0)) {
            activity.attachFilterView(activity.filterView, (FrameLayout) activity.filterHeader.findViewById(R.id.filter_menu_content));
            activity.filterHeader.setVisibility(View.VISIBLE);
        } else {
            activity.attachFilterView(activity.filterView, (FrameLayout) activity.bannerHeader.findViewById(R.id.filter_menu_content));
            activity.filterHeader.setVisibility(View.INVISIBLE);
        }
        if (activity.filterView != null && activity.filterView.getParent() != before) {
            // A scroll is reported while the list lays itself out, when the bar's layout request
            // goes no further than its new parent: the moved bar asks again once that pass is over.
            view.post(new Runnable() {
                @Override
                public void run() {
                    activity.filterView.requestLayout();
                }
            });
        }
    }
}
