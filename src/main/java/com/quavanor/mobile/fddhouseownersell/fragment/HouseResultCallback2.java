/*
 * Handles the house list response for SecondHouseListFragment. On success it stretches the empty
 * view's first child to fill the list below the head view, binds the page of records, and then
 * updates both headers according to listMode. Mode 0 sets totals through HeadHolder and may show
 * the filter alert. Other modes bind the cell, first house and total through FilterHouseHolder and
 * connect both filter buttons. On failure the first page shows the retry view, while later pages
 * show a toast and mark the load-more as failed.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.holder.FilterHouseHolder;
import com.quavanor.mobile.fddhouseownersell.holder.HeadHolder;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.House;

class HouseResultCallback2 extends Toolkit.EmptyApiCallback<House.HouseResult> {
    final SecondHouseListFragment fragment;

    HouseResultCallback2(SecondHouseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(House.HouseResult value, String tag, String errorMsg) {
        super.onSuccess(value, tag, errorMsg);
        // size the header's first child to the list height below the head view
        View headerView = fragment.refreshHelper.getEmptyView();
        if (headerView instanceof FrameLayout) {
            try {
                FrameLayout frameLayout = (FrameLayout)headerView;
                View emptyView = frameLayout.getChildAt(0);
                int contentHeight = fragment.refreshLayout.getContentListView().getMeasuredHeight();
                int headerHeight = fragment.headView.getMeasuredHeight();
                // A list measured at 1200 px with a 400 px head view makes the child 800 px tall;
                // any exception in this step is logged and the sizing is skipped.
                int height = contentHeight  - headerHeight;
                ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                layoutParams.height = height;
                emptyView.setLayoutParams(layoutParams);
            } catch (Exception ex) {
                Logger.logException(ex);
            }
        }

        // update content
        fragment.bindPageData(value.getRecords());
        // Each header stores its holder under R.raw.tag_0, and in mode 0 that holder must be a
        // HeadHolder, since the cast sits outside any try.
        if (fragment.listMode == 0) {
            HeadHolder holder = (HeadHolder)fragment.headView.getTag(R.raw.tag_0);
            holder.setTotal(value.getTotal());

            holder = (HeadHolder)fragment.filterHeaderView.getTag(R.raw.tag_0);
            holder.setTotal(value.getTotal());

            // when there is no result, attach the filter view to the fixed header
            if (value.getTotal() < 1) {
                FrameLayout container = (FrameLayout)fragment.filterHeaderView.findViewById(R.id.filter_menu_content);
                fragment.attachFilterView(fragment.filterView, container);
            }
            fragment.showFilterAlertIfNeeded();
        } else {
            House house = null;
            // Empty records leave house null, and the holders are then bound with a null house and
            // the total.
            if (value.getRecords().size() > 0) {
                house = value.getRecords().get(0);
            }
            FilterHouseHolder holder = (FilterHouseHolder)fragment.headView.getTag(R.raw.tag_0);
            holder.bind(fragment.cell, house, value.getTotal());
            holder.filterButton.setVisibility(View.VISIBLE);
            // The head view's button gets the top listener and the fixed header's button gets the
            // bottom listener; both open the filter popup from the tapped view.
            Toolkit.setClickListener(holder.filterButton, new HouseResultTopClickListener(this));

            holder = (FilterHouseHolder)fragment.filterHeaderView.getTag(R.raw.tag_0);
            holder.bind(fragment.cell, house, value.getTotal());
            holder.filterButton.setVisibility(View.VISIBLE);
            Toolkit.setClickListener(holder.filterButton, new HouseResultBottomClickListener(this));
        }
    }
    @Override
    public void onFailure(House.HouseResult value, String tag, String errorMsg) {
        super.onFailure(value, tag, errorMsg);
        // Page offset 0 means the first page was requested, so there are no earlier rows to keep
        // on screen.
        if (fragment.getPageOffset() == 0) { // first page failed, show the retry view
            fragment.headerView.setCallback(fragment.refreshTask);
            fragment.headerView.showLoadFailed();
        } else {
            fragment.showToast(errorMsg);
            fragment.refreshLayout.loadMoreFailed();
        }
    }
    @Override
    public void resetState() {
        // This only hides the loading view; super.resetState is not called and the refresh layout
        // is not stopped here.
        fragment.headerView.hideLoading();
    }
}
