/*
 * Shows a paged list of houses requested with "recent=true", under a banner header and a filter
 * tab bar that moves between the list's header and a head pinned above the list as rows scroll.
 * Loading is a chain: loadData fetches banners only while the banner view is empty, loadFromMenus
 * builds the tabs from the application's cached menus or a fetched default menu, then refreshData
 * runs. onConfirm turns the chosen menus into a query string in filterQuery, which loadHouses
 * sends with the page offset. requestTag holds the pending house or menu request so later loads
 * and onDestroy can cancel it.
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

import com.android.volley.VolleyError;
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
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.view.SelectView.SelectTabView;
import com.quavanor.mobile.fddhouseownersell.vo.BannerVo;
import com.quavanor.mobile.fddhouseownersell.vo.CMenu;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.mobile.fddhouseownersell.vo.Menu;
import com.quavanor.mobile.fddhouseownersell.widget.CycleBannerView;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshListLayout;

import java.net.URLEncoder;
import java.util.List;

/**
 * 新上房源列表
 */

public class NewestHouseListActivity extends RefreshListActivity<House>
        implements SelectTabView.OnTabConfirmListener {

    /**
     * Titles for the four filter tabs, in tab order; they are also the labels of the empty tabs
     * added when no menu data can be had.
     */
    static final String[] filterTitles = new String[]{"新上房源_筛选一", "新上房源_筛选二"
            , "新上房源_筛选三", "新上房源_筛选四"};
    /**
     * The filter tab bar, built once in bindViews and then re-parented by attachToLayout between
     * the banner header and the pinned filter head.
     */
    SelectTabView selectView;
    /**
     * While true, each finished load reopens both heads through showHeaders; onConfirm sets it
     * again before refreshing.
     */
    boolean needReload = true;
    /**
     * List header inside the ListView that holds the banner and its own filter slot; replaced on
     * every addHeaderViews call.
     */
    ViewGroup bannerHead = null;
    /**
     * Head added to the ListView's parent rather than to the list, so it does not scroll away with
     * the rows.
     */
    ViewGroup filterHead = null;
    private CycleBannerView bannerView = null;
    /**
     * Key of the last confirmed menu whose key starts with "location.metro", passed to each row's
     * bind; reset to null on every confirm.
     */
    private String metroKey = null;
    /**
     * Encoded filter pairs from the last confirm, each led by "&", e.g. "&room=2"; null until the
     * first confirm.
     */
    private String filterQuery = null;
    /**
     * Tag returned by the latest house or menu request, used with the request queue's cancelAll.
     */
    public String requestTag = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_house_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtils.onEvent(getActivity2(), "新上房源_页面进入");
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // The caller may pass a title extra; an empty or missing one falls back to the default
        // title.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            super.setTitle(title);
        } else {
            super.setTitle("最新发布房源");
        }

        // Created only once, so a repeated bindViews keeps the same bar and its tabs.
        if (selectView == null) {
            selectView = new SelectTabView(getActivity2());
            selectView.setBackgroundResource(R.drawable.bg_divider_2);
            selectView.setGravity(Gravity.CENTER_VERTICAL);
            selectView.setTabViewType(1);
            selectView.setPopWinStateChangeListerner(new PopWinStateChangeListerner() {
                @Override
                public void content(boolean unfolded) {
                    // Only the opening of a tab's popup is logged, not its closing.
                    if (unfolded) {
                        AnalyticsUtils.onEvent(getActivity2(), "新上房源_筛选");
                    }
                }
            });
        }
        initRefreshLayout();

        refreshLayout.getContentListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the banner header row, so the house is looked up by the row id
                // instead; a null result ends the click without logging.
                House house = refreshHelper.getItem((int) id);
                if (house == null) return;
                AnalyticsUtils.onEventWithParams(NewestHouseListActivity.this, "新上房源_房源", Toolkit.buildParamMap(new String[]{"name", house.getHousingSourceName()}));
                Toolkit.handleHouseItemClick(NewestHouseListActivity.this, position, house,
                        CONST.NEWEST_LIST_ITEM_CLICK);
            }
        });
    }


    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        // The empty view is set only when the base class has created a refresh helper.
        if (refreshHelper != null) {
            refreshHelper.setEmptyView(View.inflate(getActivity2(), R.layout.view_list_empty_0, null));
        }
    }

    /**
     * The tab listener is set before the first load so confirms from the bar reach onConfirm.
     */
    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        selectView.setmOnConfirmListener(this);
        loadData();
    }

    /**
     * Rebuilds the two heads: the banner head goes into the list as a non-selectable header, the
     * filter head into the list's parent, and the tab bar starts in the filter head. The old heads
     * are removed first so repeated calls do not stack copies.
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
        // Height is a fixed share of screen width, e.g. 1080 px wide gives (int)(1080 × 0.2667) =
        // 288 px.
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
     * Wires the list's empty view, the heads and the scroll hooks before the base setup runs, then
     * enables paging and builds the loading controller with refreshTask.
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
                // Maps the first visible position to a head state: above 0 the rows are past the
                // banner header, below 0 asks for the header state 0, and exactly 0 keeps the
                // current state. E.g. first = 3 gives CONTENT_ELEMENT.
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
                // INVISIBLE rather than GONE keeps the head's space in its parent's layout.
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
        // An empty list makes the pinned filter head visible, whatever state the scroll hooks left
        // it in.
        if (refreshHelper.getCount() == 0) {
            filterHead.setVisibility(View.VISIBLE);
        }
        // Reopens heads that the close button may have collapsed.
        if (needReload) {
            showHeaders();
        }
    }

    /**
     * Rows are recycled, so each bind first makes every child visible again; a row whose earlier
     * bind threw still has its children hidden.
     */
    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        convertView = createItemView(convertView);
        try {
            Toolkit.setChildrenVisibility(convertView, View.VISIBLE);
            House item = refreshHelper.getItem(position);
            ((HouseItemHolder) convertView.getTag(R.raw.tag_0)).bind(item, metroKey);
        } catch (Exception e) {
            // A failed bind hides the row's content rather than showing data from the row's last
            // use; the error is reported, not rethrown.
            Toolkit.setChildrenVisibility(convertView, View.GONE);
            Logger.reportException(e, false);
        }
        return convertView;
    }

    /**
     * Builds filterQuery from each chosen menu's value, a list of key=value pairs joined by "&".
     * Each value is URL-encoded and the pair appended with a leading "&", so "area=a b&room=2"
     * becomes "&area=a+b&room=2". Pairs without exactly one "=" are dropped, and so is "k=", since
     * split drops the trailing empty part.
     */
    @Override
    public void onConfirm(List<Menu> menus) {
        metroKey = null;
        StringBuffer buffer = new StringBuffer();
        boolean needLocation = false;
        for (Menu menu : menus) {
            // One menu asking for location is enough for the coordinates to be added once at the
            // end.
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

                    // Checked for each pair, so the last matching menu in list order decides
                    // metroKey.
                    if (!TextUtils.isEmpty(menu.getKey()) && menu.getKey().startsWith("location.metro")) {
                        metroKey = menu.getKey();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }

        // Coordinates are added only when a location is known; without one the query goes out
        // without them. %f writes six decimals, e.g. 31.2 becomes "31.200000".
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
        // needReload is raised so the coming load reopens the heads.
        filterQuery = buffer.toString();
        needReload = true;
        refreshData();
        Toolkit.reportMenuEvents(getActivity2(), "新上房源_筛选", menus);
    }

    @Override
    protected int increasePageIndex() {
        // pageIndex is an item offset, not a page number: with a page size of 20 it goes 0, 20,
        // 40. onDataLoaded advances it after each page.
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
     * Cancels the previous tagged request first so a late answer cannot land after a newer one.
     * Offset 0 is the first page, the only one where a stale location is refreshed.
     */
    public void loadHouses() {
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        if (getPageIndex() == 0) {
            CustomerApplication.getInstance().refreshLocationIfStale();
        }
        String requestQuery;
        // filterQuery already starts with "&", so "&room=2" gives "&room=2&recent=true"; with no
        // filter only "recent=true" is sent.
        if (TextUtils.isEmpty(filterQuery)) {
            requestQuery = "recent=true";
        } else {
            requestQuery = filterQuery + "&recent=true";
        }
        // The returned tag replaces requestTag so the next call or onDestroy can cancel this
        // request.
        requestTag = FddApiClient.getInstance(getActivity2()).requestHouseList(0,
                CustomerApplication.getInstance().getCityId(),
                getPageIndex(), getPageSize(), requestQuery, new Toolkit.EmptyApiCallback<House.HouseResult>() {
                    @Override
                    public void onSuccess(House.HouseResult result, String code, String msg) {
                        loadingView.hideLoading();
                        onDataLoaded(result.getRecords());
                    }

                    // A failure only shows the failed state; rows already loaded stay as they
                    // were.
                    @Override
                    public void onFailure(House.HouseResult result, String code, String msg) {
                        loadingView.showLoadFailed();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        loadingView.showLoadFailed();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending tagged request so its callback does not run against a destroyed
        // activity.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
    }

    /**
     * Inflates a head and tags its HeadHolder on the view it returns. Called here with a null
     * parent: the banner head is wrapped in the list-head layout's head_content, while the filter
     * head is the bare inflated view. The close button on either head collapses both.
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

    /**
     * Collapses both heads by pulling their content up by its own height; showHeaders undoes it.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setHeaderOffset(bannerHead, false, false);
            setHeaderOffset(filterHead, false, true);
        }
    };


    private void showHeaders() {
        setHeaderOffset(bannerHead, true, false);
        setHeaderOffset(filterHead, true, true);
    }

    /**
     * Opens a head with a top margin of 0 or closes it with a negative margin equal to its current
     * height, e.g. 150 px tall gives -150. A view not yet laid out has height 0, so closing it
     * changes nothing. Lookup or cast failures are logged and ignored.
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
     * Moves view into layout at full width and 40 dp high. The instanceof checks also skip a null
     * view or layout, and a view already in layout is left alone. The old parent is detached first
     * because a view that has a parent cannot be added to another.
     */
    private void attachToLayout(final View view, FrameLayout layout) {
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
     * Inflates a row only when there is none to reuse, and stores its HouseItemHolder under the
     * tag key that the binder reads.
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
     * Marks each banner with this list's analytics point name before handing the list, possibly
     * null, to the banner view.
     */
    private void setBannerData(List<BannerVo> banners) {
        if (banners != null) {
            for (BannerVo banner : banners) {
                banner.setUemngPointName("新上房源_banner");
            }
        }
        bannerView.setBanners(banners);
    }


    /**
     * Whether the banner view is empty decides whether banners are fetched; once it holds banners,
     * later loads go straight to the menus.
     */
    private void loadData() {
        if (bannerView.isEmpty()) {
            loadLatest();
        } else {
            loadFromMenus();
        }
    }

    /**
     * Success hides loading, fills the banner view and continues to the menus; failure or error
     * stops the chain in the failed state, so no houses are requested.
     */
    final void loadLatest() {
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        loadingView.showLoading();
        FddApiClient.getInstance(getActivity2()).requestBannersByType("latest", new Toolkit.EmptyApiCallback<List<BannerVo>>() {
            @Override
            public void onSuccess(List<BannerVo> result, String code, String msg) {
                loadingView.hideLoading();
                List<BannerVo> data = result;
                setBannerData(data);

                // loadMenus
                loadFromMenus();
            }

            @Override
            public void onFailure(List<BannerVo> result, String code, String msg) {
                loadingView.showLoadFailed();
            }

            @Override
            public void onError(VolleyError error) {
                loadingView.showLoadFailed();
            }
        });
    }

    /**
     * Cached application menus build the tabs at once; with none, the default menu is fetched
     * first. Both paths end in refreshData.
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
     * Fetches the city's default filter menu. A null result falls back to the built-in default
     * menus; if those are null too, a toast shows and one menu-less tab per title in filterTitles
     * is added. Every path calls refreshData, so houses load even without menus.
     */
    final void loadDefaultList() {
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        loadingView.showLoading();
        requestTag = FddApiClient.getInstance(getActivity2()).requestFilterMenu(CustomerApplication.getInstance().getCityId(), "default", new Toolkit.EmptyApiCallback<List<Menu>>() {
            @Override
            public void onSuccess(List<Menu> result, String code, String msg) {
                loadingView.hideLoading();
                List<Menu> data = result;
                if (data == null) {
                    data = CMenu.getDefaultMenuVos();
                    if (data == null) {
                        Toolkit.showToast(getActivity2(), CONST.MENU_DATA_ERROR);
                        for (String filterTitle : filterTitles) {
                            selectView.addTabItem(null, filterTitle);
                        }
                    } else {
                        selectView.buildTabs(data, filterTitles);
                    }
                } else {
                    selectView.buildTabs(data, filterTitles);
                }
                refreshData();
            }

            @Override
            public void onFailure(List<Menu> result, String code, String msg) {
                List<Menu> data = CMenu.getDefaultMenuVos();
                if (data == null) {
                    Toolkit.showToast(getActivity2(), CONST.MENU_DEFAULT_ERROR);
                    for (String filterTitle : filterTitles) {
                        selectView.addTabItem(null, filterTitle);
                    }
                } else {
                    selectView.buildTabs(data, filterTitles);
                }
                refreshData();
            }

            @Override
            public void onError(VolleyError error) {
                // A network error takes the same fallback path as a server failure.
                onFailure(null, null, null);
            }
        });
    }

    /**
     * Handed to the loading controller; reruns the whole chain from loadData.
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
