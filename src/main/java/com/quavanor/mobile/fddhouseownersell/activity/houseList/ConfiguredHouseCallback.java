/*
 * Renders a page of house results into ConfiguredHouseListActivity and handles failed loads. On
 * success it resizes the empty view to fill the list below the header, passes the records to
 * onDataLoaded, then updates both header copies: in mode 0 with the total, otherwise with the
 * selected cell, the first record, the total and a filter button that opens the pop window. A
 * failed first page offers a retry through the loading view; later pages show a toast instead.
 * resetState hides the loading indicator.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.holder.FilterHouseHolder;
import com.quavanor.mobile.fddhouseownersell.holder.HeadHolder;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.House;

class ConfiguredHouseCallback extends Toolkit.EmptyApiCallback {
    final ConfiguredHouseListActivity activity;

    ConfiguredHouseCallback(ConfiguredHouseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Object result,String msg,String type) {
        renderFailure((House.HouseResult) result, msg,type);
    }

    @Override
    public void onSuccess(Object result,String msg,String type) {
        renderResult((House.HouseResult) result,msg,type);
    }

    @Override
    public void resetState() {
        activity.loadingView.hideLoading();
    }

    public void renderResult(House.HouseResult result,String type,String msg) {
        super.onSuccess(result, type, msg);

        final View contentView = activity.refreshHelper.getEmptyView();
        if (contentView instanceof FrameLayout) {
            // stretch the empty view over the space below the header
            try {
                View shadowView = null;
                shadowView = ((FrameLayout) contentView).getChildAt(0);
                // Example: a list measured at 1200 px under a 300 px header gives the empty view's
                // first child a height of 900 px.
                int newHeight = activity.refreshLayout.getContentListView().getMeasuredHeight() - activity.headerView.getMeasuredHeight();

                final ViewGroup.LayoutParams params = shadowView.getLayoutParams();
                params.height = newHeight;
                shadowView.setLayoutParams(params);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        activity.onDataLoaded(result.getRecords());

        if (activity.mode == 0) {
            // Both headers keep their holder under the same tag key and are updated together so
            // the two copies show the same total.
            final HeadHolder holder = (HeadHolder) activity.headerView.getTag(R.raw.tag_0);
            holder.setTotal(result.getTotal());

            final HeadHolder holder2 = (HeadHolder) activity.filterHeaderView.getTag(R.raw.tag_0);
            holder2.setTotal(result.getTotal());

            // With no results, the filter view is shown inside the filter header's
            // filter_menu_content container.
            if(result.getTotal() < 1){
                activity.showPopWindow(activity.filterView, (FrameLayout)activity.filterHeaderView.findViewById(R.id.filter_menu_content));
            }

        } else {
            House rawData = null;
            // The first record, or null for an empty page, is what the cell header binds.
            if (result.getRecords().size() > 0) {
                rawData = result.getRecords().get(0);
            }

            FilterHouseHolder holder = (FilterHouseHolder) activity.headerView.getTag(R.raw.tag_0);
            holder.bind(activity.cell, rawData, result.getTotal());
            holder.filterButton.setVisibility(View.VISIBLE);
            // Each header gets its own listener instance; both pass the clicked button to
            // showPopWindow.
            Toolkit.setClickListener(holder.filterButton, new FirstPopClickListener(this));

            FilterHouseHolder holder2 = (FilterHouseHolder) activity.filterHeaderView.getTag(R.raw.tag_0);
            holder2.bind(activity.cell, rawData, result.getTotal());
            holder2.filterButton.setVisibility(View.VISIBLE);
            Toolkit.setClickListener(holder2.filterButton, new SecondPopClickListener(this));
        }
    }

    public void renderFailure(House.HouseResult result, String type, String message) {
        super.onFailure(result, type, message);
        // On page 0 the full failed screen with refreshTask as retry is shown; on later pages the
        // list already shown stays and only load-more is marked failed.
        if (activity.getPageIndex() == 0) {
            activity.loadingView.setCallback(activity.refreshTask);
            activity.loadingView.showLoadFailed();
        } else {
            activity.showToast(message);
            activity.refreshLayout.loadMoreFailed();
        }
    }
}
