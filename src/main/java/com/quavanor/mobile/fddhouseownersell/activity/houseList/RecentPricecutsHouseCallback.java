/*
 * Renders a page of house results into RecentPricecutsHouseListActivity. It stretches the empty
 * view to the list height minus the banner header, passes the records to onDataLoaded, writes the
 * total into both the banner and filter headers, and attaches the select view to the filter menu
 * container when nothing was found. Unlike ConfiguredHouseCallback, the base onSuccess runs last.
 * A failed first page offers refreshTask as retry; later pages show a toast and fail load-more.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.holder.HeadHolder;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.House;

class RecentPricecutsHouseCallback extends Toolkit.EmptyApiCallback {
    final RecentPricecutsHouseListActivity activity;

    RecentPricecutsHouseCallback(RecentPricecutsHouseListActivity activity) {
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
        final View contentView = activity.refreshHelper.getEmptyView();
        if (contentView instanceof FrameLayout) {
            // stretch the empty view over the space below the header
            try {
                final View shadowView = ((FrameLayout) contentView).getChildAt(0);
                // Example: a 1000 px list and a 250 px banner header leave 750 px for the empty
                // view's first child.
                final int newHeight = activity.refreshLayout.getContentListView().getMeasuredHeight() - activity.bannerHead.getMeasuredHeight();
                final ViewGroup.LayoutParams params = shadowView.getLayoutParams();
                params.height = newHeight;
                shadowView.setLayoutParams(params);

            } catch (Exception e) {
                // Layout errors are only logged, so the records are still delivered.
                Logger.logException(e);
            }
        }
        activity.onDataLoaded(result.getRecords());
        final HeadHolder holder = (HeadHolder) activity.bannerHead.getTag(R.raw.tag_0);
        holder.setTotal(result.getTotal());

        final HeadHolder holder2 = (HeadHolder) activity.filterHead.getTag(R.raw.tag_0);
        holder2.setTotal(result.getTotal());
        if(result.getTotal() < 1){
            // A total below 1 attaches selectView to the filter header's filter_menu_content
            // container.
            activity.attachToLayout(activity.selectView, (FrameLayout)activity.filterHead.findViewById(R.id.filter_menu_content));
        }
        // Reached only after every header update; an exception in those updates skips this base
        // call.
        super.onSuccess(result, type, msg);
    }

    public void renderFailure(House.HouseResult result, String type, String message) {
        super.onFailure(result, type, message);
        // Page 0 shows the full failed screen; later pages keep the list already shown and only
        // fail load-more.
        if (activity.getPageIndex() == 0) {
            activity.loadingView.setCallback(activity.refreshTask);
            activity.loadingView.showLoadFailed();
        } else {
            activity.showToast(message);
            activity.refreshLayout.loadMoreFailed();
        }
    }
}
