/*
 * Drives a paged house list through a chain of requests: loadData fetches banners while none are
 * shown, loadFilters loads the filter menus in mode 0 or the community and its room menus in mode
 * 1, and loadHouses requests a page, also serving checkNetwork. Each step calls FddApiClient with
 * a callback class built with this activity, and stores the returned tag in requestTag so
 * cancelRequest and onDestroy can drop the request in flight. The list carries two copies of the
 * header block: headerView scrolls as a list header and holds the banner, filterHeaderView is
 * pinned beside the list, and the single SelectTabView moves between them as the list scrolls. The
 * filter tabs (onConfirm), the room popup and a search pick (onActivityResult) each change the
 * query state and reload.
 */
package com.quavanor.mobile.fddhouseownersell.activity.houseList;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.RefreshListActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.holder.FilterHouseHolder;
import com.quavanor.mobile.fddhouseownersell.holder.HeadHolder;
import com.quavanor.mobile.fddhouseownersell.holder.HouseItemHolder;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.utils.ViewMeasureScrollUtil;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.view.SelectView.SelectTabView;
import com.quavanor.mobile.fddhouseownersell.vo.BaseVo;
import com.quavanor.mobile.fddhouseownersell.vo.Cell;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.quavanor.mobile.fddhouseownersell.vo.SearchHouseResultVo;
import com.quavanor.mobile.fddhouseownersell.widget.CycleBannerView;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表 (also school-district lists): a house list configured by the intent. Extras: "title",
 * "type" (menu and banner type, "default" when absent), "filter" (a fixed query added to every
 * request, such as "tag=学区房"), "menu_id" (a block menu to preselect), and "cell_id",
 * "cell_name", "room" to open on one community. Mode 0 lists with the filter tabs; mode 1 lists
 * one community with a room filter.
 */
public class ConfiguredHouseListActivity extends RefreshListActivity<House> implements SelectTabView.OnTabConfirmListener {

    /**
     * Passed together with the menus to SelectTabView.buildTabs by loadMenuFilters.
     */
    static final String[] filterTags = {"活动列表_筛选一", "活动列表_筛选二", "活动列表_筛选三", "活动列表_筛选四"};

    /**
     * List parameters taken from the intent; the cell fields change with the community search.
     */
    public static class Params extends BaseVo {
        /**
         * readParams overwrites this only with a non-empty extra, so an empty "type" also ends up
         * as "default".
         */
        private String menuType = "default";
        /**
         * Appended after the tab filter in mode 0 only; mode 1 requests do not send it.
         */
        private String filter;
        private long cellId;
        private String cellName;
        /**
         * Set back to null whenever a room is picked or a search result arrives.
         */
        private String room;

        public String getMenuType() {
            return menuType;
        }

        public void setMenuType(String menuType) {
            this.menuType = menuType;
        }

        public String getFilter() {
            return filter;
        }

        public void setFilter(String filter) {
            this.filter = filter;
        }

        public long getCellId() {
            return cellId;
        }

        public void setCellId(long cellId) {
            this.cellId = cellId;
        }

        public String getCellName() {
            return cellName;
        }

        public void setCellName(String cellName) {
            this.cellName = cellName;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }
    }

    Params params = new Params();
    /**
     * 0 lists without a community; any other value lists the community cellId.
     */
    int mode = 0;
    /**
     * Stays 0 in mode 0; loadHouses sends 0 instead of it outside mode 1 in any case.
     */
    long cellId = 0L;
    /**
     * Reset to null on each search pick; loadCellDetail reads its name when no community name is
     * known yet.
     */
    Cell cell = null;
    /**
     * Block menu id waiting to be preselected; 0 means none.
     */
    long menuId = 0L;
    /**
     * Used once by loadMenuFilters and then cleared, so later tab builds do not select it again.
     */
    Menu selectedMenu = null;
    /**
     * Room menus of the community and the chosen one; query is the chosen menu's value.
     */
    List<Menu> menus = null;
    /**
     * Row 0 is the no-filter row and goes with a null query.
     */
    int menuPosition = 0;
    String query = null;
    /**
     * Filter built from the tabs in mode 0.
     */
    private String filterQuery = null;
    /**
     * Key of a confirmed menu starting with location.metro, reset on every confirm; mode 0 rows
     * receive it when bound.
     */
    private String locationKey = null;
    /**
     * While true, each data load shows the mode 0 header contents again; the close button clears
     * it, and onConfirm and refreshHouses set it back.
     */
    boolean headerVisible = true;

    SelectTabView filterView;
    ViewGroup headerView = null;
    ViewGroup filterHeaderView = null;
    CycleBannerView bannerView = null;
    TextView cellNameText;
    View clearButton;
    /**
     * Kept so a second tap, onPause and refreshHouses can dismiss the room popup.
     */
    PopupWindow popupWindow = null;
    /**
     * Each loader overwrites this, so only the latest request can be cancelled.
     */
    public String requestTag = null;

    Runnable headerRefreshTask = new ConfiguredRefreshRunnable(this);
    Runnable filterRefreshTask = new ConfiguredReloadRunnable(this);
    Runnable cellRetryTask = new ConfiguredLoadRunnable(this);
    Runnable cellRefreshTask = new ConfiguredCellRunnable(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_configured_house_list;
    }

    @Override
    public void bindViews() {
        // Read first, so mode and the community are set before any view that depends on them is
        // built.
        readParams(getIntent());
        super.bindViews();
        String title = getIntent().getStringExtra("title");
        super.setTitle(TextUtils.isEmpty(title) ? "活动列表" : title);
        // Created only once; a later bindViews keeps the same tab view and its menus.
        if (filterView == null) {
            filterView = new SelectTabView(getActivity2());
            filterView.setBackgroundResource(R.drawable.bg_divider_2);
            filterView.setGravity(Gravity.CENTER_VERTICAL);
            filterView.setTabViewType(1);
        }
        cellNameText = (TextView) findViewById(R.id.tv_search);
        clearButton = findViewById(R.id.iv_search_close);
        findViewById(R.id.ll_search).setOnClickListener(new ConfiguredSearchClickListener(this));
        clearButton.setOnClickListener(new ConfiguredClearSearchClickListener(this));
        showCellName();
        // The item listener is attached after initRefreshLayout, which has to have created
        // refreshLayout.
        initRefreshLayout();
        refreshLayout.getContentListView().setOnItemClickListener(new ConfiguredHouseClickListener(this));
    }

    private void readParams(Intent intent) {
        if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
            params.setMenuType(intent.getStringExtra("type"));
        }
        params.setFilter(intent.getStringExtra("filter"));
        menuId = intent.getLongExtra("menu_id", 0L);
        cellId = intent.getLongExtra("cell_id", 0L);
        if (cellId != 0L) {
            mode = 1;
            params.setCellId(cellId);
            params.setCellName(intent.getStringExtra("cell_name"));
            params.setRoom(intent.getStringExtra("room"));
        }
    }

    private void showCellName() {
        cellNameText.setText(params.getCellName());
        // The clear button shows only while a name is set, whether it came from the intent, a
        // search pick or loadCellDetail.
        clearButton.setVisibility(TextUtils.isEmpty(params.getCellName()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        if (refreshHelper != null) {
            refreshHelper.setEmptyView(View.inflate(getActivity2(), R.layout.view_list_empty_0, null));
        }
    }

    @Override
    protected void setupRefreshLayout(RefreshLayout layout) {
        super.setupRefreshLayout(layout);
        View emptyView = layout.findViewById(R.id.list_empty);
        // Tagged "DRAG", like the pinned filter header.
        emptyView.setTag("DRAG");
        layout.getContentListView().setEmptyView(emptyView);
        // The headers are built here, so headerView, filterHeaderView and bannerView stay null
        // until the refresh layout is set up; the scroll listener and loadData rely on them.
        setupListHeaders(layout.getContentListView());
        layout.setTargetOnScrollListener(new Toolkit.EmptyScrollListener() {
            private Rect visibleRect = new Rect();

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Once the list header scrolls out of sight, the pinned copy takes the filter bar.
                headerView.getLocalVisibleRect(visibleRect);
                // covered is true once less of headerView is on screen than the pinned header's
                // height: with a 120px pinned header and 80px of headerView showing while the list
                // can scroll up, the bar moves to the pinned copy, which turns visible; with the
                // whole header back in view the bar returns and the pinned copy turns invisible
                // but keeps its space.
                boolean covered = visibleRect.height() < filterHeaderView.getMeasuredHeight();
                if ((covered && ViewMeasureScrollUtil.canScrollUp(view)) || firstVisibleItem > 0) {
                    showPopWindow(filterView, (FrameLayout) filterHeaderView.findViewById(R.id.filter_menu_content));
                    filterHeaderView.setVisibility(View.VISIBLE);
                } else {
                    showPopWindow(filterView, (FrameLayout) headerView.findViewById(R.id.filter_menu_content));
                    filterHeaderView.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Loading and failure screens go into container_layout, and their retry runs refreshTask.
        loadingView = new LoadingController(getSupportFragmentManager(), R.id.container_layout, refreshTask);
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        filterView.setmOnConfirmListener(this);
        // The load chain starts only once the content view is ready and the tab listener is set.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.onEvent(getActivity2(), "活动列表_页面进入");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The room popup closes when the screen pauses, so it is not left open over a hidden
        // window.
        Toolkit.dismissPopup(popupWindow);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
    }

    /**
     * A community picked in the search (type 2) switches to mode 1; a block (type 4) stays in mode
     * 0 and is preselected in the filter tabs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of request code 30770 that carry an item are handled; anything else, a
        // cancelled search included, leaves the list as it is.
        if (requestCode != 30770 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        SearchHouseResultVo item = (SearchHouseResultVo) data.getSerializableExtra("item");
        if (item == null) {
            return;
        }
        // The community id and name come from the item; cell, room position and query are reset so
        // the old community's room filter is not carried over, then refreshHouses rebuilds the
        // headers for mode 1 and reloads from the community.
        if (item.getType() == 2) {
            mode = 1;
            cellId = item.getId();
            cell = null;
            menuPosition = 0;
            query = null;
            params.setCellId(cellId);
            params.setCellName(item.getName());
            params.setRoom(null);
            showCellName();
            refreshHouses();
        } else if (item.getType() == 4) {
            mode = 0;
            cellId = 0L;
            cell = null;
            params.setCellId(0L);
            params.setCellName(item.getName());
            params.setRoom(null);
            menuId = item.getId();
            showCellName();
            resetHeaderViews();
            loadFilters();
        }
    }

    @Override
    public void checkNetwork(Object... args) {
        // Every call just requests the current page; the arguments are not used.
        loadHouses();
    }

    @Override
    public void onDataLoaded(List<House> data) {
        super.onDataLoaded(data);
        // With no rows the pinned header stays visible, so the filters can still be changed.
        if (refreshHelper.getCount() == 0) {
            filterHeaderView.setVisibility(View.VISIBLE);
        }
        // Only mode 0 headers react, since showHeader returns for other modes; while headerVisible
        // is false a closed header stays closed.
        if (headerVisible) {
            showHeader(headerView, true, false);
            showHeader(filterHeaderView, true, true);
        }
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        // tag_1 holds the mode the recycled row was built for.
        if (convertView != null && !Integer.valueOf(mode).equals(convertView.getTag(R.raw.tag_1))) {
            // A row built for the other mode's layout is discarded and inflated again below.
            convertView = null;
        }
        if (convertView == null) {
            convertView = View.inflate(getActivity2(), mode == 0 ? R.layout.house_list_item_0 : R.layout.house_list_item_1, null);
            convertView.setTag(R.raw.tag_0, new HouseItemHolder(convertView));
            convertView.setTag(R.raw.tag_1, mode);
        }
        try {
            // Children are made visible first because a row that failed to bind earlier had them
            // hidden; a binding failure hides them again, leaving a blank row, and is logged.
            Toolkit.setChildrenVisibility(convertView, View.VISIBLE);
            HouseItemHolder holder = (HouseItemHolder) convertView.getTag(R.raw.tag_0);
            if (mode == 0) {
                holder.bind(refreshHelper.getItem(position), locationKey);
            } else {
                holder.bind(refreshHelper.getItem(position));
            }
        } catch (Exception e) {
            Toolkit.setChildrenVisibility(convertView, View.GONE);
            Logger.reportException(e, false);
        }
        return convertView;
    }

    @Override
    public void onConfirm(List<Menu> list) {
        locationKey = null;
        StringBuffer buffer = new StringBuffer();
        boolean needLocation = false;
        for (Menu menu : list) {
            if (menu.isRequireLocation()) {
                needLocation = true;
            }
            // For example a value "area=50 80&sort&a=b=c" adds only "&area=50+80": "sort" has one
            // part, "a=b=c" has three, and the space is encoded as "+".
            for (String value : menu.getValue().split("&")) {
                String[] pair = value.split("=");
                try {
                    // Only "name=value" pieces are kept, with the value URL-encoded.
                    if (pair.length == 2) {
                        buffer.append("&").append(pair[0]).append("=").append(URLEncoder.encode(pair[1], "UTF-8"));
                    }
                    // Checked once per piece, so any menu whose key starts with location.metro
                    // sets it, and the last such menu wins.
                    if (!TextUtils.isEmpty(menu.getKey()) && menu.getKey().startsWith("location.metro")) {
                        locationKey = menu.getKey();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
        // Coordinates are added only if some menu needs location and a fix exists, as six-decimal
        // values such as "&lat=30.500000&lng=120.250000"; without a fix the filter goes out
        // without them.
        if (needLocation) {
            BDLocation location = CustomerApplication.getInstance().getLocation();
            if (location != null) {
                buffer.append(String.format("&lat=%f&lng=%f", location.getLatitude(), location.getLongitude()));
            }
        }
        filterQuery = buffer.toString();
        // Confirming reopens the headers on the following loads before refreshing.
        headerVisible = true;
        refreshData();
        Toolkit.reportMenuEvents(getActivity2(), "活动列表_筛选", list);
    }

    // ---------------------------------------- loading chain ----------------------------------------

    /**
     * Banners are fetched only while none are shown; after that the chain starts at the filters.
     */
    final void loadData() {
        if (bannerView.isEmpty()) {
            loadBanners();
        } else {
            loadFilters();
        }
    }

    final void loadBanners() {
        cancelRequest();
        loadingView.showLoading();
        requestTag = FddApiClient.getInstance(getActivity2()).requestBannersByType(params.getMenuType(), new ConfiguredBannerCallback(this));
    }

    /**
     * Mode 0 loads the filter menus of the menu type; mode 1 loads the community first.
     */
    final void loadFilters() {
        if (mode == 0) {
            filterView.setVisibility(View.VISIBLE);
            // Menus are cached app-wide under the menu type string, so pages of one type share
            // them. A cache hit is used only when no block waits to be preselected: type "default"
            // cached with four menus and menuId 0 builds the tabs at once, while menuId 12 fetches
            // the menus again.
            List<Menu> cached = (List<Menu>) CustomerApplication.getInstance().getAttribute(params.getMenuType());
            if (cached != null && cached.size() > 0 && menuId == 0L) {
                loadMenuFilters();
            } else {
                cancelRequest();
                loadingView.showLoading();
                requestTag = FddApiClient.getInstance(getActivity2()).requestFilterMenu(
                        CustomerApplication.getInstance().getCityId(), params.getMenuType(), new ConfiguredMenuCallback(this));
            }
        } else {
            filterView.setVisibility(View.GONE);
            loadCellInfo();
        }
    }

    /**
     * Builds the tabs from the menus shared under the menu type, with any pending preselection.
     */
    final void loadMenuFilters() {
        // The preselection is handed to the tabs before they are built, then cleared, so it
        // applies to this build only.
        if (selectedMenu != null) {
            List<Menu> initSelect = new ArrayList<Menu>();
            initSelect.add(selectedMenu);
            filterView.setInitSelect(initSelect);
            selectedMenu = null;
        }
        filterView.buildTabs((List<Menu>) CustomerApplication.getInstance().getAttribute(params.getMenuType()), filterTags);
        refreshData();
    }

    final void loadCellInfo() {
        cancelRequest();
        loadingView.showLoading();
        requestTag = FddApiClient.getInstance(getActivity2()).requestCellInfo(cellId, new ConfiguredCellCallback(this));
    }

    /**
     * Loads the room menus of the community; ConfiguredRoomFilterCallback then loads the houses.
     */
    final void loadCellDetail() {
        // The community's own name fills the search box only when no name came from the intent or
        // a search pick.
        if (cell != null && TextUtils.isEmpty(params.getCellName())) {
            params.setCellName(cell.getName());
            showCellName();
        }
        loadingView.showLoading();
        requestTag = FddApiClient.getInstance(getActivity2()).requestPopupHouseTypes(cellId, new ConfiguredRoomFilterCallback(this));
    }

    /**
     * Rebuilds the headers for the current mode and loads again from its first step.
     */
    final void refreshHouses() {
        Toolkit.dismissPopup(popupWindow);
        filterView.dismissPopup();
        // Clearing the data first empties the list while the headers are swapped for the current
        // mode.
        refreshHelper.setData(null);
        resetHeaderViews();
        headerVisible = true;
        // In mode 0 with tabs already built only the houses reload; otherwise the chain restarts
        // at loadFilters, which for mode 1 means the community request.
        if (mode == 0 && filterView.getMenus() != null) {
            filterView.setVisibility(View.VISIBLE);
            refreshData();
        } else {
            loadFilters();
        }
    }

    final void loadHouses() {
        cancelRequest();
        String filter;
        // Mode 0 sends the tab filter followed by the fixed filter: "&area=50+80" and "tag=x" give
        // "&area=50+80&tag=x", and with no tabs chosen it is "&tag=x". Mode 1 sends only the room
        // query, null for all rooms, and cellId instead of 0.
        if (mode == 0) {
            filter = filterQuery == null ? "" : filterQuery;
            if (!TextUtils.isEmpty(params.getFilter())) {
                filter = filter + "&" + params.getFilter();
            }
        } else {
            filter = query;
        }
        // The offset is page index times page size, so index 2 with size 20 starts at 40.
        requestTag = FddApiClient.getInstance(getActivity2()).requestHouseList(
                mode == 0 ? 0L : cellId, CustomerApplication.getInstance().getCityId(),
                getPageIndex() * getPageSize(), getPageSize(), filter, new ConfiguredHouseCallback(this));
    }

    private void cancelRequest() {
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
    }

    // ---------------------------------------- headers ----------------------------------------

    /**
     * headerView scrolls as a list header and holds the banner; filterHeaderView is pinned over the
     * list in its parent. Old copies are removed first, so calling this again does not stack them.
     */
    private void setupListHeaders(ListView listView) {
        ViewGroup listParent = (ViewGroup) listView.getParent();
        listParent.removeView(filterHeaderView);
        listView.removeHeaderView(headerView);
        headerView = createHeader(null, false);
        filterHeaderView = createHeader(null, true);
        filterHeaderView.setTag("DRAG");
        bannerView = (CycleBannerView) headerView.findViewById(R.id.cycle_banner_view);
        ViewGroup.LayoutParams lp = bannerView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        // The banner fills the screen width and 0.2667 of it in height, so a 1080px-wide screen
        // gets a 288px banner.
        lp.height = (int) (dm.widthPixels * 0.2667f);
        bannerView.setLayoutParams(lp);
        showPopWindow(filterView, (FrameLayout) filterHeaderView.findViewById(R.id.filter_menu_content));
        // Added as a non-selectable header, so it scrolls with the rows, is not clickable as an
        // item, and is counted in the list's item positions.
        listView.addHeaderView(headerView, null, false);
        // The pinned copy is added after the list in the list's parent, wrapping its content in
        // height.
        listParent.addView(filterHeaderView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the header blocks in place, for a change of mode.
     */
    private void resetHeaderViews() {
        // Does nothing before setupListHeaders has run.
        if (headerView == null || filterHeaderView == null) {
            return;
        }
        ((ViewGroup) headerView.findViewById(R.id.head_content)).removeAllViews();
        filterHeaderView.removeAllViews();
        createHeader(headerView, false);
        createHeader(filterHeaderView, true);
        if (mode == 0) {
            showPopWindow(filterView, (FrameLayout) filterHeaderView.findViewById(R.id.filter_menu_content));
        }
        headerView.requestLayout();
        filterHeaderView.requestLayout();
    }

    /**
     * Mode 0 uses the result-count block with its close button; mode 1 the community block. With a
     * target the block goes into it (into head_content for the list header); without one the list
     * header gets a new wrapper and the filter header is the bare block. The holder is tagged on
     * the view that is returned.
     */
    private ViewGroup createHeader(ViewGroup target, boolean filterHeader) {
        View block;
        Object holder;
        if (mode == 0) {
            block = View.inflate(getActivity2(), R.layout.house_list_item_0_head, null);
            holder = new HeadHolder(block);
            // Every mode 0 block, scrolling and pinned alike, gets the same close listener, so
            // either close button hides both.
            block.findViewById(R.id.close_view).setOnClickListener(closeClickListener);
        } else {
            block = View.inflate(getActivity2(), R.layout.house_list_item_1_head, null);
            holder = new FilterHouseHolder(block);
        }
        ViewGroup result = (ViewGroup) block;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (target != null) {
            // The target's holder tag is replaced, so it always matches the block just added.
            target.setTag(R.raw.tag_0, holder);
            ViewGroup container = filterHeader ? target : (ViewGroup) target.findViewById(R.id.head_content);
            container.addView(block, lp);
            return target;
        } else if (!filterHeader) {
            result = (ViewGroup) View.inflate(getActivity2(), R.layout.activity_house_list_head, null);
            ((ViewGroup) result.findViewById(R.id.head_content)).addView(block, lp);
        }
        result.setTag(R.raw.tag_0, holder);
        return result;
    }

    /**
     * Shows or hides a header's content by its top margin; only mode 0 headers can be hidden.
     */
    private void showHeader(ViewGroup header, boolean show, boolean filterHeader) {
        if (mode != 0) {
            return;
        }
        try {
            ViewGroup container = filterHeader ? header : (ViewGroup) header.findViewById(R.id.head_content);
            View content = container.findViewById(R.id.head_view_content);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
            // A negative top margin equal to the content height slides it fully out of its frame,
            // so 96px of content gets topMargin -96; content not yet laid out has height 0, so
            // hiding it then has no effect.
            lp.topMargin = show ? 0 : -content.getHeight();
            content.setLayoutParams(lp);
            content.requestLayout();
        } catch (Exception e) {
            // A missing view or other layout params are only logged.
            Logger.logException(e);
        }
    }

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing headerVisible keeps onDataLoaded from reopening the headers until a confirm
            // or refreshHouses sets it again.
            headerVisible = false;
            showHeader(headerView, false, false);
            showHeader(filterHeaderView, false, true);
        }
    };

    /**
     * Moves the single filter bar into the given header slot at 40dp, detaching it from any other
     * parent first. Only mode 0 shows the filter bar.
     */
    void showPopWindow(View filterView, FrameLayout container) {
        if (mode != 0 || container == null) {
            return;
        }
        ViewParent parent = filterView.getParent();
        // A view can have only one parent, so the bar is removed from its old slot before being
        // added; when it is already in this slot nothing happens, which keeps the frequent
        // onScroll calls cheap.
        if (parent != container) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(filterView);
            }
            container.addView(filterView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getBaseContext(), 40.0F)));
            container.requestLayout();
        }
    }

    /**
     * Room filter of the community, under the header's filter button. A second tap closes it.
     */
    void showPopWindow(View anchor) {
        if (popupWindow != null && popupWindow.isShowing()) {
            Toolkit.dismissPopup(popupWindow);
            return;
        }
        // Nothing opens until the community's room menus are loaded.
        if (menus == null) {
            return;
        }
        View contentView = View.inflate(getActivity2(), R.layout.pop_house_list_filter, null);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting a finger anywhere on the full-screen content closes the popup, and every
                // touch is consumed, so nothing beneath reacts.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Toolkit.dismissPopup(popupWindow);
                }
                return true;
            }
        });
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        Toolkit.fillMenuItems((LinearLayout) contentView.findViewById(R.id.pop_content_layout), menus, menuPosition, roomClickListener);
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    /**
     * A room row's view id is its position in menus; position 0 means no room filter.
     */
    private View.OnClickListener roomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Toolkit.dismissPopup(popupWindow);
            int position = v.getId();
            // Picking the row already chosen only closes the popup.
            if (position == menuPosition) {
                return;
            }
            menuPosition = position;
            Menu menu = menus.get(position);
            // Picking row 2 sends menus.get(2)'s value as the query and shows its name on both
            // header buttons; row 0 clears the query and shows 户型筛选.
            query = position > 0 ? menu.getValue() : null;
            params.setRoom(null);
            String label = position == 0 ? "户型筛选" : menu.getName();
            ((TextView) headerView.findViewById(R.id.filter_view)).setText(label);
            ((TextView) filterHeaderView.findViewById(R.id.filter_view)).setText(label);
            refreshData();
        }
    };
}
