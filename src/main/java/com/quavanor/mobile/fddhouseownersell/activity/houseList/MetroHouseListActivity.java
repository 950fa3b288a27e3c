/*
 * A metro-house listing screen: it shows a paged list of houses under a banner header and a filter
 * tab bar, and re-queries the list when filters change. bindViews builds the filter tab view once,
 * and setupRefreshLayout attaches the banner header to the list and the filter header to the
 * list's parent. onContentViewReady starts loadData, which fetches banners when the banner view is
 * empty or else goes to the filter menus. Filter menus come from the application cache, or from
 * FilterMenuLoader when the cache is empty. Pages are fetched by loadHouses, reached through
 * checkNetwork, using the shared queryParams, while locationKey is passed to each row. requestTag
 * holds the last list request so that a newer request or onDestroy can cancel it.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.RefreshListActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.holder.HeadHolder;
import com.quavanor.mobile.fddhouseownersell.holder.HouseItemHolder;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.view.SelectView.SelectTabView;
import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.quavanor.mobile.fddhouseownersell.widget.CycleBannerView;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MetroHouseListActivity extends RefreshListActivity<House> implements SelectTabView.OnTabConfirmListener {

    /**
     * Three analytics labels passed with the cached secondary menus to buildTabs in
     * loadFilterMenus.
     */
    final static String[] filterTags ={"地铁房_筛选一","地铁房_筛选二","地铁房_筛选三"};

    SelectTabView filterView;
    /**
     * When true, onDataLoaded resets both headers to a zero top margin; onConfirm sets it back to
     * true before refreshing.
     */
    boolean headerVisible = true;
    ViewGroup bannerHeader = null;
    /**
     * Unlike bannerHeader, this header is added to the list's parent rather than as a list header,
     * and it is tagged "DRAG" like the empty view.
     */
    ViewGroup filterHeader = null;

    private CycleBannerView bannerView = null;
    private BannerVo banner = null;
    /**
     * Private and never reassigned in this class, so requestHouseList always receives 0 here next
     * to the application's city id.
     */
    private long cityId = 0L;

    /**
     * Given to every row's holder in createItemView; onConfirm replaces it with the key of a
     * selected menu starting with "location.metro", or with null when no such menu is chosen.
     */
    private String locationKey = "location.metro.any";
    /**
     * Starts with only the url-encoded tag; onConfirm rebuilds it with the selected filter pairs
     * placed before the tag.
     */
    private String queryParams = "tag=" + Toolkit.urlEncode("地铁房");
    public String requestTag = null;

    private View.OnClickListener closeClickListener = new CloseClickListener(this);
    Runnable initRunnable = new InitRunnable(this);
    Runnable refreshRunnable = new RefreshRunnable(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_metro_house_lit;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        initRefreshLayout();
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            super.setTitle(title);
        } else {
            super.setTitle("地铁房");
        }
        // The tab view is built only once, so repeated bindViews calls keep the same instance and
        // its current selections.
        if (filterView == null) {
            filterView = new SelectTabView(getActivity2());
            filterView.setBackgroundResource(R.drawable.bg_divider_2);
            filterView.setGravity(Gravity.CENTER_VERTICAL);
            filterView.setTabViewType(1);
            filterView.setPopWinStateChangeListerner(new PopWinStateListener(this));
        }
        refreshLayout.getContentListView().setOnItemClickListener(new HouseItemClickListener(this));
    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        if (refreshHelper != null) {
            refreshHelper.setEmptyView(View.inflate(getActivity2(), R.layout.view_list_empty_0, null));
        }
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        // The confirm listener is set only after the content view is ready, and loadData then
        // starts the banner or menu loading chain.
        filterView.setmOnConfirmListener(this);
        loadData();
    }

    @Override
    protected int increasePageIndex() {
        // pageIndex advances by the page size, so it acts as an item offset rather than a page
        // number; with a page size of 20 it goes from 0 to 20 to 40.
        pageIndex += getPageSize();
        return pageIndex;
    }

    @Override
    public void checkNetwork(Object... objs) {
        loadHouses();
    }

    private void setupListHeaders(ListView listView) {
        // Headers from an earlier call are detached first, so rebuilding them does not stack
        // duplicates in the list or its parent.
        ViewGroup list_parent = (ViewGroup)listView.getParent();
        list_parent.removeView(filterHeader);
        listView.removeHeaderView(bannerHeader);

        bannerHeader = createHeaderView(null, false);
        filterHeader = createHeaderView(null, true);
        filterHeader.setTag("DRAG");
        bannerView = (CycleBannerView)bannerHeader.findViewById(R.id.cycle_banner_view);
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;
        // The banner keeps a fixed aspect ratio against the screen width; a 1080-pixel-wide screen
        // gives a height of (int)(1080 * 0.2667) = 288 pixels.
        layoutParams.height = (int)(dm.widthPixels * 0.2667f);
        bannerView.setLayoutParams(layoutParams);
        attachFilterView(filterView, (FrameLayout)filterHeader.findViewById(R.id.filter_menu_content));

        // The banner is a non-selectable list header that scrolls with the rows, while the filter
        // header sits in the list's parent at full width.
        listView.addHeaderView(bannerHeader, null, false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        list_parent.addView(filterHeader, params);
    }

    /**
     * Every banner gets the same analytics point name before display; a null list skips tagging
     * and is still passed to setBanners.
     */
    void showBanners(List<BannerVo> banners) {
        if (banners != null) {
            for (BannerVo banner : banners) {
                banner.setUemngPointName("地铁房_banner");
            }
        }
        bannerView.setBanners(banners);
    }


    @Override
    protected void setupRefreshLayout(RefreshLayout layout) {
        layout.findViewById(R.id.list_empty).setTag("DRAG");
        layout.getContentListView().setEmptyView(layout.findViewById(R.id.list_empty));
        setupListHeaders(refreshLayout.getContentListView());
        refreshLayout.setTargetOnScrollListener(new TargetScrollListener(this));
        super.setupRefreshLayout(layout);
        layout.setLoadingMoreEnable(true);
        // loadBanners and loadFilterMenus both call showLoading on this controller, so it must
        // exist before either of them runs.
        loadingView = new LoadingController(getSupportFragmentManager(), R.id.container_layout, refreshTask);
    }

    @Override
    public void onDataLoaded(List<House> list) {
        super.onDataLoaded(list);
        // With no rows loaded, the filter header is forced visible so the user can still change
        // the filters.
        if (refreshHelper.getCount() == 0) {
            filterHeader.setVisibility(View.VISIBLE);
        }
        if (headerVisible) {
            showHeaders();
        }
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        view = createItemView(view);
        House house = this.refreshHelper.getItem(position);
        // A failure while binding hides that single row and reports the exception instead of
        // letting it escape from the adapter.
        try {
            Toolkit.setVisibility(view, View.VISIBLE);
            ((HouseItemHolder)view.getTag(R.raw.tag_0)).bind(house, locationKey);
        } catch (Exception e) {
            Toolkit.setVisibility(view, View.GONE);
            Logger.reportException(e, false);
        }
        return view;
    }

    @Override
    public void onConfirm(List<Menu> menus) {
        // Each menu value is split on "&" and then on "=", and only two-part pairs are kept, with
        // their value URL-encoded. For example "price=100-200&room=2" appends
        // "&price=100-200&room=2", while "flag" or "a=b=c" are dropped. The last menu whose key
        // starts with "location.metro" sets locationKey.
        locationKey = null;
        StringBuffer buffer = new StringBuffer();
        for (Menu menu : menus) {
            String menuKey = menu.getValue();
            String[] values = menuKey.split("&");
            for (String value  : values) {
               String[] strs =  value.split("=");
                try {
                    if (strs.length == 2) {
                        strs[1] = URLEncoder.encode(strs[1], "UTF-8");
                        buffer.append("&").append(strs[0]).append("=").append(strs[1]);
                    }

                    if (!TextUtils.isEmpty(menu.getKey()) && menu.getKey().startsWith("location.metro")) {
                        locationKey = menu.getKey();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
        // The fixed tag is always appended last, so the query keeps the metro tag whatever the
        // filters are.
        queryParams = buffer.append("&tag=" + Toolkit.urlEncode("地铁房")).toString();
        headerVisible = true;
        refreshData();
        Toolkit.reportMenuEvents(getActivity2(), "地铁房_筛选", menus);
    }

    public void loadHouses() {

        // The previous list request is cancelled first, so an older page response cannot arrive
        // after a newer request.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        // The returned tag is kept so that the next load, loadBanners or onDestroy can cancel this
        // request.
        requestTag = FddApiClient.getInstance(getActivity2()).requestHouseList(
                cityId,
                CustomerApplication.getInstance().getCityId(),
                getPageIndex(), getPageSize(), queryParams, new HouseListCallback(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.onEvent(getActivity2(), "地铁房_页面进入");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the list callback from running after the activity is gone.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
    }

    /**
     * When containerView is null, as in both calls in this class, the banner variant wraps the
     * inflated head item inside head_content of activity_house_list_head, and the filter variant
     * returns the bare item. In both cases the HeadHolder is tagged on the returned view.
     */
    private ViewGroup createHeaderView(ViewGroup containerView, boolean filterView) {
        ViewGroup target = (ViewGroup)View.inflate(getActivity2(), R.layout.house_list_item_0_head, null);
        HeadHolder holder = new HeadHolder(target);
        View closeView = target.findViewById(R.id.close_view);
        closeView.setOnClickListener(closeClickListener);
        if (containerView != null) {
            containerView.setTag(R.raw.tag_0, holder);
            ViewGroup targetGroup = containerView;
            if (!filterView) {
                targetGroup = (ViewGroup)containerView.findViewById(R.id.head_content);
            }
            targetGroup.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        } else {
            if (!filterView) {
                containerView = (ViewGroup)View.inflate(getActivity2(), R.layout.activity_house_list_head, null);
                ViewGroup targetGroup = (ViewGroup)containerView.findViewById(R.id.head_content);
                targetGroup.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                target = containerView;
            }
        }
        target.setTag(R.raw.tag_0, holder);
        return target;
    }

    private void showHeaders() {
        setHeaderVisible(bannerHeader, true,false);
        setHeaderVisible(filterHeader, true, true);
    }

    /**
     * Hiding uses a negative top margin equal to the content height, so a 120-pixel header gets
     * topMargin -120 and slides out above its frame. The banner variant first looks inside
     * head_content. Missing views or other layout-param types are only logged.
     */
    void setHeaderVisible(ViewGroup group, boolean visible, boolean filterView) {
        try {
            ViewGroup targetGroup = group;
            if (!filterView) {
                targetGroup = (ViewGroup)group.findViewById(R.id.head_content);
            }
            View content = targetGroup.findViewById(R.id.head_view_content);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)content.getLayoutParams();
            if (visible) {
                lp.topMargin = 0;
            } else {
                lp.topMargin = - content.getHeight();
            }
            content.setLayoutParams(lp);
            content.requestLayout();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    void attachFilterView(View filterView, FrameLayout parent) {
        // The instanceof checks also reject null. When the view is already in this parent, nothing
        // changes; otherwise it is moved from its old parent and given a height of 40dp.
        if (filterView instanceof View && parent instanceof FrameLayout) {
            ViewParent viewParent = filterView.getParent();
            if (viewParent != parent) {
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup)viewParent).removeView(filterView);
                }
                parent.addView(filterView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dip2px(getBaseContext(), 40.0F)));
                parent.requestLayout();
            }
        }
    }

    /**
     * A new row and holder are inflated only when no recycled view is supplied; recycled rows keep
     * their tagged holder.
     */
    private View createItemView(View convertView) {
        View view = convertView;
        if (view == null) {
            view = View.inflate(getActivity2(), R.layout.house_list_item_0, null);
            HouseItemHolder holder = new HouseItemHolder(view);
            view.setTag(R.raw.tag_0, holder);
        }
        return view;
    }


    final void loadBanners() {
        // Any pending list request is cancelled before the loading indicator shows and the banner
        // request starts.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        loadingView.showLoading();
        FddApiClient.getInstance(getActivity2()).requestMetroBanner(new MetroBannerCallback(this));
    }

    private void loadData() {
        // Banners are fetched only while the banner view is empty; otherwise loading goes straight
        // to the filter menus.
        if (bannerView.isEmpty()) {
            loadBanners();
        } else {
            loadFilterMenus();
        }
    }

    final void loadFilterMenus() {
        loadingView.showLoading();
        // When the application holds no secondary menus, menuLoader fetches them; otherwise the
        // tabs are built from the cache and the list refreshes at once.
        if (CustomerApplication.getInstance().getSecondaryMenus() == null || CustomerApplication.getInstance().getSecondaryMenus().size() == 0) {
            menuLoader.start().load();
        } else {
            filterView.buildTabs(CustomerApplication.getInstance().getSecondaryMenus(), filterTags);
            refreshData();
        }
    }

    /**
     * Issues two parallel requests and stores each result in its own numbered slot. Each success
     * sets that slot's bit in loadedMask, and the menus are assembled only once the mask shows
     * both slots. Any failure cancels the outstanding request and calls onError.
     */
    class FilterMenuLoader {

        private Object[] results = new Object[2];
        private volatile int loadedMask = 0;
        private String requestTag = null;

        private class SlotCallback<T> extends Toolkit.EmptyApiCallback<T> {

            private int slot = 0;
            public SlotCallback(int slot) {
                this.slot = slot;
            }

            @Override
            public void onSuccess(T result, String resultCode, String baseResultJson) {
                super.onSuccess(result, resultCode, baseResultJson);
                results[slot] = result;
                // Slot 0 sets bit value 1 and slot 1 sets bit value 2, so the mask reaches 3 only
                // when both results have arrived.
                loadedMask |= (1 << slot);
                completeIfReady();
            }

            @Override
            public void onFailure(T result, String resultCode, String baseResultJson) {
                super.onFailure(result, resultCode, baseResultJson);
                if (!TextUtils.isEmpty(requestTag)) {
                    CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
                }
                FilterMenuLoader.this.onError();
            }
        }

        public FilterMenuLoader() {
        }

        public FilterMenuLoader start() {
            // start clears earlier results and the mask; loadFilterMenus always calls start before
            // load.
            results = new Object[3];
            loadedMask = 0;
            return this;
        }

        public void load() {
            loadedMask = 0;
            if (!TextUtils.isEmpty(requestTag)) {
                CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
            }
            if (results[0] != null && results[1] != null && results[2] != null)  {
                completeIfReady();
            } else {
                // Only slots without a stored result are requested, and both requests share
                // requestTag.
                if (results[0] == null) {
                    requestTag = FddApiClient.getInstance(getActivity2()).requestMetros(new SlotCallback<>(0));
                }
                if (results[1] == null) {
                    requestTag = FddApiClient.getInstance(getActivity2()).requestMetroMenus(new SlotCallback(1));
                }
            }
        }

        private void completeIfReady() {
            if (loadedMask == 3) {
                buildMenus(results);
            }
        }

        /**
         * The first entry is the slot-0 metro menu, given id "0" and key "location". From the
         * slot-1 list, only menus with at least one submenu are added, so three menus where one
         * has no submenus give a result of three entries.
         */
        public List<Menu> buildMenus(Object[] results) {
            List<Menu> metros = new ArrayList<>(2);
            Menu metro1 = (Menu)results[0];
            List<Menu> menus = (List<Menu>) results[1];
            metro1.setId("0");
            metro1.setSubMenuId();
            metro1.setKey("location");
            metros.add(metro1);
            if (menus != null) {
                for (Menu menu : menus) {
                    if (menu != null && menu.getSubmenus() != null && menu.getSubmenus().size() > 0) {
                        menu.setSubMenuId();
                        metros.add(menu);
                    }
                }
            }
            return metros;
        }

        public  void onError() {

        }
    }

    /**
     * loadFilterMenus drives this instance through start().load() whenever the application's
     * secondary menus are missing.
     */
    FilterMenuLoader menuLoader = new ConfiguredFilterMenuLoader(this);

}
