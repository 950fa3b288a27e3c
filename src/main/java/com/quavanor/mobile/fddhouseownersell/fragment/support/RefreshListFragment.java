/*
 * Paged list fragment on a RefreshLayout. initRefreshView must run after the view exists, because
 * findView reads the content view. Pull refresh and reloads reset pageOffset to 0. bindPageData
 * replaces the list for the first page and appends for later pages. It flags more data when a full
 * page arrives, then moves the offset on by one page.
 */
package com.quavanor.mobile.fddhouseownersell.fragment.support;

import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.view.LoadMoreView;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.view.PullRefreshView;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;

import java.util.List;

public class RefreshListFragment<T> extends BaseFragment2 implements RefreshLayout.ListItemFactory {

  public RefreshLayout refreshLayout = null;
  public RefreshLayout.RefreshListAdapter<T> refreshHelper = null;
  public LoadingController headerView = null, footerView = null;
  public Runnable refreshTask = new RefreshRunnable(this);
  /**
   * Item offset of the next page to request; 0 means the first page.
   */
  protected int pageOffset = 0;

  public void initRefreshView() {
    refreshLayout = (RefreshLayout) findView(R.id.refresh_layout);
    initRefreshLayout(refreshLayout);
    refreshHelper = new RefreshLayout.RefreshListAdapter<>(refreshLayout, this);
  }

  public void refreshData() {
    if (headerView != null) {
      headerView.showLoading();
    }

    pageOffset = 0;
    ensureNetwork(pageOffset);
  }

  public void stopRefresh() {
    if (refreshLayout != null) {
      refreshLayout.stopRefresh();
    }
  }

  public void reloadData() {
    pageOffset = 0;
    ensureNetwork(pageOffset);
  }

  @Override
  public boolean onRefresh() {
    // Returns false when detached, so the layout knows no refresh started.
    if (getActivity() != null) {
      pageOffset = 0;
      ensureNetwork(pageOffset);
      return true;
    }

    return false;
  }

  @Override
  public boolean onLoadMore() {
    ensureNetwork();
    return true;
  }

  /**
   * Example with page size 10: at offset 0, receiving 10 items calls setData with more-data true
   * and the offset becomes 10. At offset 10, receiving 4 items calls addData with false and the
   * offset becomes 20. Null data always gets false. Any exception is swallowed, so the offset does
   * not move.
   */
  public void bindPageData(List<T> data) {
    try {
      if (pageOffset == 0) {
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

      increaseOffset();
    } catch (Exception e) {
    }
  }

  public void notifyAdapterChanged() {
    refreshHelper.notifyDataSetChanged();
  }

  @Override
  public View createItemView(int position, View view, ViewGroup parent) {
    return null;
  }

  public int getPageOffset() {
    return pageOffset;
  }

  /**
   * Both the page size and the item count that marks a full page, which means more pages may
   * follow.
   */
  protected int getPageSize() {
    return 10;
  }

  protected int increaseOffset() {
    pageOffset += getPageSize();
    return pageOffset;
  }

  protected void initRefreshLayout(RefreshLayout refreshLayout) {
    refreshLayout.setRefreshHeadView(new PullRefreshView(refreshLayout.getContext()));
    refreshLayout.setRefreshFootView(new LoadMoreView(refreshLayout.getContext()));
    refreshLayout.setRefreshLayoutEnable(true);
    refreshLayout.setLoadingMoreEnable(true);
    refreshLayout.setContentDragEnable(true);
  }

  /**
   * resetData clears the list; if it throws, for example before initRefreshView has built the
   * helper, a new adapter is created instead.
   */
  public void rebuildHelper() {
    try {
      refreshHelper.resetData(null);
    } catch (Exception e) {
      refreshHelper = new RefreshLayout.RefreshListAdapter<>(refreshLayout, this);
    }
  }
}
