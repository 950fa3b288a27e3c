/*
 * Drives a paged pull-to-refresh list on a RefreshLayout. initRefreshLayout must run after the
 * content view is set: it finds R.id.refresh_layout, installs header and footer views and creates
 * refreshHelper. Refreshes and first-page requests reset pageIndex to 0 and call checkNetwork with
 * it. onDataLoaded takes a page of items, replaces the list on page 0 or appends otherwise, tells
 * the adapter whether the page was full, and advances pageIndex.
 */
package com.quavanor.mobile.fddhouseownersell.activity.base;

import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.view.LoadMoreView;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.view.PullRefreshView;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;

import java.util.List;

public class RefreshListActivity<T> extends TitleBarActivity implements RefreshLayout.ListItemFactory {

    public RefreshLayout refreshLayout = null;

    public RefreshLayout.RefreshListAdapter<T> refreshHelper = null;

    public LoadingController loadingView = null;

    public LoadingController pendingView = null;

    /**
     * Zero-based index of the next page; reset to 0 by refreshes and raised by one after each
     * onDataLoaded that does not throw.
     */
    public int pageIndex = 0;

    /**
     * Calls refreshData when run, so a full refresh can be posted or scheduled as a Runnable.
     */
    public Runnable refreshTask = new RefreshRunnable(this);

    protected void initRefreshLayout() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        setupRefreshLayout(refreshLayout);
        refreshHelper = new RefreshLayout.RefreshListAdapter<T>(refreshLayout, this);
    }

    /**
     * Unlike requestFirstPage and onRefresh, this also shows loadingView when one has been
     * assigned.
     */
    public void refreshData() {
        if (loadingView != null) {
            loadingView.showLoading();
        }
        pageIndex = 0;
        checkNetwork(pageIndex);
    }

    public void finishRefresh() {
        refreshLayout.stopRefresh();
    }

    /**
     * 加载第一页
     */
    public void requestFirstPage() {
        pageIndex = 0;
        checkNetwork(pageIndex);
    }

    @Override
    public boolean onRefresh() {
        pageIndex = 0;
        checkNetwork(pageIndex);
        return true;
    }

    @Override
    public boolean onLoadMore() {
        // Calls checkNetwork with no arguments and leaves pageIndex alone; after a page has loaded
        // it already points at the next one.
        checkNetwork();
        return true;
    }

    /**
     * 加载完成回调 做一做页码的转变工作。
     */
    public void onDataLoaded(List<T> data) {
        try {
            if (pageIndex == 0) {
                // With the default size 10, a first page of exactly 10 items gives setData(data,
                // true), while 7 items or null give setData(data, false).
                if (data != null && data.size() == getPageSize()) {
                    refreshHelper.setData(data, true);
                } else {
                    refreshHelper.setData(data, false);
                }
            } else {
                if (data != null && data.size() == getPageSize()) {
                    refreshHelper.addData(data, true);
                } else {
                    refreshHelper.addData(data, false);
                }

            }
            // Runs after both replace and append, so after the first page pageIndex is 1; it runs
            // even for a null or short page, but is skipped when the adapter call throws, since
            // the exception is swallowed.
            increasePageIndex();
        } catch (Exception e) {
        }
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * 获取页面索引
     */
    public int getPageIndex() {
        return pageIndex;
    }


    /**
     * 获取每页显示的数量
     */
    protected int getPageSize() {
        // Default page size 10; onDataLoaded compares each page's size against this value.
        return 10;
    }

    /**
     * 页码加一并返回新的页码
     */
    protected int increasePageIndex() {
        return ++pageIndex;
    }

    protected void setupRefreshLayout(RefreshLayout refreshLayout) {
        refreshLayout.setRefreshHeadView(new PullRefreshView(refreshLayout.getContext()));
        refreshLayout.setRefreshFootView(new LoadMoreView(refreshLayout.getContext()));
        refreshLayout.setRefreshLayoutEnable(true);
        refreshLayout.setLoadingMoreEnable(true);
        refreshLayout.setContentDragEnable(true);
    }

    /**
     * If resetting the adapter throws, a new RefreshListAdapter is built on the same refreshLayout
     * and this activity.
     */
    public void resetAdapter() {
        try {
            refreshHelper.resetData(null);
        } catch (Exception e) {
            refreshHelper = new RefreshLayout.RefreshListAdapter<T>(refreshLayout, this);//出错时重新创建
        }
    }
}
