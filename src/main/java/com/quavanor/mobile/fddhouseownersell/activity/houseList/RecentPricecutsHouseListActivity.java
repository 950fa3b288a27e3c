/*
 * Shows a paged list of price-cut houses under a banner header and a filter tab bar that moves
 * between the list's header and a head pinned above the list as rows scroll. Opening the screen
 * starts a location update; then loadData fetches "onsale" banners while the banner view is empty,
 * loadFromMenus builds the tabs from cached or fetched default menus, and refreshData runs.
 * onConfirm turns the chosen menus into filterQuery, which loadHouses sends as is with the page
 * offset. Responses go to separate callback classes given this activity; requestTag lets later
 * loads and onDestroy cancel the pending request.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.quavanor.mobile.fddhouseownersell.CONST;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.RefreshListActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.holder.HeadHolder;
import com.quavanor.mobile.fddhouseownersell.holder.HouseItemHolder;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.LocationHelper;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.view.SelectView.SelectTabView;
import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.quavanor.mobile.fddhouseownersell.widget.CycleBannerView;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshListLayout;

import java.net.URLEncoder;
import java.util.List;

/**
 * 降价房源列表
 */

public class RecentPricecutsHouseListActivity extends RefreshListActivity<House>
        implements SelectTabView.OnTabConfirmListener {
    /**
     * One title per filter tab, in order, passed along with the menus whenever the tabs are built.
     */
    static final String[] filterTitles = new String[]{"降价房源_筛选一", "降价房源_筛选二"
            , "降价房源_筛选三", "降价房源_筛选四"};
    /**
     * The filter tab bar, built once in bindViews and re-parented by attachToLayout between the
     * two heads.
     */
    SelectTabView selectView;
    /**
     * While true, each finished load reopens both heads; onConfirm sets it again before
     * refreshing.
     */
    boolean needReload = true;
    /**
     * Banner header inside the ListView, with its own slot for the tab bar; rebuilt by
     * addHeaderViews.
     */
    ViewGroup bannerHead = null;
    /**
     * Head placed in the ListView's parent, so it does not scroll with the rows.
     */
    ViewGroup filterHead = null;
    private CycleBannerView bannerView = null;
    private BannerVo selectedBanner = null;
    /**
     * Key of the last confirmed menu starting with "location.metro", passed to every row bind;
     * cleared on each confirm.
     */
    private String metroKey = null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_house_list_nofilter;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // A title extra from the caller wins; an empty or missing one falls back to the default
        // title.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            super.setTitle(title);
        } else {
            super.setTitle("降价房源");
        }

        // Created once, so a repeated bindViews keeps the same bar and its tabs.
        if (selectView == null) {
            selectView = new SelectTabView(getActivity2());
            selectView.setBackgroundResource(R.drawable.bg_divider_2);
            selectView.setGravity(Gravity.CENTER_VERTICAL);
            selectView.setTabViewType(1);
            selectView.setPopWinStateChangeListerner(new PopWinStateChangeListerner() {
                @Override
                public void content(boolean unfolded) {
                    if (unfolded) {
                        AnalyticsUtils.onEvent(getActivity2(), "降价房源_筛选");
                    }
                }
            });
        }
        initRefreshLayout();

        refreshLayout.getContentListView().setOnItemClickListener(new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position includes the banner header row, so the row id is used for the lookup; a
                // null house ends the click.
                House house = refreshHelper.getItem((int) id);
                if (house == null) return;
                AnalyticsUtils.onEventWithParams(RecentPricecutsHouseListActivity.this, "降价房源_房源", Toolkit.buildParamMap(new String[]{"name", house.getHousingSourceName()}));

                Toolkit.handleHouseItemClick(RecentPricecutsHouseListActivity.this,
                        position, house, CONST.PRICECUT_LIST_ITEM_CLICK);
            }
        });
    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        if (refreshHelper != null) {
            refreshHelper.setEmptyView(View.inflate(getActivity2(), R.layout.view_list_empty_0, null));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.onEvent(getActivity2(), "降价房源_页面进入");
    }

    /**
     * Starts a fresh location fix before the first load, then hooks the tab bar to onConfirm and
     * begins the loading chain.
     */
    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        //刷新地址
        new LocationHelper(getActivity2()).startLocate();
        selectView.setmOnConfirmListener(this);
        loadData();
    }
    /**
     * Replaces both heads: the banner head becomes a non-selectable list header, the filter head
     * goes into the list's parent and first holds the tab bar. Removing the old heads first keeps
     * repeated calls from stacking copies.
     */
    private void addHeaderViews(ListView listView) {
        // 删除之前添加的headView和filterView
        ViewGroup parentView = (ViewGroup) listView.getParent();
        parentView.removeView(filterHead);
        listView.removeHeaderView(bannerHead);

        // 重新添加headerView
        bannerHead = createHeadView(null, false);
        filterHead = createHeadView(null, true);
        filterHead.setTag("DRAG");


        // 设置bannerView宽高[宽*0.2667]
        bannerView = (CycleBannerView) bannerHead.findViewById(R.id.cycle_banner_view);
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        params.width = displayMetrics.widthPixels;
        // For example, a 720 px wide screen gives (int)(720 × 0.2667) = 192 px.
        params.height = (int) (displayMetrics.widthPixels * 0.2667f);
        bannerView.setLayoutParams(params);

        // 添加filterMenu
        FrameLayout filterContainer = (FrameLayout) filterHead.findViewById(R.id.filter_menu_content);
        attachToLayout(selectView, filterContainer);

        // 添加headView和filterView
        listView.addHeaderView(bannerHead, null, false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parentView.addView(filterHead, lp);
    }

    /**
     * Sets up the empty view, the heads and the scroll hooks before the base setup, then turns on
     * paging and builds the loading controller around refreshTask.
     */
    @Override
    protected void setupRefreshLayout(RefreshLayout rLayout) {
        rLayout.findViewById(R.id.list_empty).setTag("DRAG");
        rLayout.getContentListView().setEmptyView(rLayout.findViewById(R.id.list_empty));

        // 添加两个headerview
        addHeaderViews(refreshLayout.getContentListView());

        refreshLayout.setTargetOnScrollListener(new RefreshListLayout.ScrollListener() {

            @Override
            public void onContentScroll(int first, int visible, int count) {
                // Above 0 the rows are past the banner header, below 0 asks for the header state
                // 0, and exactly 0 sends nothing, so the last state stays.
                int category = -1;
                if (first > 0) {
                    category = RefreshLayout.CONTENT_ELEMENT;
                } else if (first < 0) {
                    category = 0;
                }

                if (category >= 0) {
                    refreshLayout.onSubViewChange(category);
                }
            }
        });
        refreshLayout.setOnSubViewChangeListener(new RefreshLayout.SubViewChangeListener() {
            @Override
            public void onSubViewChange(RefreshLayout layout, int category) {
                // Over the rows the pinned head holds the tabs; over the list's own header the
                // header holds them and the pinned head hides, so the head shows once.
                boolean pinned = category == RefreshLayout.CONTENT_ELEMENT;
                attachToLayout(selectView, (FrameLayout) (pinned ? filterHead : bannerHead).findViewById(R.id.filter_menu_content));
                // INVISIBLE keeps the head's space, unlike GONE.
                filterHead.setVisibility(pinned ? View.VISIBLE : View.INVISIBLE);
            }
        });

        super.setupRefreshLayout(rLayout);
        rLayout.setLoadingMoreEnable(true);
        loadingView = new LoadingController(getSupportFragmentManager(), R.id.container_layout, refreshTask);
    }

    @Override
    public void onDataLoaded(List<House> data) {
        super.onDataLoaded(data);
        // With no rows at all, the pinned filter head is shown whatever the scroll state set.
        if (refreshHelper.getCount() == 0) {
            filterHead.setVisibility(View.VISIBLE);
        }
        if (needReload) {
            showHeaders();
        }
    }

    /**
     * Every bind first shows all children again, because a recycled row whose last bind failed
     * still has them hidden.
     */
    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        convertView = createItemView(convertView);
        try {
            Toolkit.setChildrenVisibility(convertView, View.VISIBLE);
            House item = refreshHelper.getItem(position);
            ((HouseItemHolder) convertView.getTag(R.raw.tag_0)).bind(item, metroKey);
        } catch (Exception e) {
            // On a failed bind the row is blanked rather than left with stale data, and the error
            // is reported without rethrowing.
            Toolkit.setChildrenVisibility(convertView, View.GONE);
            Logger.reportException(e, false);
        }
        return convertView;
    }

    /**
     * Builds filterQuery from each chosen menu's "&"-joined key=value pairs, URL-encoding each
     * value and leading each pair with "&": "price=100-200&tag=x y" becomes
     * "&price=100-200&tag=x+y". A pair without exactly one "=" is dropped, including "k=", whose
     * empty value split removes.
     */
    @Override
    public void onConfirm(List<Menu> menus) {
        metroKey = null;

        StringBuffer buffer = new StringBuffer();
        boolean needLocation = false;
        for (Menu menu : menus) {
            // A single menu that needs location is enough to add the coordinates once after the
            // loop.
            if (menu.isRequireLocation() && !needLocation) {
                needLocation = true;
            }
            String menuValue = menu.getValue();
            String[] params = menuValue.split("&");
            for (String item : params) {
                String[] keyValue = item.split("=");
                try {
                    if (keyValue.length == 2) {
                        String enCodeValue = URLEncoder.encode(keyValue[1], "UTF-8");
                        keyValue[1] = enCodeValue;
                        buffer.append("&").append(keyValue[0]).append("=").append
                                (keyValue[1]);
                    }

                    // Evaluated for every pair, so the last matching menu in the list sets
                    // metroKey.
                    if (!TextUtils.isEmpty(menu.getKey()) && menu.getKey().startsWith("location.metro")) {
                        metroKey = menu.getKey();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }

        // No known location means the query is sent without coordinates. %f gives six decimals,
        // e.g. 121.5 becomes "121.500000".
        if (needLocation) {
            BDLocation location = CustomerApplication.getInstance().getLocation();
            if (location != null) {
                try {
                    double lat = location.getLatitude();
                    double lng = location.getLongitude();
                    buffer.append(String.format("&lat=%f&lng=%f", lat, lng));
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }

        // needReload is raised so the reload reopens the heads.
        filterQuery = buffer.toString();
        needReload = true;
        refreshData();
        Toolkit.reportMenuEvents(getActivity2(), "降价房源_筛选",menus);
    }

    /**
     * Pages are addressed by item offset: with a page size of 20 the index goes 0, 20, 40.
     */
    @Override
    protected int increasePageIndex() {
        return pageIndex += getPageSize();
    }

    /**
     * Overridden to issue the house request directly for the current page.
     */
    @Override
    public void checkNetwork(Object... args) {
        loadHouses();
    }

    /**
     * Encoded "&key=value" pairs from the last confirm; null before any confirm and sent as is.
     */
    private String filterQuery = null;
    /**
     * Tag of the latest house or menu request, used to cancel it through the request queue.
     */
    public String requestTag = null;

    /**
     * Cancels the older tagged request so its answer cannot arrive after this one. Offset 0 is the
     * first page, where a stale location is refreshed.
     */
    public void loadHouses() {
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
       if (getPageIndex() == 0) {
            CustomerApplication.getInstance().refreshLocationIfStale();
       }
        // The returned tag replaces requestTag; the callback receives this activity to act on the
        // result.
        requestTag = FddApiClient.getInstance(getActivity2()).requestPricecutHouseList
                (getPageIndex(), getPageSize(), filterQuery, new RecentPricecutsHouseCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending callback from running after the activity is destroyed.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
    }

    /**
     * Collapses both heads by shifting their content up by its own height; showHeaders reopens
     * them.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setHeaderOffset(bannerHead, false, false);
            setHeaderOffset(filterHead, false, true);
        }

    };
    /**
     * Inflates a head and tags its HeadHolder on the view it returns. With the null parent used
     * here, the banner head is wrapped in the list-head layout's head_content and the filter head
     * is returned bare. Either head's close button collapses both.
     */
    private ViewGroup createHeadView(ViewGroup parent, boolean isFilterView) {
        ViewGroup headView = (ViewGroup) View.inflate(getActivity2(), R.layout.house_list_item_0_head,
                null);
        HeadHolder holder = new HeadHolder(headView);
        headView.findViewById(R.id.close_view).setOnClickListener(closeClickListener);
        if (parent != null) {
            parent.setTag(R.raw.tag_0, holder);
            ViewGroup headContent = isFilterView ? parent : (ViewGroup) parent.findViewById(R.id
                    .head_content);
            headContent.addView(headView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            parent = headView;
        } else {
            if (!isFilterView) {
                parent = (ViewGroup) View.inflate(getActivity2(), R.layout.activity_house_list_head, null);
                ViewGroup headContent = (ViewGroup) parent.findViewById(R.id.head_content);
                headContent.addView(headView,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                parent = headView;
            }

        }
        parent.setTag(R.raw.tag_0, holder);
        return parent;
    }

    private void showHeaders() {
        setHeaderOffset(bannerHead, true, false);
        setHeaderOffset(filterHead, true, true);
    }

    /**
     * An open head gets a top margin of 0; a closed one gets minus its current height, e.g. 150 px
     * tall gives -150. Before layout the height is 0, so closing has no effect. Failures in lookup
     * or casting are logged and swallowed.
     */
    private void setHeaderOffset(ViewGroup headView, boolean isOpen, boolean isFilterView) {
        try {
            ViewGroup headContent = isFilterView ? headView : (ViewGroup) headView.findViewById(R.id
                    .head_content);
            View headViewContent = headContent.findViewById(R.id.head_view_content);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headViewContent
                    .getLayoutParams();
            if (isOpen) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = -headViewContent.getHeight();
            }
            headViewContent.setLayoutParams(layoutParams);
            headViewContent.requestLayout();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Places view in layout at full width and 40 dp high. A null view or layout fails the
     * instanceof checks and nothing happens; a view already in layout stays put. The old parent is
     * detached first, since a view with a parent cannot be added elsewhere.
     */
    void attachToLayout(final View view, FrameLayout layout) {
        if (view instanceof View && layout instanceof FrameLayout) {
            ViewParent vp = view.getParent();
            if (vp != layout) {
                if (vp instanceof ViewGroup) {
                    ((ViewGroup) vp).removeView(view);
                }
                layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getBaseContext(), 40.0F)));
                layout.requestLayout();
                // Moved while the list lays itself out, the view asks for its layout again once
                // that pass is over.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.requestLayout();
                    }
                });
            }
        }
    }

    /**
     * A new row is inflated only when none is offered for reuse; its HouseItemHolder is stored
     * under the tag key the binder reads.
     */
    private View createItemView(View convertView) {
        if (convertView == null) {
            convertView = View.inflate(getActivity2(), R.layout.house_list_item_0, null);
            convertView.setTag(R.raw.tag_0,
                    new HouseItemHolder(convertView));
        }
        return convertView;
    }

    /**
     * Sets this list's analytics point name on every banner, then gives the possibly null list to
     * the banner view.
     */
    void setBannerData(List<BannerVo> banners){
        if (banners != null) {
            for (BannerVo banner : banners) {
                banner.setUemngPointName("降价房源_banner");
            }
        }
        bannerView.setBanners(banners);
    }


    /**
     * Banners are fetched only while the banner view is empty; otherwise loading goes straight to
     * the menus.
     */
    private void loadData() {
        if (bannerView.isEmpty()) {
            loadLatest();
        } else {
            loadFromMenus();
        }
    }

    /**
     * Cancels the pending tagged request, shows loading and asks for "onsale" banners; what
     * follows is up to RecentPricecutsBannerCallback.
     */
    final void loadLatest() {
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        loadingView.showLoading();
        FddApiClient.getInstance(getActivity2()).requestBannersByType("onsale", new RecentPricecutsBannerCallback(this));
    }

    /**
     * Cached application menus build the tabs and refresh at once; with none, the default menu is
     * fetched first.
     */
    final void loadFromMenus() {
        loadingView.showLoading();
        if (CustomerApplication.getInstance().getMenus() == null ||
                CustomerApplication.getInstance().getMenus().size() == 0) {
            loadDefaultList();
        } else {
            selectView.buildTabs(CustomerApplication.getInstance().getMenus(), filterTitles);
            refreshData();
        }
    }

    /**
     * Requests the city's default filter menu; RecentPricecutsMenuCallback gets this activity, and
     * the returned tag replaces requestTag.
     */
    final void loadDefaultList() {
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        loadingView.showLoading();
        requestTag = FddApiClient.getInstance(getActivity2()).requestFilterMenu(CustomerApplication.getInstance().getCityId(), "default", new RecentPricecutsMenuCallback(this));
    }

    /**
     * Given to the loading controller; reruns the chain from loadData.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            loadData();
        }
    };

    Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            loadFromMenus();
        }
    };
}
