/*
 * Drives the home page list. updateHomePage takes a page object, splits its menu items into two
 * rows of four and normalizes its modules, giving each an analytics position and a view type. The
 * recycler callbacks then map each adapter row to a banner-and-menu card, a module card or a
 * footer. View holders build one sub-view per type and bind it with the adapter as click listener,
 * and each click logs an analytics event before openUrl routes the link to an in-app web page, the
 * main tab or an external handler. The slide view, tip popup and second-hand module are adapter
 * fields shared across holders and callbacks, and the second-hand list is paged by loadMore
 * advancing that module's page range and onMoreGridsLoaded appending the fetched grids and
 * rebuilding the list.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.HouseDetailActivity;
import com.quavanor.mobile.fddhouseownersell.activity.WebActivity;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.HouseItemView;
import com.quavanor.mobile.fddhouseownersell.view.ImageGridModuleView;
import com.quavanor.mobile.fddhouseownersell.view.MainMenuView;
import com.quavanor.mobile.fddhouseownersell.view.Module2View;
import com.quavanor.mobile.fddhouseownersell.view.Module3View;
import com.quavanor.mobile.fddhouseownersell.view.ModuleTitleView;
import com.quavanor.mobile.fddhouseownersell.view.SecondHouseView;
import com.quavanor.mobile.fddhouseownersell.view.SlideView;
import com.quavanor.mobile.fddhouseownersell.view.TwoRowGridModuleView;
import com.quavanor.mobile.fddhouseownersell.vo.GridVo;
import com.quavanor.mobile.fddhouseownersell.vo.HomePageVo;
import com.quavanor.mobile.fddhouseownersell.vo.House;
import com.quavanor.mobile.fddhouseownersell.vo.MainBannerVo;
import com.quavanor.mobile.fddhouseownersell.vo.MainMenuItemVo;
import com.quavanor.mobile.fddhouseownersell.vo.ModuleVo;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;
import com.prinonia.mobile.NewHouseSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for every module view it binds, so all home-page navigation passes
 * through its callbacks and openUrl.
 */
public class HomeAdapter extends LoadMoreAdapter implements MainMenuView.OnItemClickListener,
        Module3View.Module3ClickListener, HouseItemView.HouseItemClickListener,
        SecondHouseView.SecondHouseClickListener, ImageGridModuleView.ItemClickListener,
        TwoRowGridModuleView.ItemClickListener, ModuleTitleView.RightClickListener {

    /**
     * Row types returned by getItemViewType; -1 is reserved for the base adapter's load-more row.
     */
    private static final int TYPE_FOOTER = 99;
    private static final int TYPE_HEADER = 0;

    private static final int TYPE_BANNER = 1;

    private static final int TYPE_RECOMMEND = 2;

    private static final int TYPE_GRID = 4;

    /**
     * Item-row types; unlike the card types they are not set to full span in onBindViewHolder, so
     * each of these rows takes one column of the staggered grid.
     */
    private static final int TYPE_NEW_HOUSE_LIST = 401;

    private static final int TYPE_SECOND_HAND_GRID = 5;


    private static final int TYPE_SECOND_HAND_LIST = 501;

    private static final int TYPE_MODULE_7 = 7;

    private static final int TYPE_MODULE_8 = 8;

    private static final int TYPE_MODULE_9 = 9;

    /**
     * Returned for a content row with no module behind it; the holder built for it matches no
     * case, so its card stays empty.
     */
    private static final int TYPE_INVALID = -99;

    private List<MainBannerVo> banners;
    private List<MainMenuItemVo> topMenus;
    private List<MainMenuItemVo> bottomMenus;
    /**
     * Set by whichever banner holder was created last, and read by onBindViewHolder, startSlide
     * and stopSlide; null until a banner holder exists.
     */
    private SlideView slideView;
    /**
     * Used as the context for inflation, analytics and starting activities; setActivity affects
     * only later calls.
     */
    private Activity activity;
    /**
     * Kept so onMoreGridsLoaded can rerun updateHomePage on the same page.
     */
    private HomePageVo homePage;
    private List<MainMenuItemVo> menuItems;
    /**
     * At most one tip popup is tracked; showExpectTip dismisses a showing one before creating the
     * next.
     */
    private PopupWindow tipPopup;
    private View footerView;
    /**
     * Zero means no header rows, so row zero is the banner; the one footer row is counted in
     * getContentCount.
     */
    private int headerCount = 0;
    private int footerCount = 1;//有footer
    /**
     * Null until the first updateHomePage; afterwards each row after the banner indexes into it.
     */
    private List<ModuleVo> modules;
    /**
     * Set by updateHomePage to the last accepted second-hand grid module.
     */
    private ModuleVo secondHandModule; //二手房点击更多module用来做加载更多

    /**
     * Menu and banner lists start empty, so a bind before the first updateHomePage finds no items.
     */
    public HomeAdapter(Activity activity, RefreshLayout recyclerView) {
        super(recyclerView);
        this.activity = activity;
        menuItems = new ArrayList<>();
        banners = new ArrayList<>();
        topMenus = new ArrayList<>();
        bottomMenus = new ArrayList<>();
        initFooter();
    }

    /**
     * Inflates a new footer view; holders already built keep the view they added, while binding
     * updates the new one.
     */
    public void initFooter() {
        footerCount = 1;
        footerView = View.inflate(activity, R.layout.view_main_footer, null);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Posts to the looper of the thread that constructs the adapter; showExpectTip sends it each
     * popup to close.
     */
    private Handler handler = new DismissHandler(this);

    /**
     * 添加item，改变UI要放在UI线程中执行
     */
    public synchronized void updateHomePage(HomePageVo homePage) {
        // A null page leaves the previous data untouched and skips the refresh.
        if (homePage == null) {
            return;
        }
        this.homePage = homePage;
        menuItems = homePage.getMenus();
        banners = homePage.getBanners();
        modules = homePage.getModules();
        //分割菜单
        splitMenus(menuItems);
        if (modules != null) {
            // Analytics positions start at one and increase only for accepted modules: with types
            // 2, 3 and 4 (template 1) in that order, the first gets 1, the type-3 module is
            // removed and the grid gets 2.
            int position = 1;
            for (int i = 0; i < modules.size(); i++) {
                try {
                    ModuleVo module = modules.get(i);
                    if (module != null) {
                        // Each type accepts only certain template numbers; a supported type with
                        // another template stays in the list without a position or module type
                        // being set here.
                        switch (module.getType()) {
                            case TYPE_RECOMMEND:
                                if (module.getTemplate() == 1
                                        || module.getTemplate() == 2
                                        || module.getTemplate() == 3) {
                                    module.setPosition(position);
                                    position++;
                                    module.initGridPosition();
                                    module.setModuleType(TYPE_RECOMMEND);
                                }
                                break;
                            case TYPE_GRID:
                                if (module.getTemplate() == 1) {
                                    module.setPosition(position);
                                    position++;
                                    module.initGridPosition();
                                    module.setModuleType(TYPE_GRID);
                                    //add的时候调整一下i的位置
                                    List<ModuleVo> moduleVos = module.gridVos2ModuleVos();
                                    if (moduleVos != null && moduleVos.size() > 0) {
                                        // The converted child modules go right after their parent,
                                        // and i skips past them so they are not run through this
                                        // switch; a grid at index 2 with three children puts them
                                        // at 3 to 5 and the loop resumes at 6.
                                        modules.addAll(i + 1, moduleVos);
                                        i += moduleVos.size();
                                    }
                                }
                                break;
                            case TYPE_SECOND_HAND_GRID:
                                if (module.getTemplate() == 1) {
                                    module.setPosition(position);
                                    position++;
                                    module.initGridPosition();
                                    module.setModuleType(TYPE_SECOND_HAND_GRID);
                                    //add的时候调整一下i的位置
                                    List<ModuleVo> moduleVos = module.gridVos2ModuleVos();
                                    if (moduleVos != null && moduleVos.size() > 0) {
                                        modules.addAll(i + 1, moduleVos);
                                        i += moduleVos.size();
                                    }
                                    // A later second-hand grid replaces an earlier one here, so
                                    // only the last one is paged.
                                    secondHandModule = module;
                                }
                                break;
                            case TYPE_MODULE_7:
                                if (module.getTemplate() == 1) {
                                    module.setPosition(position);
                                    position++;
                                    module.initGridPosition();
                                    module.setModuleType(TYPE_MODULE_7);
                                }
                                break;
                            case TYPE_MODULE_8:
                                if (module.getTemplate() == 1) {
                                    module.setPosition(position);
                                    position++;
                                    module.initGridPosition();
                                    module.setModuleType(TYPE_MODULE_8);
                                }
                                break;
                            case TYPE_MODULE_9:
                                if (module.getTemplate() == 1) {
                                    module.setPosition(position);
                                    position++;
                                    module.initGridPosition();
                                    module.setModuleType(TYPE_MODULE_9);
                                }
                                break;
                            default:
                                //移除不支持的类型
                                if (modules.remove(module)) {
                                    i--;
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    // A failing module is printed and skipped so the remaining modules are still
                    // processed.
                    e.printStackTrace();
                }
            }
        }
        // Refreshes every row, since insertions and removals shift all positions after the banner.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int postion) {
        // The base adapter answers -1 for its own load-more row; all other rows are mapped here.
        // With no header and three modules the content count is five: row 0 is the banner, rows 1
        // to 3 are modules 0 to 2 and row 4 is the footer.
        if (-1 != super.getItemViewType(postion)) {
            if (headerCount >= 1 && postion < headerCount) {
                return TYPE_HEADER;
            } else {
                if (footerCount >= 1 && postion == getContentCount() - 1) {
                    return TYPE_FOOTER;
                } else {
                    if (postion == headerCount) {
                        return TYPE_BANNER;
                    } else {
                        // Rows after the banner map to modules by subtracting the banner and
                        // header rows.
                        int pos = postion - 1 - headerCount;
                        if (modules != null && pos >= 0) {
                            return modules.get(pos).getModuleType();
                        }
                        return TYPE_INVALID;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Holds the card layout and the single sub-view matching its view type; the other sub-view
     * fields stay null.
     */
    class HomeViewHolder extends RecyclerView.ViewHolder {
        int viewType = TYPE_INVALID;
        LinearLayout cardLayout;
        Module2View recommendModule;
        Module3View titleModule;
        ModuleTitleView gridModule;
        ImageGridModuleView contentModule8;
        TwoRowGridModuleView contentModule9;
        MainMenuView topMenu, bottomMenu;
        View menuContainer;
        View bannerView;
        HouseItemView newHouseModule;
        SecondHouseView secondHandModule;

        public HomeViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            cardLayout = (LinearLayout) itemView.findViewById(R.id.cardview);

            if (itemView != null) {
                switch (viewType) {
                    case TYPE_BANNER:
                        // The banner card puts the slide view above both menu rows; the slide view
                        // is stored in the adapter field, so startSlide and stopSlide reach only
                        // the most recent banner.
                        bannerView = View.inflate(activity, R.layout.view_main_menu_banner, null);
                        slideView = (SlideView) bannerView.findViewById(R.id.slideView);
                        RelativeLayout rl_top = (RelativeLayout) bannerView.findViewById(R.id.rl_top);
                        // The banner area keeps a 525:1080 height-to-width ratio with integer
                        // division, so a 1080-pixel-wide screen gives 525 pixels and a 720-pixel
                        // one gives 350.
                        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                screenWidth * 525 / 1080
                        );
                        rl_top.setLayoutParams(params);
                        menuContainer = View.inflate(activity, R.layout.view_main_menu, null);
                        topMenu = (MainMenuView) menuContainer.findViewById(R.id.ll_menus_top);
                        bottomMenu = (MainMenuView) menuContainer.findViewById(R.id.ll_menus_bottom);

                        cardLayout.addView(bannerView);
                        cardLayout.addView(menuContainer);
                        break;
                    case TYPE_RECOMMEND:
                        recommendModule = new Module2View(activity);
                        cardLayout.addView(recommendModule);
                        break;
                    // Both grid kinds use the title view with its right-side more link.
                    case TYPE_GRID:
                    case TYPE_SECOND_HAND_GRID:
                        gridModule = new ModuleTitleView(activity);
                        cardLayout.addView(gridModule);
                        break;
                    case TYPE_MODULE_7:
                        titleModule = new Module3View(activity);
                        cardLayout.addView(titleModule);
                        break;
                    case TYPE_MODULE_8:
                        contentModule8 = new ImageGridModuleView(activity);
                        cardLayout.addView(contentModule8);
                        break;
                    case TYPE_MODULE_9:
                        contentModule9 = new TwoRowGridModuleView(activity);
                        cardLayout.addView(contentModule9);
                        break;
                    case TYPE_FOOTER:
                        if (footerView != null) {
                            cardLayout.addView(footerView);
                        }
                        break;
                    case TYPE_NEW_HOUSE_LIST:
                        newHouseModule = new HouseItemView(activity);
                        cardLayout.addView(newHouseModule);
                        break;
                    case TYPE_SECOND_HAND_LIST:
                        secondHandModule = new SecondHouseView(activity);
                        cardLayout.addView(secondHandModule);
                        break;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The load-more row reuses the base adapter's view and spans every staggered column.
        if (viewType == -1) {
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            return new LoadMoreAdapter.FooterViewHolder(loadMoreView, params);
        }
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_module_item, parent, false);
        // The holder's constructor builds and attaches the sub-view for the type.
        final RecyclerView.ViewHolder holder = new HomeViewHolder(itemView, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //footer
        if (getItemViewType(position) == -1) {
            bindFooter(holder);
            return;
        }
        // Turns the adapter position into an index into modules, as getItemViewType does; the
        // banner row becomes -1 but is never used as an index.
        position = position - 1 - headerCount;
        HomeViewHolder homeViewHolder = (HomeViewHolder) holder;
        // Cards stretch across all columns of the staggered grid, while house list rows keep one
        // column each.
        if (homeViewHolder.viewType != TYPE_NEW_HOUSE_LIST
                && homeViewHolder.viewType != TYPE_SECOND_HAND_LIST) {
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) homeViewHolder.cardLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
            }
        }

        try {
            switch (homeViewHolder.viewType) {
                // The banner binds the adapter-level slideView and both menu rows, with the
                // adapter receiving menu clicks.
                case TYPE_BANNER:
                    //load banner
                    slideView.setData(banners);
                    homeViewHolder.topMenu.setMenus(topMenus);
                    homeViewHolder.topMenu.setOnItemClickListerner(this);
                    homeViewHolder.bottomMenu.setMenus(bottomMenus);
                    homeViewHolder.bottomMenu.setOnItemClickListerner(this);
                    break;
                case TYPE_FOOTER:
                    if (footerView != null) {
                        // The footer is hidden when there are no modules, so an empty page shows
                        // only the banner and menus.
                        if (modules != null && modules.size() != 0) {
                            footerView.setVisibility(View.VISIBLE);
                        } else {
                            footerView.setVisibility(View.GONE);
                        }
                    }
                    // Footer rows stop here and skip the module switch below.
                    return;
            }
            // Without modules only the banner and footer rows exist, and both are handled above.
            if (modules != null) {
                switch (homeViewHolder.viewType) {
                    case TYPE_RECOMMEND:
                        homeViewHolder.recommendModule.bindModule(modules.get(position));
                        break;
                    case TYPE_GRID:
                        homeViewHolder.gridModule.bind(modules.get(position));
                        homeViewHolder.gridModule.setOnRightViewClickListener(this);
                        break;
                    case TYPE_SECOND_HAND_GRID:
                        homeViewHolder.gridModule.bind(modules.get(position));
                        homeViewHolder.gridModule.setOnRightViewClickListener(this);
                        break;
                    case TYPE_MODULE_7:
                        homeViewHolder.titleModule.setTitle(modules.get(position).getTitle());
                        homeViewHolder.titleModule.setContent(modules.get(position));
                        homeViewHolder.titleModule.setOnItemClickListener(this);
                        break;
                    case TYPE_MODULE_8:
                        homeViewHolder.contentModule8.setContent(modules.get(position));
                        homeViewHolder.contentModule8.setOnItemClickListener(this);
                        break;
                    case TYPE_MODULE_9:
                        homeViewHolder.contentModule9.setContent(modules.get(position));
                        homeViewHolder.contentModule9.setOnItemClickListener(this);
                        break;
                    case TYPE_NEW_HOUSE_LIST:
                        homeViewHolder.newHouseModule.bind(modules.get(position));
                        homeViewHolder.newHouseModule.setOnItemClickListener(this);
                        break;
                    case TYPE_SECOND_HAND_LIST:
                        homeViewHolder.secondHandModule.bind(modules.get(position));
                        homeViewHolder.secondHandModule.setOnItemClickListener(this);
                        break;
                }
            }
        } catch (Exception e) {
            // A binding failure, such as a module type that does not match the holder, is printed
            // and leaves the row as it was.
            e.printStackTrace();
        }
    }


    @Override
    public void onItemClick(View v, MainMenuItemVo item) {
        // Every menu click is tagged with the current city's name.
        Map<String, String> map = new HashMap<>();
        map.put("city_name", CustomerApplication.getInstance().getCity().getName());
        // The event name is chosen by the item's index in the full menu list, top row first;
        // indices outside 0 to 7, including -1 for an item not in the list, log nothing.
        switch (menuItems.indexOf(item)) {
            case 0:
                MobclickAgent.onEvent(activity, "首页_入口一", map);
                break;
            case 1:
                MobclickAgent.onEvent(activity, "首页_入口二", map);
                break;
            case 2:
                MobclickAgent.onEvent(activity, "首页_入口三", map);
                break;
            case 3:
                MobclickAgent.onEvent(activity, "首页_入口四", map);
                break;
            case 4:
                MobclickAgent.onEvent(activity, "首页_入口五", map);
                break;
            case 5:
                MobclickAgent.onEvent(activity, "首页_入口六", map);
                break;
            case 6:
                MobclickAgent.onEvent(activity, "首页_入口七", map);
                break;
            case 7:
                MobclickAgent.onEvent(activity, "首页_入口八", map);
                break;
        }
        // Items that are not online show a short tip above the tapped view instead of navigating.
        if (item.isOnline() == 0) {
            showExpectTip(v);
        } else {
            openUrl(item.getJumpUrl());
        }
    }

    @Override
    public void onItemClick(View v, ModuleVo o, GridVo gridVo) {

        if (o == null) {
            return;
        }
        // The module3 right-hand view acts as the module's more link and logs no event.
        if (v.getId() == R.id.module3_tv_right) {
            //点击更多
            openUrl(o.getRedirectUrl());
        } else {
            // Event names join the module's analytics position and the grid's position, so module
            // 2 and grid 3 give 首页_2_3; the link opens only when present.
            String event = "首页" + "_" + o.getPosition()
                    + "_" + gridVo.getPosition();
            Map<String, String> params = Toolkit.buildParamMap(new String[]{"link_url", gridVo.getRedirectUrl()});
            MobclickAgent.onEvent(activity, event, params);
            if (!TextUtils.isEmpty(gridVo.getRedirectUrl())) {
                openUrl(gridVo.getRedirectUrl());
            }
        }
    }

    @Override
    public void onRightClick(View v, ModuleVo o) {
        if (o == null) {
            return;
        }
        // Types 4 and 5 match TYPE_GRID and TYPE_SECOND_HAND_GRID and each logs its own more
        // event; the link still opens for any type when present.
        if (o.getType() == 4) {
            MobclickAgent.onEvent(activity, "首页_新房更多");
        }
        if (o.getType() == 5) {
            MobclickAgent.onEvent(activity, "首页_二手房更多");
        }
        if (!TextUtils.isEmpty(o.getRedirectUrl())) {
            openUrl(o.getRedirectUrl());
        }
    }

    @Override
    public void onHouseClick(View v, ModuleVo module) {
        MobclickAgent.onEvent(activity, "首页_新房推荐");
        // The SDK receives the current activity as context before it opens the detail for the
        // item's house id and name.
        NewHouseSDK.getInstance().setmContext(activity);
        NewHouseSDK.getInstance().startHouseDetail(module.getItemVo().getHouseId(),
                module.getItemVo().getHouseName());
    }

    @Override
    public void onSecondHouseClick(View v, ModuleVo module) {
        // A House holding only the id and image is passed as an extra to the detail screen,
        // together with the id as an int and the cell name.
        House house = new House();
        house.setHousingSourceId(module.getItemVo().getHousingSourceId());
        house.setHouseImage(module.getItemVo().getHouseImage());
        MobclickAgent.onEvent(activity, "首页_二手房推荐",
                Toolkit.buildParamMap(new String[]{"house_id", "" + house.getHousingSourceId()}));
        // Launch failures are printed rather than thrown back to the clicked view.
        try {
            activity.startActivity(new Intent(activity, HouseDetailActivity.class)
                    .putExtra("extra_house_id", module.getItemVo().getHousingSourceId().intValue())
                    .putExtra("extra_house_name", module.getItemVo().getCellName())
                    .putExtra("extra_hosue_data", house));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onItemClick2(View v, ModuleVo o, int gridPos) {
        // Grids without a redirect link neither log nor navigate; otherwise the event is named
        // from the module and grid positions and the link is opened.
        if (TextUtils.isEmpty(o.getGrids().get(gridPos).getRedirectUrl())) {
            return;
        }
        String event = "首页" + "_" + o.getPosition()
                + "_" + o.getGrids().get(gridPos).getPosition();
        Map<String, String> params = Toolkit.buildParamMap(
                new String[]{"link_url", o.getGrids().get(gridPos).getRedirectUrl()});
        MobclickAgent.onEvent(activity, event, params);
        openUrl(o.getGrids().get(gridPos).getRedirectUrl());
    }

    @Override
    public void onItemClick(View v, ModuleVo o, int gridPos) {
        // Same handling as onItemClick2: empty links are ignored, others log the position-based
        // event and open.
        if (TextUtils.isEmpty(o.getGrids().get(gridPos).getRedirectUrl())) {
            return;
        }
        String event = "首页" + "_" + o.getPosition()
                + "_" + o.getGrids().get(gridPos).getPosition();
        Map<String, String> params = Toolkit.buildParamMap(
                new String[]{"link_url", o.getGrids().get(gridPos).getRedirectUrl()});
        MobclickAgent.onEvent(activity, event, params);
        openUrl(o.getGrids().get(gridPos).getRedirectUrl());
    }

    public void openUrl(String url) {
        // Web links open in the in-app web activity; anything else goes to the main tab's URI
        // handler, and if that throws, to an external handler, with a final failure only reported.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        } else {
            try {
                CustomerApplication.getInstance().getMainTab().openUri(Uri.parse(url));
            } catch (Exception e) {
                try {
                    Toolkit.openUriExternally(Uri.parse(url), activity);
                } catch (Exception e1) {
                    Logger.reportException(e1, false);
                }
            }
        }
    }

    /**
     * Pauses the banner's auto-scroll; does nothing before a banner holder has been created.
     */
    public void stopSlide() {
        if (slideView != null) {
            slideView.stopAutoScroll();
        }
    }

    /**
     * Resumes auto-scroll of the most recently created banner, if one exists.
     */
    public void startSlide() {
        if (slideView != null) {
            slideView.startAutoScroll();
        }
    }

    /**
     * Pads the list to a multiple of four with invisible items, then copies the first four into
     * topMenus and the next four into bottomMenus. Five items get three ghosts, reach eight and
     * fill both rows; two items get two ghosts, reach four and leave the bottom row empty.
     */
    private void splitMenus(List<MainMenuItemVo> menuItems) {
        if (topMenus == null) {
            topMenus = new ArrayList<>();
        }
        if (bottomMenus == null) {
            bottomMenus = new ArrayList<>();
        }
        // Cleared in place, so a null or empty menu list leaves both rows empty.
        topMenus.clear();
        bottomMenus.clear();
        if (menuItems == null || menuItems.size() == 0) {
            return;
        }
        int ghostCount = 0;

        // Sizes above eight match no case, keep ghostCount at zero and use only the first eight
        // items.
        switch (menuItems.size()) {
            case 1:
            case 5:
                ghostCount = 3;
                break;
            case 2:
            case 6:
                ghostCount = 2;
                break;
            case 3:
            case 7:
                ghostCount = 1;
                break;
            case 4:
            case 8:
                ghostCount = 0;
                break;
        }
        if (ghostCount != 0) {
            for (int i = 0; i < ghostCount; i++) {
                MainMenuItemVo ghostVo = new MainMenuItemVo();
                ghostVo.setVisible(false);
                // Ghosts are added to the passed list itself, so indexOf in onItemClick sees them
                // too.
                menuItems.add(ghostVo);
            }
            MainMenuItemVo ghostVo = new MainMenuItemVo();
            ghostVo.setVisible(false);
        }
        for (int i = 0; i < 4; i++) {
            topMenus.add(menuItems.get(i));
        }
        if (menuItems.size() > 4) {
            for (int i = 4; i < 8; i++) {
                bottomMenus.add(menuItems.get(i));
            }
        }
    }

    /**
     * Shows a non-touchable tip just above the tapped view and has DismissHandler close it two
     * seconds later.
     */
    private void showExpectTip(View v) {
        // Dismisses a tip that is still showing, so only one is on screen.
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
        View popView = View.inflate(activity, R.layout.popwindow_expect, null);
        tipPopup = new PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        tipPopup.setBackgroundDrawable(new BitmapDrawable());
        tipPopup.setTouchable(false);
        int location[] = new int[2];
        // The popup is placed at the view's screen x and 28 dp above its top edge.
        v.getLocationOnScreen(location);

        //新建一个PopupWindow，点击按钮后出现
        tipPopup.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
                location[1] - com.quavanor.mobile.fddhouseownersell.utils.AppUtils.dpToPx(activity, 28));
        Message msg = Message.obtain();
        // The popup is sent as the message object; DismissHandler casts it back and dismisses that
        // exact popup, even if a newer tip has replaced it.
        msg.obj = tipPopup;
        handler.sendMessageDelayed(msg, 2000l);
    }

    @Override
    public int getContentCount() {
        // Counts header rows, the footer and the banner row, plus one per module: five for three
        // modules and no header.
        int total = headerCount + footerCount + 1;
        return modules != null ? total + modules.size() : total;
    }

    @Override
    public int getItemCount() {
        // Defers to the base adapter's total, which is built on getContentCount.
        return getTotalItemCount();
    }

    public GridVo.PageVo getCurrentPage() {
        // Returns the second-hand module's page, or null when there is no such module or its page
        // is null.
        if (secondHandModule instanceof ModuleVo) {
            ModuleVo moduleVo = secondHandModule;
            if (moduleVo.getPage() instanceof GridVo.PageVo) {
                return (GridVo.PageVo) moduleVo.getPage();
            } else {
                return null;
            }
        }
        return null;

    }


    public void loadMore() {
        // More pages exist while the range's end is before the last index. With start 0, end 9 and
        // a total of 25, the range moves to 10 to 19, then to 20 to 29; after that 29 is not below
        // 24 and hasMore turns false. A missing module or page, or a total of zero, also ends
        // paging.
        if (secondHandModule != null && secondHandModule.getPage() != null) {
            GridVo.PageVo currentPage = secondHandModule.getPage();
            if (currentPage.getEnd() < currentPage.getTotalCount() - 1
                    && currentPage.getTotalCount() > 0
                    ) {
                advancePage(currentPage);
                setHasMore(true);
            } else {
                setHasMore(false);
            }
        } else {
            setHasMore(false);
        }
    }

    /**
     * 将当前页码设定到下一个
     */
    private void advancePage(GridVo.PageVo currentPage) {
        if (currentPage instanceof GridVo.PageVo) {
            // Keeps the range width: the new start follows the old end, and the new end is the old
            // end plus the same step count.
            long steps = currentPage.getEnd() - currentPage.getStart() + 1;
            currentPage.setStart(currentPage.getEnd() + 1);
            currentPage.setEnd(steps + currentPage.getEnd());
        }
    }

    public void onMoreGridsLoaded(GridVo.BotiqueVo data) {
        // Only a result with both a page and a grid list is merged; otherwise paging stops.
        if (data instanceof GridVo.BotiqueVo) {
            if (data.getPage() instanceof GridVo.PageVo && data.getGrids() != null) {
                try {
                    // Builds a new list of the existing grids followed by the fetched ones and
                    // adopts the fetched page, so the next loadMore steps from its range.
                    ArrayList<GridVo> totalGrids = new ArrayList<GridVo>();
                    totalGrids.addAll(secondHandModule.getGrids());
                    totalGrids.addAll(data.getGrids());
                    secondHandModule.setGrids(totalGrids);
                    secondHandModule.setPage(data.getPage());
                } catch (Exception e) {
                    Logger.reportException(e, false);
                }
                // Runs even if the merge threw, so the list is rebuilt from the stored page and
                // hasMore is recomputed from the module's current page.
                updateHomePage(homePage);
                loadMore();
                return;
            }
        }
        setHasMore(false);
    }


}
