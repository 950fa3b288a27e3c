/*
 * Toggles the pinned copy of the comment header as the list scrolls. The header is the list's row
 * 0, so when the first visible row is 1 or more, the header has scrolled off the top and the
 * pinned copy is shown; at row 0 the copy is hidden.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.AbsListView;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

/**
 * Shows the pinned copy of the comment header once the list header has scrolled away.
 */
class CommentScrollListener extends Toolkit.EmptyScrollListener {
    final HouseDetailCommentActivity activity;

    CommentScrollListener(HouseDetailCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem >= 1) {
            activity.underslungHead.setVisibility(View.VISIBLE);
        } else {
            activity.underslungHead.setVisibility(View.GONE);
        }
    }
}
