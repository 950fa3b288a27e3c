/*
 * Feeds the paging of RefreshListFragment. ensureNetwork fetches one page at the current offset
 * and hands the houses to bindPageData, and createItemView binds each row through a
 * HouseItemHolder kept on the row. Each new request cancels the previous one by its tag in
 * requestTag, and leaving the view cancels it too. A failed first page shows the
 * LoadingController's retry screen; a failed later page shows a toast and marks loading more as
 * failed.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.HouseDetailActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.fragment.support.RefreshListFragment;
import com.quavanor.mobile.fddhouseownersell.holder.HouseItemHolder;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;

import java.util.List;

/**
 * 关注的二手房: the second-hand houses the user follows, page by page. The detail sets no result,
 * so the list reloads on every return from a house opened here, which may have been unfollowed there.
 */
public class HouseListFragment2 extends RefreshListFragment<House> {

    /**
     * This code is matched in onActivityResult, which reloads whatever the result code is, a
     * cancel included.
     */
    private static final int REQUEST_HOUSE_DETAIL = 4097;
    String requestTag = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_house_list;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        initRefreshView();
        refreshLayout.getContentListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is taken as the item index for refreshHelper; a null item opens
                // nothing.
                House house = refreshHelper.getItem(Long.valueOf(id).intValue());
                if (house != null) {
                    startActivityForResult(new Intent(getActivity(), HouseDetailActivity.class)
                            .putExtra("extra_hosue_data", house), REQUEST_HOUSE_DETAIL);
                }
            }
        });
    }

    @Override
    protected void initRefreshLayout(RefreshLayout refreshLayout) {
        View emptyView = refreshLayout.findViewById(R.id.list_empty);
        emptyView.setTag("DRAG");
        refreshLayout.getContentListView().setEmptyView(emptyView);
        super.initRefreshLayout(refreshLayout);
        // The first page's loading and load-failed screens go into R.id.container_layout;
        // refreshTask is passed in, and onFailure sets it again as the retry callback.
        headerView = new LoadingController(getFragmentManager(), R.id.container_layout, refreshTask);
    }

    @Override
    public void initData() {
        super.initData();
        // The first page is requested as soon as data set-up runs.
        refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HOUSE_DETAIL) {
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request still running is cancelled, so no answer arrives for views that are gone.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
    }

    /**
     * requestCollectList counts pages, so the item offset is turned into a page number.
     */
    @Override
    public void ensureNetwork(Object... args) {
        // The previous page request is cancelled before a new one starts, so only the latest
        // answer is bound.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        // Offset 40 with page size 20 asks for page 2, counting from 0; an offset that isn't a
        // multiple of the size is rounded down.
        requestTag = FddApiClient.getInstance(getActivity()).requestCollectList(
                getPageOffset() / getPageSize(), getPageSize(), new Toolkit.EmptyApiCallback<List<House>>() {
                    @Override
                    public void resetState() {
                        // Hides the loading screen and ends the pull-to-refresh state.
                        headerView.hideLoading();
                        stopRefresh();
                    }

                    @Override
                    public void onSuccess(List<House> data, String code, String msg) {
                        super.onSuccess(data, code, msg);
                        bindPageData(data);
                    }

                    @Override
                    public void onFailure(List<House> data, String code, String msg) {
                        super.onFailure(data, code, msg);
                        // Offset 0 means the first page failed, so the whole list gives way to the
                        // retry screen; a later page keeps the rows already shown.
                        if (getPageOffset() == 0) {
                            headerView.setCallback(refreshTask);
                            headerView.showLoadFailed();
                        } else {
                            showToast(msg);
                            refreshLayout.loadMoreFailed();
                        }
                    }
                });
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getActivity(), R.layout.house_list_item_0, null);
            // A new row gets its holder stored under R.raw.tag_0, and recycled rows reuse it.
            convertView.setTag(R.raw.tag_0, new HouseItemHolder(convertView));
        }
        try {
            // Children are made visible again first because a row that failed earlier had them
            // hidden; a bind error hides this row's content and is reported, not thrown.
            Toolkit.setChildrenVisibility(convertView, View.VISIBLE);
            ((HouseItemHolder) convertView.getTag(R.raw.tag_0)).bind(refreshHelper.getItem(position));
        } catch (Exception e) {
            Toolkit.setChildrenVisibility(convertView, View.GONE);
            Logger.reportException(e, false);
        }
        return convertView;
    }
}
