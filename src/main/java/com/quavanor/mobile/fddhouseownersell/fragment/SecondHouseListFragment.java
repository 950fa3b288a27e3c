/*
 * Shows the house listing as a paged, pull-to-refresh list in one of two modes. Default mode has a
 * banner, a filter tab bar and a collapsible header. Search mode covers one house id, with its own
 * header and row layouts. Loading runs as a chain of requests: banners when none are shown, then
 * either filter menus (default mode) or cell info and house types (search mode), then pages of
 * houses. The callback and retry classes in this package call back into the fragment's
 * package-private methods. listMode, filterQuery, houseId and the pending menu are shared state
 * that applySearch and onActivityResult reset before restarting the chain.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.location.BDLocation;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.holder.FilterHouseHolder;
import com.quavanor.mobile.fddhouseownersell.holder.HeadHolder;
import com.quavanor.mobile.fddhouseownersell.holder.HouseItemHolder;
import com.quavanor.mobile.fddhouseownersell.holder.HouseListItemHolder;
import com.quavanor.mobile.fddhouseownersell.dialog.HouseFilterDialog;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.fragment.support.RefreshListFragment;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.StreamUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.view.SelectView.SelectTabView;
import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;
import com.quavanor.mobile.fddhouseownersell.vo.Cell;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.quavanor.mobile.fddhouseownersell.vo.SearchHouseResultVo;
import com.quavanor.mobile.fddhouseownersell.widget.CycleBannerView;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SecondHouseListFragment extends RefreshListFragment<House> implements
        SelectTabView.OnTabConfirmListener {

    /**
     * Also names the cache file that holds the filterClosed flag.
     */
    private static final String TAG = "SecondHouseListFragment";

    public static final int TYPE_DEFAULT = 0; // 普通
    public static final int TYPE_SEARCH = 1; // 自带搜索

    /**
     * Tab titles passed to filterView.buildTabs together with the cached menus.
     */
    public static final String[] FILTER_TITLES = new String[]{"列表_筛选一", "列表_筛选二", "列表_筛选三",
            "列表_筛选四"};

    /**
     * Built once in bindViews and moved into the filter header by attachFilterView, so it outlives
     * header rebuilds.
     */
    SelectTabView filterView;

    /**
     * Cell info for search mode; null until CellCallback2 stores it, and cleared whenever a new
     * search is applied.
     */
    Cell cell;

    LocationManager locationManager = null;
    /**
     * Decides header layout, row layout, filter visibility and which path loadContent takes; a
     * change needs the headers rebuilt, as applySearch and onActivityResult do.
     */
    int listMode = TYPE_DEFAULT;
    /**
     * While true, each bindPageData call re-expands both headers.
     */
    boolean needsHeaderRefresh = true;

    /**
     * headView is the list header holding the banner; filterHeaderView sits beside the list in its
     * parent and holds the filter tab bar.
     */
    ViewGroup headView = null;
    ViewGroup filterHeaderView = null;

    private CycleBannerView bannerView = null;

    /**
     * Non-zero only in search mode; sent with the house list, cell info and house type requests.
     */
    private long houseId = 0;
    /**
     * Key of the selected metro filter menu, passed to default-mode row holders.
     */
    private String metroKey = null;
    /**
     * Concatenated &name=value pairs built by onConfirm; null means no filter.
     */
    String filterQuery = null;

    /**
     * selectedFilterIndex and filterMenus feed showFilterPopup, which opens only once filterMenus
     * is non-null.
     */
    int selectedFilterIndex = 0;
    List<Menu> filterMenus = null;
    /**
     * pendingMenuId stays non-zero until the id is found in the menus; pendingMenu then holds the
     * found menu, wrapped with its parents, until loadFilterMenus applies it as the initial tab
     * selection.
     */
    long pendingMenuId = 0;
    Menu pendingMenu = null;
    /**
     * True unless the stored filterClosed flag says otherwise; cleared by the first
     * showFilterAlertIfNeeded call.
     */
    private volatile Boolean showFilterAlert = true;
    String cachePath = null;
    /**
     * Tag of the last tagged request; loaders cancel requests under it before issuing their own,
     * so an older response in the chain is dropped.
     */
    public String requestTag = null;

    private View.OnClickListener closeClickListener = new FilterResetClickListener(this);

    /**
     * Restarts the list for a search result. Type 2 switches to search mode for that house id.
     * Type 4 keeps default mode and marks the id as a filter block to preselect, resolved now if
     * menus are cached or later by MenuCallback. A null item or any other type falls back to
     * default mode with no preselection.
     */
    public void applySearch(SearchHouseResultVo item) {
        listMode = TYPE_DEFAULT;
        cell = null;
        houseId = 0;
        if (item != null && item.getType() == 2) {
            houseId = item.getId();
            cell = null;
            listMode = TYPE_SEARCH;
        } else if (item != null && item.getType() == 4) {
            pendingMenuId = item.getId();
            List<Menu> menus = CustomerApplication.getInstance().getMenus();
            if (menus != null && menus.size() > 0) {
                pendingMenu = Toolkit.findMenuByBlockId(menus, pendingMenuId);
                if (pendingMenu != null) {
                    pendingMenu = Toolkit.wrapWithParents(pendingMenu);
                    pendingMenuId = 0;
                }
            }
        }
        metroKey = null;
        filterQuery = null;
        // refreshHelper is null until the list views are bound, so before that only the fields
        // change.
        if (null != refreshHelper) {
            filterView.refresh();
            filterView.dismissPopup();
            filterView.setVisibility(View.GONE);
            refreshHelper.setData(null);
            // Both headers are collapsed and rebuilt for the new listMode before loading, since
            // their layouts differ by mode.
            showHeaders0(headView, false, false);
            showHeaders0(filterHeaderView, false, true);
            resetHeaderViews();
            if (listMode == TYPE_DEFAULT) {
                filterView.setVisibility(View.VISIBLE);
            } else {
                filterView.setVisibility(View.GONE);
            }
            loadBannerOrContent();
        }
    }

    /**
     * Second step of the load chain, reached from loadBannerOrContent or BannerCallback: default
     * mode continues to the filter menus, search mode to the cell page.
     */
    final void loadContent() {
        if (listMode == TYPE_DEFAULT) {
            filterView.setVisibility(View.VISIBLE);
            loadFilterMenus();
        } else {
            filterView.setVisibility(View.GONE);
            loadCellPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.onEvent(this.getActivity(), "列表_页面进入");
    }

    /**
     * Same reset as applySearch, for request code 4098 with RESULT_OK; here refreshHelper is not
     * checked, and data must be non-null because its extra is read directly. Other results only
     * reach super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4098 && resultCode == Activity.RESULT_OK) {
            listMode = TYPE_DEFAULT;
            SearchHouseResultVo item = (SearchHouseResultVo) data.getSerializableExtra("item");
            cell = null;
            houseId = 0;
            if (item != null && item.getType() == 2) {
                houseId = item.getId();
                cell = null;
                listMode = TYPE_SEARCH;
            } else if (item != null && item.getType() == 4) {
                pendingMenuId = item.getId();
                List<Menu> menus = CustomerApplication.getInstance().getMenus();
                if (menus != null && menus.size() > 0) {
                    pendingMenu = Toolkit.findMenuByBlockId(menus, pendingMenuId);
                    if (pendingMenu != null) {
                        pendingMenu = Toolkit.wrapWithParents(pendingMenu);
                        pendingMenuId = 0;
                    }
                }
            }
            metroKey = null;
            filterQuery = null;
            refreshHelper.setData(null);

            filterView.refresh();
            filterView.dismissPopup();
            filterView.setVisibility(View.GONE);
            showHeaders0(headView, false, false);
            showHeaders0(filterHeaderView, false, true);
            resetHeaderViews();
            if (listMode == TYPE_DEFAULT) {
                filterView.setVisibility(View.VISIBLE);
            } else {
                filterView.setVisibility(View.GONE);
            }
            loadBannerOrContent();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_house_list;
    }

    /**
     * filterView is built only when null, so the same instance and its popup listener are kept if
     * the views are bound again.
     */
    @Override
    public void bindViews() {
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        super.bindViews();
        initRefreshView();
        if (null == filterView) {
            filterView = new SelectTabView(this.getActivity());
            filterView.setBackgroundResource(R.drawable.bg_divider_2);
            filterView.setGravity(Gravity.CENTER_VERTICAL);
            filterView.setTabViewType(1);
            filterView.setPopWinStateChangeListerner(new PopupStateListener(this));
        }
        refreshLayout.getContentListView().setOnItemClickListener(new HouseItemClickListener(this));
        cachePath = getContext().getCacheDir() + "/" + TAG;
        // The flag lives in a file like <cacheDir>/SecondHouseListFragmentfilterClosed; a null
        // read leaves the filter alert enabled.
        Boolean closed = (Boolean) StreamUtils.readObjectFromFile(cachePath + "filterClosed");
        showFilterAlert = !(closed == null ? false : closed);
    }

    /**
     * Wires tab confirmation to onConfirm and starts the load chain for the current mode.
     */
    @Override
    public void initData() {
        super.initData();
        filterView.setmOnConfirmListener(this);
        if (listMode == TYPE_DEFAULT) {
            filterView.setVisibility(View.VISIBLE);
        } else {
            filterView.setVisibility(View.GONE);
        }
        loadBannerOrContent();
    }

    /**
     * Every page fetch through this override goes to requestHouseList; args are ignored.
     */
    @Override
    public void ensureNetwork(Object... args) {
        requestHouseList();
    }

    /**
     * Both popups are dismissed on any visibility change, and the tab bar's state is refreshed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        Toolkit.dismissPopup(filterPopup);
        super.onHiddenChanged(hidden);
        if (null != filterView) {
            filterView.dismissPopup();
            filterView.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Toolkit.dismissPopup(filterPopup);
    }

    /**
     * Builds both headers from scratch; the old ones are removed first so repeated calls don't
     * stack them. The banner header becomes a non-selectable list header, while the filter header
     * is added to the list's parent, so it is not a list row.
     */
    private void setupListHeader(ListView contentListView) {
        ViewGroup contentLayout = (ViewGroup) contentListView.getParent();
        contentLayout.removeView(filterHeaderView);
        contentListView.removeHeaderView(headView);
        headView = createHeader(null, false);
        filterHeaderView = createHeader(null, true);
        filterHeaderView.setTag("DRAG");
        bannerView = (CycleBannerView) headView.findViewById(R.id.cycle_banner_view);
        ViewGroup.LayoutParams banLP = bannerView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The banner spans the screen width with height 26.67% of it, e.g. 1080 px wide gives
        // (int) 288.036 = 288 px.
        banLP.width = dm.widthPixels;
        banLP.height = (int) (dm.widthPixels * 0.2667f);
        bannerView.setLayoutParams(banLP);
        attachFilterView(filterView, (FrameLayout) filterHeaderView.findViewById(R.id.filter_menu_content));
        contentListView.addHeaderView(headView, null, false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(filterHeaderView, lp);
    }

    /**
     * Headers and the scroll listener are set before super.initRefreshLayout; headerView is the
     * loading controller that the loaders and callbacks here use for loading and failure states.
     */
    @Override
    protected void initRefreshLayout(RefreshLayout refreshLayout) {
        View emptyView = refreshLayout.findViewById(R.id.list_empty);
        emptyView.setTag("DRAG");
        refreshLayout.getContentListView().setEmptyView(emptyView);
        setupListHeader(this.refreshLayout.getContentListView());
        this.refreshLayout.setTargetOnScrollListener(new FilterMenuScrollListener(this));
        super.initRefreshLayout(refreshLayout);
        refreshLayout.setLoadingMoreEnable(true);
        headerView = new LoadingController(this.getFragmentManager(),
                R.id.container_layout, refreshTask);
    }

    @Override
    public void initRefreshView() {
        super.initRefreshView();
        if (null != refreshHelper) {
            View emptyView = View.inflate(getActivity(), R.layout.view_list_empty_0, null);
            refreshHelper.setEmptyView(emptyView);
        }
    }

    /**
     * If the bound data leaves the helper empty, filterHeaderView is shown so the filters stay
     * reachable on an empty result.
     */
    @Override
    public void bindPageData(List<House> items) {
        super.bindPageData(items);
        if (refreshHelper.getCount() == 0) {
            filterHeaderView.setVisibility(View.VISIBLE);
        }
        if (needsHeaderRefresh) {
            showHeaders();
        }
    }

    /**
     * A row whose binding throws keeps its children hidden and the error is reported, so one bad
     * house doesn't break the list; the holder cast relies on getItemView matching the mode.
     */
    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        convertView = getItemView(convertView);
        try {
            Toolkit.setChildrenVisibility(convertView, View.VISIBLE);
            House house = refreshHelper.getItem(position);
            if (listMode == TYPE_DEFAULT) {
                HouseItemHolder holder = (HouseItemHolder) convertView.getTag(R.raw.tag_0);
                holder.bind(house, metroKey);
            } else {
                HouseListItemHolder holder = (HouseListItemHolder) convertView.getTag(R.raw.tag_0);
                holder.bind(house);
            }
        } catch (Exception ex) {
            Toolkit.setChildrenVisibility(convertView, View.GONE);
            Logger.reportException(ex, false);
        }
        return convertView;
    }

    /**
     * Shows the filter dialog at most once per fragment instance: the flag is cleared even when
     * nothing is shown, e.g. in search mode.
     */
    final void showFilterAlertIfNeeded() {
        if (showFilterAlert && listMode == TYPE_DEFAULT) {
            HouseFilterDialog.showFilter(this.getFragmentManager(), "filter_alert").
                    setCloseListener(new FilterCloseClickListener(this)).
                    setFilterListener(new FilterInitCallback(this)).
                    show(this.getFragmentManager(), "filter_alert");
        }
        showFilterAlert = false;
    }

    /**
     * Turns the confirmed tab menus into filterQuery. Each menu value is split on & and each piece
     * on =. Only pieces with exactly one = are kept, with the value URL-encoded in UTF-8. E.g.
     * "area=3&name=a b" gives "&area=3&name=a+b", while "flag" or "a=b=c" are dropped.
     */
    @Override
    public void onConfirm(List<Menu> list) {
        metroKey = null;
        StringBuffer buffer = new StringBuffer();
        boolean hasLocation = false;
        for (Menu menu : list) {
            // Records whether any selected menu needs location; coordinates are appended once,
            // after all menus.
            if (menu.isRequireLocation() && !hasLocation) {
                hasLocation = true;
            }
            // getValue() must not be null, since this split runs outside the try block.
            String[] values = menu.getValue().split("&");
            for (String value : values) {
                String[] pair = value.split("=");
                try {
                    if (pair.length == 2) {
                        pair[1] = URLEncoder.encode(pair[1], "UTF-8");
                        buffer.append("&").append(pair[0]).append("=").append(pair[1]);
                    }
                    // This check runs for every piece, so the last menu in the list whose key
                    // starts with location.metro sets metroKey.
                    if (!TextUtils.isEmpty(menu.getKey()) && menu.getKey().startsWith("location.metro")) {
                        metroKey = menu.getKey();
                    }
                } catch (Exception ex) {
                    Logger.logException(ex);
                }
            }
        }
        if (hasLocation) {
            BDLocation loc = CustomerApplication.getInstance().getLocation();
            if (loc != null) {
                try {
                    // %f gives six decimals, e.g. latitude 31.2 becomes lat=31.200000; with no
                    // known location the coordinates are left out.
                    buffer.append(String.format("&lat=%f&lng=%f", loc.getLatitude(), loc.getLongitude()));
                } catch (Exception ex) {
                    Logger.logException(ex);
                }
            }
        }
        filterQuery = buffer.toString();
        // Makes the next page bind re-expand the headers.
        needsHeaderRefresh = true;
        refreshData();
        Toolkit.reportMenuEvents(this.getActivity(), "列表_筛选", list);
    }

    /**
     * pageOffset 0 marks a first-page load: it refreshes a stale location and logs the refresh
     * event, while other offsets log the load-more event. The returned tag is kept so the next
     * request or onDestroyView can cancel this one.
     */
    public void requestHouseList() {
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        if (pageOffset == 0) {
            CustomerApplication.getInstance().refreshLocationIfStale();
            AnalyticsUtils.onEvent(this.getActivity(), "列表_下拉刷新");
        } else {
            AnalyticsUtils.onEvent(this.getActivity(), "列表_加载更多");
        }
        requestTag = FddApiClient.getInstance(getActivity()).requestHouseList(
                houseId, CustomerApplication.getInstance().getCityId(),
                getPageOffset(), getPageSize(), filterQuery,
                new HouseResultCallback2(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the tagged request keeps its response from being delivered after the views
        // are gone.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
    }

    /**
     * Rebuilds header contents in place for the current listMode; headView and filterHeaderView
     * keep their identity, so they stay where setupListHeader attached them. It does nothing
     * before setupListHeader has run. The tab bar is reattached because its old container was
     * removed.
     */
    private void resetHeaderViews() {
        if (null == headView || null == filterHeaderView) {
            return;
        }
        ViewGroup headTargetLayout = (ViewGroup) headView.findViewById(R.id.head_content);
        headTargetLayout.removeAllViews();
        filterHeaderView.removeAllViews();
        createHeader(headView, false);
        createHeader(filterHeaderView, true);
        attachFilterView(filterView, (FrameLayout) filterHeaderView.findViewById(R.id.filter_menu_content));
        headView.requestLayout();
        filterHeaderView.requestLayout();
    }

    /**
     * Inflates the header block for the current mode and places it. With a target, the block goes
     * into it (into its head_content unless filterView is true) and the block is returned. With no
     * target, a non-filter block is wrapped in a new activity_house_list_head view, which is
     * returned, while a filter block is returned bare. Here filterView is the boolean parameter,
     * not the field.
     */
    private ViewGroup createHeader(ViewGroup target, boolean filterView) {
        View headViewBlock;
        Object holder;
        if (listMode == TYPE_DEFAULT) {
            headViewBlock = View.inflate(getActivity(), R.layout.house_list_item_0_head, null);
            holder = new HeadHolder((ViewGroup) headViewBlock);
            View closeView = headViewBlock.findViewById(R.id.close_view);
            // Only the default-mode header has a close control, and it uses the shared
            // closeClickListener.
            closeView.setOnClickListener(closeClickListener);
        } else {
            headViewBlock = View.inflate(getActivity(), R.layout.house_list_item_1_head, null);
            holder = new FilterHouseHolder((ViewGroup) headViewBlock);
        }
        // without a target the filter header is the block itself
        ViewGroup realTarget = (ViewGroup) headViewBlock;
        if (target != null) {
            target.setTag(R.raw.tag_0, holder);
            if (!filterView) {
                target = (ViewGroup) target.findViewById(R.id.head_content);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            target.addView(headViewBlock, lp);
        } else if (!filterView) {
            target = (ViewGroup) View.inflate(getActivity(), R.layout.activity_house_list_head, null);
            ViewGroup targetLayout = (ViewGroup) target.findViewById(R.id.head_content);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            targetLayout.addView(headViewBlock, lp);
            realTarget = target;
        }
        realTarget.setTag(R.raw.tag_0, holder);
        return realTarget;
    }

    private void showHeaders() {
        showHeaders0(headView, true, false);
        showHeaders0(filterHeaderView, true, true);
    }

    /**
     * Expands or collapses a header through its top margin, in default mode only. With noPlus
     * false the lookup first steps into head_content, as headView needs. Collapsing uses the
     * measured height, e.g. 120 px gives topMargin -120, pulling it out of view; before layout the
     * height is 0 and nothing moves. Errors are logged, not thrown.
     */
    void showHeaders0(ViewGroup headView, boolean show, boolean noPlus) {
        int type = listMode;
        try {
            if (type == TYPE_DEFAULT) {
                if (!noPlus) {
                    headView = (ViewGroup) headView.findViewById(R.id.head_content);
                }
                View item = headView.findViewById(R.id.head_view_content);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) item.getLayoutParams();
                if (show) {
                    lp.topMargin = 0;
                } else {
                    lp.topMargin = -item.getHeight();
                }
                item.setLayoutParams(lp);
                item.requestLayout();
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    /**
     * Moves the tab bar into filterLayout at 40 dp height, in default mode only; the instanceof
     * checks also reject null.
     */
    void attachFilterView(View filterView, FrameLayout filterLayout) {
        int type = listMode;
        if (type == TYPE_DEFAULT && filterView instanceof View && filterLayout instanceof FrameLayout) {
            ViewParent filterParent = filterView.getParent();
            if (filterParent != filterLayout) {
                // Android refuses to add a view that still has a parent, so it is detached first;
                // if it is already in filterLayout nothing changes.
                if (filterParent instanceof ViewGroup) {
                    ViewGroup filterParentGroup = (ViewGroup) filterParent;
                    filterParentGroup.removeView(filterView);
                }
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        AppUtils.dpToPx(getContext(), 40.0F));
                filterLayout.addView(filterView, lp);
                filterLayout.requestLayout();
            }
        }
    }

    /**
     * Recycled rows built for the other mode are dropped, e.g. a row tagged 0 reaching search mode
     * is replaced by a fresh house_list_item_1 row, which keeps the holder cast in createItemView
     * valid.
     */
    private View getItemView(View convertView) {
        // tag_1 holds the list mode the recycled view was built for
        if (convertView != null && !Integer.valueOf(listMode).equals(convertView.getTag(R.raw.tag_1))) {
            convertView = null;
        }
        if (convertView == null) {
            int type = listMode;
            if (type == TYPE_DEFAULT) {
                convertView = View.inflate(this.getActivity(), R.layout.house_list_item_0, null);
                HouseItemHolder holder = new HouseItemHolder(convertView);
                convertView.setTag(R.raw.tag_0, holder);
            } else {
                convertView = View.inflate(this.getActivity(), R.layout.house_list_item_1, null);
                HouseListItemHolder holder = new HouseListItemHolder(convertView);
                convertView.setTag(R.raw.tag_0, holder);
            }
            convertView.setTag(R.raw.tag_1, listMode);
        }
        return convertView;
    }

    /**
     * Full-screen popup from showFilterPopup; dismissed on pause and on visibility changes.
     */
    PopupWindow filterPopup = null;
    private View.OnClickListener filterItemListener = new MenuItemClickListener(this);

    /**
     * Toggles the popup: a call while it is showing, or any call while the fragment is hidden,
     * dismisses it. Otherwise a new popup is built, but only once filterMenus is loaded.
     */
    public void showFilterPopup(View parent) {
        if (isHidden() || (null != filterPopup && filterPopup.isShowing())) {
            Toolkit.dismissPopup(filterPopup);
        } else if (filterMenus != null) {
            View popView = View.inflate(getActivity(), R.layout.pop_house_list_filter, null);
            popView.setOnTouchListener(new FilterTouchListener(this));
            filterPopup = new PopupWindow(popView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            filterPopup.setAnimationStyle(android.R.style.Animation_Activity);
            // A PopupWindow needs a background drawable for outside touches to dismiss it; 0 makes
            // that background fully transparent.
            filterPopup.setBackgroundDrawable(new ColorDrawable(0));
            filterPopup.setOutsideTouchable(true);
            LinearLayout contentLayout = (LinearLayout) popView.findViewById(R.id.pop_content_layout);
            Toolkit.fillMenuItems(contentLayout, filterMenus, selectedFilterIndex, filterItemListener);
            filterPopup.showAsDropDown(parent, 0, 0);
        }
    }

    /**
     * Tags each banner with the analytics point name before handing the list to bannerView; a null
     * list is passed on unchanged.
     */
    void setBanners(List<BannerVo> banners) {
        if (banners != null) {
            for (BannerVo banner : banners) {
                banner.setUemngPointName("列表_banner");
            }
        }
        bannerView.setBanners(banners);
    }

    /**
     * Banners are requested only while bannerView has none; once banners are shown, reloads go
     * straight to loadContent.
     */
    private void loadBannerOrContent() {
        if (bannerView.isEmpty()) {
            loadEsfList();
        } else {
            loadContent();
        }
    }

    /**
     * Requests the esf_list banners; BannerCallback then calls setBanners and loadContent, or sets
     * this method as the retry action.
     */
    final void loadEsfList() {
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        headerView.showLoading();
        FddApiClient.getInstance(getActivity()).requestBannersByType("esf_list",
                new BannerCallback(this));

    }

    /**
     * With no cached menus it requests them, and MenuCallback calls back here once they are
     * cached. With menus cached, a pending preselected menu is applied once and cleared before the
     * tabs are built, then the list is refreshed.
     */
    final void loadFilterMenus() {
        headerView.showLoading();
        if (CustomerApplication.getInstance().getMenus() == null
                || CustomerApplication.getInstance().getMenus().size() == 0) {
            loadDefaultMenus();
        } else {
            if (pendingMenu != null) {
                List<Menu> menus = new ArrayList<Menu>();
                menus.add(pendingMenu);
                filterView.setInitSelect(menus);
                pendingMenu = null;
            }
            filterView.buildTabs(CustomerApplication.getInstance().getMenus(), FILTER_TITLES);
            refreshData();
        }
    }

    /**
     * Requests the current city's default filter menus, handled by MenuCallback.
     */
    final void loadDefaultMenus() {
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        headerView.showLoading();
        requestTag = FddApiClient.getInstance(getActivity()).requestFilterMenu(
                (long) CustomerApplication.getInstance().getCityId(), "default",
                (ApiCallback) new MenuCallback(this));
    }

    /**
     * Search-mode step that reuses the stored cell, or fetches it first through CellCallback2.
     */
    private void loadCellPage() {
        if (cell != null) {
            refreshData();
        } else {
            requestCellInfo();
        }
    }

    final void requestCellInfo() {
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        requestTag = FddApiClient.getInstance(getActivity())
                .requestCellInfo(houseId, new CellCallback2(this));
    }

    /**
     * Requests the house types for houseId, with the response going to MenuLoadCallback.
     */
    final void requestCellList() {
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        headerView.showLoading();
        FddApiClient.getInstance(getActivity()).requestPopupHouseTypes(houseId, new MenuLoadCallback(this));
    }

    /**
     * Retry actions for headerView; BannerCallback, MenuCallback and CellCallback2 set the first
     * three on failure.
     */
    Runnable retryEsfList = new EsfListRetryTask(this);
    Runnable retryDefaultMenus = new DefaultMenuRetryTask(this);
    Runnable retryCell = new CellRetryTask(this);
    Runnable retryCellList = new CellListRetryTask(this);
}
