/*
 * Shows the city's recommended houses in a paged list from RefreshListActivity, under a cycling
 * banner header built in addBannerHead. onContentViewReady calls loadData, which fetches banners
 * only while none are shown. Replies go to RecommendBannerCallback and RecommendHouseListCallback,
 * and loadHouses sends the paged house request. Banner and house requests share requestTag, so
 * each new request cancels the previous one and onDestroy cancels the last. Rows are bound by
 * HouseItemHolder, and taps go to RecommendHouseClickListener.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.RefreshListActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.holder.HouseItemHolder;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.mobile.fddhouseownersell.widget.CycleBannerView;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;

import java.util.List;

/**
 * 小多推荐房源列表: a banner header over the recommended houses of the current city. Banners load
 * first, then the houses page by page.
 */
public class RecommendHouseListActivity extends RefreshListActivity<House> {

    /**
     * Header view inflated in addBannerHead; it holds bannerView.
     */
    private ViewGroup bannerHead = null;
    /**
     * Whether it is empty decides in loadData between a banner load and a house refresh.
     */
    private CycleBannerView bannerView = null;
    /**
     * Tag of the latest request of either kind; it is the only handle used to cancel a request
     * still in flight.
     */
    public String requestTag = null;

    {
        // A failed house page is retried by reloading only the houses, at the same page.
        refreshTask = new RecommendRefreshRunnable(this);
    }

    /**
     * Retry of a failed banner request; the chain starts again from the banners.
     */
    Runnable bannerRefreshTask = new Runnable() {
        @Override
        public void run() {
            loadBanners();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_list_nofilter;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        initRefreshLayout();
        // A non-empty title extra replaces the default title; null or empty keeps the default.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            super.setTitle(title);
        } else {
            super.setTitle("小多推荐");
        }
        refreshLayout.getContentListView().setOnItemClickListener(new RecommendHouseClickListener(this));
    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        // The empty view is attached only when the base setup has created refreshHelper.
        if (refreshHelper != null) {
            refreshHelper.setEmptyView(View.inflate(getActivity2(), R.layout.view_list_empty_0, null));
        }
    }

    @Override
    protected void setupRefreshLayout(RefreshLayout layout) {
        super.setupRefreshLayout(layout);
        View emptyView = layout.findViewById(R.id.list_empty);
        emptyView.setTag("DRAG");
        layout.getContentListView().setEmptyView(emptyView);
        addBannerHead(layout);
        // Built with refreshTask as its retry, so by default a failed load retries the houses
        // rather than the banners.
        loadingView = new LoadingController(getSupportFragmentManager(), R.id.container_layout, refreshTask);
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning to this screen counts again.
        AnalyticsUtils.onEvent(getActivity2(), "小多推荐_页面进入");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whatever request the last tag names, banner or house page.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
    }

    /**
     * The banner header is not selectable, so tapping it does not fire item clicks. Its banner keeps
     * the 0.2667 height-to-width ratio of the other lists.
     */
    private void addBannerHead(RefreshLayout layout) {
        bannerHead = (ViewGroup) View.inflate(getActivity2(), R.layout.activity_house_list_head, null);
        bannerView = (CycleBannerView) bannerHead.findViewById(R.id.cycle_banner_view);
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        params.width = dm.widthPixels;
        // For a 1080-pixel-wide screen: 1080 * 0.2667 = 288.04, cut to 288 pixels high.
        params.height = (int) (dm.widthPixels * 0.2667f);
        bannerView.setLayoutParams(params);
        layout.getContentListView().addHeaderView(bannerHead, null, false);
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        // Views are recycled: only a new view is inflated and given its HouseItemHolder under
        // R.raw.tag_0; a recycled one reuses its holder.
        if (convertView == null) {
            convertView = View.inflate(getActivity2(), R.layout.house_list_item_0, null);
            convertView.setTag(R.raw.tag_0, new HouseItemHolder(convertView));
        }
        // A row that fails to bind is hidden and reported instead of crashing the list.
        try {
            // Visibility is reset first because a recycled row may still be hidden from an earlier
            // failed bind.
            Toolkit.setChildrenVisibility(convertView, View.VISIBLE);
            ((HouseItemHolder) convertView.getTag(R.raw.tag_0)).bind(refreshHelper.getItem(position));
        } catch (Exception e) {
            Toolkit.setChildrenVisibility(convertView, View.GONE);
            Logger.reportException(e, false);
        }
        return convertView;
    }

    @Override
    public void checkNetwork(Object... args) {
        // The arguments are ignored; the current page of houses is requested again.
        loadHouses();
    }

    /**
     * Banners are fetched only while none are shown; after that only the houses reload.
     */
    private void loadData() {
        if (bannerView.isEmpty()) {
            loadBanners();
        } else {
            refreshHouses();
        }
    }

    final void loadBanners() {
        // Cancelling here stops a pending house or banner reply from arriving after the new banner
        // request.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        // Only the banner step shows the loading view; loadHouses does not.
        loadingView.showLoading();
        requestTag = FddApiClient.getInstance(getActivity2()).requestBannersByType("recommend", new RecommendBannerCallback(this));
    }

    /**
     * Each banner is tagged with this page's analytics point name before display; a null list
     * skips the tagging and goes to setBanners as is.
     */
    void applyBannerData(List<BannerVo> banners) {
        if (banners != null) {
            for (BannerVo banner : banners) {
                banner.setUemngPointName("小多推荐_banner");
            }
        }
        bannerView.setBanners(banners);
    }

    /**
     * Starts again from the first page.
     */
    void refreshHouses() {
        refreshData();
    }

    final void loadHouses() {
        // The previous page request is cancelled, so an old reply cannot land after a refresh.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        // The tag now names the house request; the page index and size come from the base list
        // state.
        requestTag = FddApiClient.getInstance(getActivity2()).requestRecommendHouseList(
                getPageIndex(), getPageSize(), new RecommendHouseListCallback(this));
    }
}
