/*
 * Shows a paged list of houses under a stack of list headers in one of two modes: search results
 * for a keyword when the isFromQuery argument is true, or a city-wide browse list with a banner
 * slider and a filter bar. pretreatRefreshLayout builds the headers, and afterViews starts
 * refreshViewFirst, which loads the first page through requestData and requestHouseList and, in
 * browse mode, the banner ads. Each list response passes through setListDatas, which puts in a
 * placeholder row when nothing came back. A filter choice arrives in OnSelect, stores its search
 * option in houseSearchInOption_temp and triggers a delayed scroll and reload through myHandler.
 * While scrolling, the filter bar moves between its header and an overlay above the list, tracked
 * by isAddExpand.
 */
package com.prinonia.mobile.customer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.Holder.XF_HouseListItemHolder;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.AdOutOption;
import com.prinonia.mobile.customer.net.types.HouseListItemOption;
import com.prinonia.mobile.customer.net.types.HouseSearchInOption;
import com.prinonia.mobile.customer.net.types.HouseSearchResultOutOption;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDetailActivity;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.Utils;
import com.prinonia.mobile.customer.view.LoadFailLayout;
import com.prinonia.mobile.customer.view.SelectView.ExpandTabView;
import com.prinonia.mobile.customer.view.SlideView;
import com.prinonia.mobile.library.fragment.support.BaseListFragment;
import com.prinonia.mobile.library.view.LoadingHelper;
import com.prinonia.mobile.library.view.LoadingView;
import com.prinonia.mobile.library.volley.framwork.BaseUIDataListener;
import com.prinonia.mobile.library.widget.RefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class HouseListFragment extends BaseListFragment<HouseListItemOption> implements AbsListView.OnScrollListener, XF_HouseListItemHolder.UpdateCallback, ExpandTabView.OnConfirmListener {
    SlideView slideView;
    TextView tv_total;
    TextView tv_show_detail;
    ExpandTabView expandTabView;
    View emptyView;
    /**
     * Pixel height for the placeholder row shown when a search returns no houses; set in
     * setListDatas and applied in getView.
     */
    int empty_h = 0;
    int total_house = 0;
    Boolean isFromQuery = false;
    String query_key;
    /**
     * Search conditions reused by every page request; stays null in browse mode until the first
     * filter choice, so early requests send only city and paging.
     */
    HouseSearchInOption houseSearchInOption_temp;
    FrameLayout container_layout_loading;
    boolean scrollFlag;
    private int mBannerAdWidth = 0;
    private int mBannerAdHeight = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected ViewGroup mHeadADView = null;
    private ViewGroup mHeadConditionView = null;
    ViewGroup mHeadHouseCountView = null;

    @Override
    public int getLayoutId() {
        return R.layout.xf_new_fragment_house_list;
    }

    //param key : isFromQuery 当isFromQuery=true，为搜索结果显示
    @Override
    public void initViews() {
        // The flags are read before super.initViews(), so isFromQuery and ad_banner_type already
        // hold their argument values during the base class's setup.
        if (getArguments() != null) {
            isFromQuery = getArguments().getBoolean("isFromQuery");
            if (isFromQuery) {
                query_key = getArguments().getString("query_key");
            }
            ad_banner_type = getArguments().getString("ad_banner", "AppHouseListTop");
        }
        super.initViews();

        container_layout_loading = (FrameLayout) findViewById(R.id.container_layout_loading);
        tv_show_detail = (TextView) findViewById(R.id.noDataTextView);
        // Returning true consumes every touch on the loading overlay, so taps never reach the list
        // underneath while a filtered reload is running.
        container_layout_loading.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                return true;
            }
        });
        mRefreshLayout.setTargetOnScrollListener(this);
        mRefreshLayout.getContentListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the item up by the row id rather than the click position, because the
                // position also counts the header views above the items. The placeholder row is
                // skipped, so it never opens a detail page.
                HouseListItemOption option = (HouseListItemOption) mAdapter.getItem(Long.valueOf(id).intValue());
                if (option != null && option.getHouseId() != TEMP_ITEM_ID) {
                    XFHouseDetailActivity.redirectTo(mainActivity, option.getHouseId(), option.getHouseName());
                }
            }
        });
        /**
         *  筛选栏按钮点击回调
         */
        if (expandTabView != null) {
            expandTabView.setOnButtonClickListener(new ExpandTabView.OnButtonClickListener() {
                @Override
                public void onClick(int pos) {
                    // Only when the filter bar still sits inside its header is the list jumped to
                    // position 1 and the next reload marked to run in the background.
                    if (!isAddExpand) {
                        mRefreshLayout.getContentListView().setSelection(1);
                        isNeedDefaultRefresh = true;
                    }
                }
            });
        }

        //banner_ad  begin
        WindowManager wm = (WindowManager) mainActivity.getSystemService(Context.WINDOW_SERVICE);
        // The banner size is the full display width by 100 dp.
        mBannerAdWidth = wm.getDefaultDisplay().getWidth();
        mBannerAdHeight = AndroidUtils.dip2px(mainActivity, 100);
        //end
    }

    @Override
    public void afterViews() {
        super.afterViews();
        if (isFromQuery) {
            // Search mode has no banner header, so 40 dp is taken off the placeholder height.
            empty_h -= Utils.dip2Px(mainActivity, 40);
        }
        refreshViewFirst();
    }

    @Override
    public void refreshViewFirst() {
        // The loading view is shown first. Without a network it is replaced by the no-network page
        // and no request is sent.
        loadingHelper.showLoading();
        if (!AndroidUtils.isNetworkValid(mainActivity)) {
            loadingHelper.showLaderr(R.drawable.ic_no_data_network, getString(R.string.tips_no_data_network));
        } else {
            if (isFromQuery) {
                // Search mode builds its conditions from the keyword alone. Browse mode instead
                // reloads the filter bar for the current city and listens for its choices.
                houseSearchInOption_temp = new HouseSearchInOption();
                houseSearchInOption_temp.setKey(query_key);
            } else {
                if (expandTabView != null) {
                    expandTabView.refresh(NewHouseSDK.getInstance().getcityId());
                    expandTabView.setmOnConfirmListener(this);
                }
            }
            super.refreshViewFirst();
            if (!isFromQuery) {
                // Banner ads are requested only in browse mode, the only mode that adds the banner
                // header.
                requestADList();
            }
        }
    }

    @Override
    public void requestData(Object... args) {
        // Every page request, first or later, sends the currently stored conditions, so paging
        // keeps the active filter.
        requestHouseList(houseSearchInOption_temp);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 下拉 条件筛选
     */
    protected void initHeadView(ListView mListView) {
        ViewGroup parent1 = (ViewGroup) mListView.getParent();


        // The count header is always built, so mHeadHouseCountView and tv_total exist in both
        // modes. In browse mode the banner, the thin spacer, the filter bar and the count header
        // are added in that order, which matches the four headers getHeadCount reports.
        mHeadHouseCountView = getHeadView(2);
        if (!isFromQuery) {
            mHeadADView = getHeadView(1);
            mHeadConditionView = getHeadConditionView();

            ViewGroup mListHeader = getHeadView(3);
//      上面的滑动  也是header
            mListView.addHeaderView(mHeadADView, null, false);

            mListView.addHeaderView(mListHeader, null, false);
//      筛选栏
            if (isShowCondition) {
                mListView.addHeaderView(mHeadConditionView, null, false);
            }
        }
//        多少多少个楼盘
        if (isShowCondition) {
            mListView.addHeaderView(mHeadHouseCountView, null, false);
        }
    }

    /**
     * 条件筛选
     */
    private ViewGroup getHeadConditionView() {
        mHeadConditionView = (ViewGroup) View.inflate(getActivity(),
                R.layout.xf_condition_header, null);

        // Sets expandTabView, which onScroll later moves between this header and the list's
        // container while the list scrolls.
        expandTabView = (ExpandTabView) mHeadConditionView.findViewById(R.id.expandtab_view);

        return mHeadConditionView;
    }


    @Override
    protected void pretreatRefreshLayout(RefreshLayout refreshLayout) {
        // Headers have to be on the ListView before the base class sets up the refresh layout,
        // which may attach the adapter.
        initHeadView(mRefreshLayout.getContentListView());

        super.pretreatRefreshLayout(refreshLayout);
        refreshLayout.setLoadingMoreEnable(true);
        // The loading helper works on R.id.container_layout and calls reloadAction when the user
        // retries from the error page.
        loadingHelper = new LoadingHelper(mainActivity, getFragmentManager(),
                R.id.container_layout, reloadAction);
    }

    @Override
    protected void onLoadDataSuccess(List<HouseListItemOption> list) {
        super.onLoadDataSuccess(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HouseListItemOption item = mAdapter.getItem(position);
        XF_HouseListItemHolder holder = null;
        if (convertView == null) {
            // Rows are recycled through the holder kept in the view's tag, and holder.update
            // refills every field for the new item.
            convertView = View.inflate(getActivity(), R.layout.new_house_list_item_new, null);
            holder = new XF_HouseListItemHolder(convertView, mainActivity, this);
            convertView.setTag(holder);
        } else {
            holder = (XF_HouseListItemHolder) convertView.getTag();
        }
        holder.update(convertView, item, position, false);
        // The placeholder row gets the height worked out in setListDatas, but only while its
        // empty-state layout is hidden.
        if (item.getHouseId() == TEMP_ITEM_ID) {
            //补丁方案
            if (holder.rl_empty.getVisibility() == View.GONE) {
                holder.updateTempH(empty_h);
            }
        }
        return convertView;
    }


    //查询回调
    @Override
    public void OnSelect(HouseSearchInOption houseSearchInOption_temp) {
        // The device location from the SDK is added to every filter choice before it is stored.
        houseSearchInOption_temp.setLat(String.valueOf(NewHouseSDK.getInstance().lat));
        houseSearchInOption_temp.setLng(String.valueOf(NewHouseSDK.getInstance().lng));
        Log.d("selected", houseSearchInOption_temp.toString());
        // Positions the overlay below the banner and shows it, so the list is covered until
        // onFinish of the reload hides it again.
        setLoadingH();
        container_layout_loading.setVisibility(View.VISIBLE);

        this.houseSearchInOption_temp = houseSearchInOption_temp;
        // The list first scrolls to position 1 after 50 ms, then the reload starts after 400 ms.
        // This order lets the scroll settle and the filter bar position be recorded first, since
        // that position picks background or normal refresh in myHandler.
        myHandler.sendEmptyMessageDelayed(0, 50);
        myHandler.sendEmptyMessageDelayed(1, 400);
    }

    /**
     * 请求楼盘列表
     *
     * @param houseSearchInOption
     */
    protected void requestHouseList(HouseSearchInOption houseSearchInOption) {
        // Any list request still in flight is cancelled, so a stale page cannot land after a newer
        // filter.
        if (!TextUtils.isEmpty(requestTag)) {
            ServerController.getInstance(mainActivity).cancelRequest(requestTag);
        }
        // A null option, as in browse mode before any filter is chosen, becomes an empty one, so
        // only city, page and page size get set.
        if (houseSearchInOption == null)
            houseSearchInOption = new HouseSearchInOption();
        houseSearchInOption.setCityId(NewHouseSDK.getInstance().getcityId());
        houseSearchInOption.setPageNo(pageIndex);
        houseSearchInOption.setPageSize(getPageSize());
        requestTag = ServerController.getInstance(getActivity()).reqeustSearchHouseList(houseSearchInOption,
                new BaseUIDataListener<HouseSearchResultOutOption>() {

                    @Override
                    public void onFinish() {
                        // onFinish hides both the loading helper and the overlay, so neither stays
                        // visible whatever the outcome.
                        loadingHelper.hide();
                        container_layout_loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(HouseSearchResultOutOption response,
                                           String code, String resultInfo) {
                        super.onResponse(response, code, resultInfo);
                        // After the first good response, later failures show a toast instead of
                        // the full error page.
                        bFirstLoading = false;
                        total_house = response.getTotal();
                        String txt = null;
                        // Non-zero totals fill the count header, whose child 0 and child 2 are
                        // images and child 1 is tv_total. An empty search result instead shows a
                        // not-found message on the overlay with its top margin set to 0. An empty
                        // browse result hides the text and keeps only the first image.
                        if (mHeadHouseCountView != null && total_house > 0) {
                            if (isFromQuery) {
                                txt = "共找到" + total_house + "个“" + query_key + "”相关楼盘";
                            } else {
                                txt = "共找到" + total_house + "个楼盘";
                            }
                            if (tv_total != null) {
                                tv_total.setVisibility(View.VISIBLE);
                                ((ImageView) mHeadHouseCountView.getChildAt(0)).setVisibility(View.VISIBLE);
                                tv_total.setText(txt);
                                ((ImageView) mHeadHouseCountView.getChildAt(2)).setVisibility(View.VISIBLE);
                            }
                        } else if (isFromQuery) {
                            settingContainerLayout(0);
                            tv_total.setVisibility(View.GONE);
                            container_layout_loading.setVisibility(View.VISIBLE);
                            ((FrameLayout) container_layout_loading.getChildAt(0)).getChildAt(0).setVisibility(View.VISIBLE);
                            ((FrameLayout) container_layout_loading.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
                            txt = "未找到“" + query_key + "”相关楼盘";
                            tv_show_detail.setText(txt);
                        } else if (mHeadHouseCountView != null) {
                            ((ImageView) mHeadHouseCountView.getChildAt(0)).setVisibility(View.VISIBLE);
                            tv_total.setVisibility(View.GONE);
                            ((ImageView) mHeadHouseCountView.getChildAt(2)).setVisibility(View.INVISIBLE);
                        }
                        List<HouseListItemOption> list = response.getHouses();
                        setListDatas(list);
                    }

                    @Override
                    public void onFail(HouseSearchResultOutOption response,
                                       String code, String resultInfo) {
                        super.onFail(response, code, resultInfo);
                        if (bFirstLoading) {
                            loadingHelper.update(reloadAction);
                            loadingHelper.showLaderr(R.drawable.ic_no_data, getString(R.string.tips_no_data));
                        } else {
                            showToast(resultInfo);
                        }

                    }
                });
    }

    protected void setListDatas(List<HouseListItemOption> list) {
        // 无数据时插入一条占位条目
        if (list == null || list.size() < 1 && pageIndex == 0) {
            int deltaH = 110;
            if (isFromQuery) {
                deltaH = 70;
            }
            // Example: screen 1920 px, 110 dp giving 330 px, status bar 72 px: 1920 − 330 − 144 =
            // 1446. If the banner is absent or visible, another 100 dp (300 px) is taken off,
            // which leaves 1146.
            empty_h = mScreenHeight - Utils.dip2Px(mainActivity, deltaH) - getStatusBarHeight() * 2;
            if (slideView == null || slideView.getVisibility() == View.VISIBLE) {
                empty_h -= Utils.dip2Px(mainActivity, 100);
            }
            // A single-item list holding only the sentinel id stands in for the houses, so the
            // adapter draws one empty-state row.
            list = new ArrayList<>();
            HouseListItemOption item = new HouseListItemOption();
            item.setHouseId(TEMP_ITEM_ID);
            list.add(item);
        }
        onLoadDataSuccess(list);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // The status bar height is looked up from the platform's own dimension resource. It is 0
        // when that resource is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Holds the last banner header inflated by getHeadView type 1.
     */
    ViewGroup view = null;

    protected ViewGroup getHeadView(int type) {
        // Type 1 is the banner header, with its slider hidden until the ad request returns data.
        // Type 2 is the count header. Every other type is the same banner layout squeezed to a 1
        // px tall spacer.
        if (type == 1) {//下拉图片
            view = (ViewGroup) View.inflate(getActivity(),
                    R.layout.xf_list_header, null);
            slideView = (SlideView) view.findViewById(R.id.slideView);
            slideView.setVisibility(View.GONE);
            return view;
        } else if (type == 2) {//多少个楼盘
            mHeadHouseCountView = (ViewGroup) View.inflate(getActivity(),
                    R.layout.xf_new_list_count, null);
            // The count text is the layout's second child, and onResponse toggles the image views
            // on each side of it.
            tv_total = (TextView) mHeadHouseCountView.getChildAt(1);
            return mHeadHouseCountView;
        } else {
            ViewGroup header = (ViewGroup) View.inflate(getActivity(),
                    R.layout.xf_list_header, null);
            header.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, 1));
            return header;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The slider plays only while the fragment is started. In search mode slideView stays null
        // and both calls are skipped.
        if (slideView != null)
            slideView.startPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (slideView != null)
            slideView.stopPlay();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滑过头部后筛选栏移到列表上方悬浮，回到顶部时放回头部
        if (mRefreshLayout.getContentListView().getFirstVisiblePosition() > 0) {
            if (!isAddExpand && expandTabView != null) {
                mHeadConditionView.removeView(expandTabView);
                ((FrameLayout) findViewById(R.id.container_layout)).addView(expandTabView);
                isAddExpand = true;
                isNeedDefaultRefresh = false;
            }

        } else {
            if (isAddExpand && expandTabView != null) {
                ((FrameLayout) findViewById(R.id.container_layout)).removeView(expandTabView);
                mHeadConditionView.addView(expandTabView);
                isAddExpand = false;
                isNeedDefaultRefresh = false;
            }
        }
    }

    /**
     * True while the filter bar floats in the container instead of sitting in its header.
     */
    boolean isAddExpand;
    /**
     * Set when a filter-bar button is pressed with the bar still in its header, so the next reload
     * runs in the background.
     */
    boolean isNeedDefaultRefresh;
    public final static int ITEM_TYPE_KEYWORD = 0;
    public final static int ITEM_TYPE_VILLAGE = 1;
    private int mItemType = ITEM_TYPE_KEYWORD;

    protected int getHeadCount() {
        // The header count subtracted in updateExpandInUiThread: 1 for the search count header, 4
        // for the browse headers.
        return (isFromQuery ? 1 : 4);
    }

    /**
     * Sentinel house id marking the placeholder row, so clicks on it and its height handling can
     * tell it apart from real houses.
     */
    public static final int TEMP_ITEM_ID = 20151026;
    protected String lat, lng;

    @Override
    public void updateExpandInUiThread(HouseListItemOption option, int position) {
        /** 减去头部数量 */
        int l = getHeadCount();
        // Maps the item position to a child of the ListView. Example: 4 headers and a first
        // visible position of 5 give first = 1, so item 3 is child 2. Positions outside the
        // visible range are ignored.
        int first = mRefreshLayout.getContentListView().getFirstVisiblePosition() - l;
        int last = mRefreshLayout.getContentListView().getLastVisiblePosition();
        if (position >= first && position <= last) {
            View fristView = mRefreshLayout.getContentListView().getChildAt(position - first);
            if (fristView.getTag() instanceof XF_HouseListItemHolder) {
                // The expand state lives in the arrow view's tag as 0 or 1 and is read back
                // through its string form.
                String expandStatus = fristView.findViewById(R.id.iv_expand_status).getTag() + "";
                int expand = Integer.parseInt(expandStatus);
                XF_HouseListItemHolder houseListItemHolder = (XF_HouseListItemHolder) fristView.getTag();
                if (expand == 0) {
                    houseListItemHolder.ll_expand.setVisibility(View.VISIBLE);
                    houseListItemHolder.iv_expand_status.setTag(1);
                    View expandView = null;
                    // Expanding adds one row for each promotion from index 2 onward. Collapsing
                    // removes all of those rows and resets the tag to 0.
                    for (int j = 2; j < option.getPromotions().size(); j++) {
                        PromotionOption promotionOption = option.getPromotions().get(j);
                        expandView = View.inflate(getActivity(), R.layout.xf_expand_text, null);
                        TextView tv_others = (TextView) expandView.findViewById(R.id.tv_others);
                        tv_others.setText(promotionOption.getText());
                        ImageView iv_others = (ImageView) expandView.findViewById(R.id.iv_others);
                        if (!TextUtils.isEmpty(promotionOption.getIconUrl())) {
                            ImageUtils.displayImage(promotionOption.getIconUrl(), iv_others, null);
                        }
                        setTextQuaqnColor(promotionOption.getType(), tv_others);
                        houseListItemHolder.ll_expand.addView(expandView);
                    }
                    houseListItemHolder.iv_expand_status.setImageResource(R.drawable.xf_list_expand);
                } else {
                    houseListItemHolder.iv_expand_status.setTag(0);
                    houseListItemHolder.ll_expand.removeAllViews();
                    houseListItemHolder.iv_expand_status.setImageResource(R.drawable.xf_list_close);
                }
            }
        }
    }

    protected void setTextQuaqnColor(String type, TextView tv_others) {
        // Promotions of type "quan" get color_FF8133 and all other types get color_333333.
        if ("quan".equals(type)) {
            tv_others.setTextColor(getResources().getColor(R.color.color_FF8133));
        } else {
            tv_others.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }


    protected String ad_banner_type = "AppHouseListTop";
    public String requestTag = null;
    private String adRequestTag = null;

    /**
     * True until the first successful list response. It decides between the full error page and a
     * toast in onFail.
     */
    protected boolean bFirstLoading = true;
    /**
     * Controls whether the filter bar and count headers are added in initHeadView.
     */
    protected boolean isShowCondition = true;

    protected Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 0 scrolls the list to position 1. Message 1 reloads in the background when
            // the filter bar is floating or a background refresh is pending, and normally
            // otherwise.
            switch (msg.what) {
                case 0:
                    mRefreshLayout.getContentListView().smoothScrollToPosition(1);
                    break;
                case 1:
                    if (isAddExpand || isNeedDefaultRefresh) {
                        refreshViewBackground();
                    } else {
                        refreshViewNormal();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void requestADList() {

        HouseSearchInOption option = new HouseSearchInOption();
        option.setCityId(NewHouseSDK.getInstance().getcityId());

        // The banner request is tracked in its own tag, so requestTag keeps the list request.
        adRequestTag = ServerController.getInstance(getActivity()).requestBannerAds(ad_banner_type,
                0, 0, new BaseUIDataListener<List<AdOutOption>>() {

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onResponse(List<AdOutOption> response,
                                           String code, String resultInfo) {
                        super.onResponse(response, code, resultInfo);

                        // A non-empty ad list shows the slider and fills it. An empty, null or
                        // failed response clears the slider and hides it, which also takes its 100
                        // dp out of the placeholder height.
                        if (slideView != null) {
                            if (response != null && response.size() > 0) {
                                slideView.setVisibility(View.VISIBLE);
                                slideView.setData(response);
                            } else {
                                slideView.setData(null);
                                slideView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFail(List<AdOutOption> response,
                                       String code, String resultInfo) {
                        super.onFail(response, code, resultInfo);
                        if (slideView != null) {
                            slideView.setData(null);
                            slideView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Records whether the last overlay positioning finished without an exception.
     */
    boolean isSettingLoadingH = false;

    private void setLoadingH() {
        try {
            // With the banner visible, the overlay starts at the count header's top, so the banner
            // and filter bar stay uncovered. An exception while positioning only clears the flag.
            if (slideView != null && slideView.getVisibility() == View.VISIBLE) {
                int v = mHeadHouseCountView.getTop();
                settingContainerLayout(v);
            }
            isSettingLoadingH = true;
        } catch (Exception e) {
            isSettingLoadingH = false;
        }
    }

    final void settingContainerLayout(int top) {
        // The overlay fills its parent, pushed down by the given top margin and aligned to the
        // bottom.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, top, 0, 0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lp);
        params.gravity = Gravity.BOTTOM;
        container_layout_loading.setLayoutParams(params);
        // In search mode the overlay shows the no-search-result page in place of its loading
        // spinner.
        if (isFromQuery) {
            LoadFailLayout iv = (LoadFailLayout) container_layout_loading.findViewById(R.id.noData);
            iv.setVisibility(View.VISIBLE);
            iv.setErrorPage(R.drawable.ic_no_data_search, iv.getResources().getString(R.string.tips_no_data_search));
            ((LoadingView) container_layout_loading.findViewById(R.id.loadingView)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the list and banner requests, so a response cannot reach views that are already
        // destroyed.
        if (!TextUtils.isEmpty(requestTag)) {
            ServerController.getInstance(mainActivity).cancelRequest(requestTag);
        }
        if (!TextUtils.isEmpty(adRequestTag)) {
            ServerController.getInstance(mainActivity).cancelRequest(adRequestTag);
        }
    }
}
