/*
 * Tells whether a list is scrolled away from its top, treating a null or empty list as already at
 * the top.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.widget.AbsListView;

/**
 * Scroll position checks on lists.
 */
public class ViewMeasureScrollUtil {

    /**
     * Whether the list can still scroll up, that is, its top is not showing: the first visible
     * item is past the first, or the first item is partly scrolled off.
     */
    public static boolean canScrollUp(AbsListView view) {
        if (view == null || view.getChildCount() == 0) {
            return false;
        }
        // The first child is compared with the top padding, not with 0, so a padded list sitting
        // flush against its padding counts as at the top.
        return view.getFirstVisiblePosition() > 0
                || view.getChildAt(0).getTop() < view.getPaddingTop();
    }
}
