/*
 * Connects a subclass's row count to RefreshLayout's adapter. getDataCount passes the parent
 * getContentCount, while getItemCount and getTotalItemCount both return the parent's
 * getTotalCount, which includes the footer. setHasMore tells the layout that a load has finished.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;

/**
 * RecyclerView adapter whose rows are counted by the subclass (getContentCount), followed by the
 * load-more footer of the RefreshLayout while loading more is enabled. The footer row has view
 * type -1 and is bound with bindFooter.
 */
public abstract class LoadMoreAdapter extends RefreshLayout.RefreshRecyclerAdapter<Object> {

    /**
     * The layout whose load-more footer the footer row shows.
     */
    protected RefreshLayout loadMoreView;

    public LoadMoreAdapter(RefreshLayout refreshLayout) {
        super(refreshLayout);
        this.loadMoreView = refreshLayout;
    }

    /**
     * Number of rows before the footer.
     */
    public abstract int getContentCount();

    @Override
    public int getDataCount() {
        return getContentCount();
    }

    /**
     * The content rows plus the footer row.
     */
    public int getTotalItemCount() {
        return getTotalCount();
    }

    /**
     * Ends a load: false shows that nothing more is to come.
     */
    public void setHasMore(boolean hasMore) {
        // hasMore is passed to the layout unchanged; this adapter keeps no flag of its own.
        loadMoreView.setLoadingComplete(hasMore);
    }

    @Override
    public int getItemCount() {
        return getTotalItemCount();
    }
}
