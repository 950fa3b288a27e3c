package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * RefreshLayout holding a list. Its ScrollListener is an AbsListView.OnScrollListener that reports
 * only the visible part of the content, for setTargetOnScrollListener.
 */
public class RefreshListLayout extends RefreshLayout {

    public RefreshListLayout(Context context) {
        super(context);
    }

    public RefreshListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scroll listener of the list content: first visible item, visible count and total count.
     */
    public abstract static class ScrollListener implements AbsListView.OnScrollListener {

        public abstract void onContentScroll(int first, int visible, int count);

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            onContentScroll(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
