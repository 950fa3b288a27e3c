/*
 * Adds to RefreshLayout a list scroll listener that keeps the list's header rows out of the row
 * numbers its subclasses receive. AbsListView calls onScroll, which converts firstVisibleItem and
 * passes the result to onContentScroll together with the unchanged visible and total counts.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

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
     * Scroll listener of the list content: first is the first visible row counted from 1 after the
     * list's headers, or below 1 while a header is at the top; then visible count and total count.
     */
    public abstract static class ScrollListener implements AbsListView.OnScrollListener {

        public abstract void onContentScroll(int first, int visible, int count);

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Only a ListView has header views, so any other AbsListView counts as having 0
            // headers.
            int headers = view instanceof ListView ? ((ListView) view).getHeaderViewsCount() : 0;
            // With 2 headers, firstVisibleItem 0 gives -2 and 1 gives -1, since a header is on top
            // and no 1 is added; 2 gives 1, the first content row. With no headers, row 0 gives 1.
            // The visible and total counts still include the headers.
            onContentScroll(firstVisibleItem - headers + (firstVisibleItem < headers ? 0 : 1), visibleItemCount, totalItemCount);
        }
    }
}
