/*
 * Keeps the filter menu on screen while the house list scrolls by moving the one filter view
 * between the list's head view and a fixed header above the list. On each scroll it measures how
 * much of the head view can be seen. If the head view is partly covered while the list can still
 * scroll up, or the first row is off screen, the filter moves into the fixed header and that
 * header is shown. Otherwise the filter goes back into the head view and the fixed header is made
 * invisible.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.utils.ViewMeasureScrollUtil;

class FilterMenuScrollListener extends Toolkit.EmptyScrollListener {
    final SecondHouseListFragment fragment;
    /**
     * One Rect is reused on every scroll callback instead of being allocated each time.
     */
    private Rect visibleRect = new Rect();

    FilterMenuScrollListener(SecondHouseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.headView.getLocalVisibleRect(visibleRect);
        // The head view counts as covered when less of it shows than the fixed header's height; 30
        // px showing against a 48 px header gives true.
        boolean isHeaderCovered = visibleRect.height() < fragment.filterHeaderView.getMeasuredHeight();
        // check whether scroll up or scroll down
        boolean scrollUp = ViewMeasureScrollUtil.canScrollUp(view);
        // Once the first row has scrolled off screen, the fixed header is used whatever the
        // measurement says.
        if ((isHeaderCovered && scrollUp) || (firstVisibleItem > 0)) { // use fixed header view
            fragment.attachFilterView(fragment.filterView, (FrameLayout)fragment.filterHeaderView.findViewById(R.id.filter_menu_content));
            fragment.filterHeaderView.setVisibility(View.VISIBLE);
        } else {
            fragment.attachFilterView(fragment.filterView, (FrameLayout)fragment.headView.findViewById(R.id.filter_menu_content));
            fragment.filterHeaderView.setVisibility(View.INVISIBLE);
        }
    }
}
