/*
 * Shows the houses of one topic, chosen by the topic id in the fragment arguments, as a
 * pull-to-refresh list with an optional ad slideshow in its header. Loading follows the
 * BaseListFragment flow: afterViews calls refreshViewFirst, requestData is answered by
 * requestHouseList, and its response fills the slideshow and passes the items to
 * onLoadDataSuccess. getView renders each item through a recycled XF_HouseTopicListItemHolder. The
 * request callbacks use the header and the LoadingHelper that pretreatRefreshLayout builds.
 * Holders call back into updateExpandInUiThread to show or hide a row's extra promotions.
 */
package com.prinonia.mobile.customer.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.prinonia.mobile.customer.Holder.XF_HouseTopicListItemHolder;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.HouseTopicItemOption;
import com.prinonia.mobile.customer.net.types.HouseTopicOutOption;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDetailActivity;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.Utils;
import com.prinonia.mobile.customer.view.LoadFailLayout;
import com.prinonia.mobile.customer.view.SlideView;
import com.prinonia.mobile.library.fragment.support.BaseListFragment;
import com.prinonia.mobile.library.view.LoadingHelper;
import com.prinonia.mobile.library.volley.framwork.BaseUIDataListener;
import com.prinonia.mobile.library.widget.RefreshLayout;

import java.util.List;

/**
 * Implements the holder's TopicUpdateCallback so a row's expand toggle is handled here, where the
 * list view and its visible range are known.
 */
public class HouseListBrandHallFragment extends BaseListFragment<HouseTopicItemOption> implements XF_HouseTopicListItemHolder.TopicUpdateCallback{
    /**
     * Argument key under which callers pass the topic id; initViews reads it and requestHouseList
     * sends it with every request.
     */
    public static final String TOPIC_ID_PARAM = "topic_id";
    /**
     * 显示缩略图的宽度
     */
    private int mBannerAdWidth = 0;
    /**
     * 显示缩略图的高度
     */
    private int mBannerAdHeight = 0;

    // 购房参谋图片等下拉刷新操作
    ViewGroup view = null;
    /**
     * Slideshow inside the list header; it is null until getHeadView runs, hence the null checks
     * in onResponse, onStart and onStop.
     */
    SlideView slideView;

    private ViewGroup mHeadView_ad = null;

    /**
     * Tag of the request in flight, kept so that a newer request or onDestroyView can cancel it;
     * null or empty means there is nothing to cancel.
     */
    public String requestTag = null;

    FrameLayout container_layout_loading;
    TextView tv_show_detail;

    protected String ad_banner_type = "AppHouseListTop";
    /**
     * Stays null when no arguments were supplied, and is then sent to the server as null.
     */
    String topicId;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xf_new_fragment_house_list_business;
    }

    @Override
    public void initViews() {

        // The topic id is read ahead of the base setup so it is already in place should that setup
        // start a request.
        if (getArguments() != null) {
            topicId = getArguments().getString(TOPIC_ID_PARAM);
        }

        super.initViews();
        ListView lv = mRefreshLayout.getContentListView();
        lv.setBackgroundResource(R.color.content_bg);
        // Rows are separated by a 10 dp gap, converted to pixels for the current screen density.
        lv.setDividerHeight(AndroidUtils.dip2px(mainActivity,10));
        container_layout_loading = (FrameLayout) findViewById(R.id.container_layout_loading);
        tv_show_detail = (TextView) findViewById(R.id.noDataTextView);

        mRefreshLayout.getContentListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id rather than the click position, which counts the header row, is
                // narrowed to an int and used as the adapter index.
                HouseTopicItemOption option = mAdapter.getItem(Long.valueOf(id).intValue());
                // Rows without an item, or whose house id is zero or less, open nothing.
                if (option == null || option.getHouseId() <= 0) {
                    return;
                }
                XFHouseDetailActivity.redirectTo(mainActivity, option.getHouseId(),option.getHouseName());
            }
        });

        // Banner size is the full default-display width in pixels by 100 dp.
        mBannerAdWidth = ((WindowManager) mainActivity
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        mBannerAdHeight = AndroidUtils.dip2px(mainActivity, 100);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        refreshViewFirst();
    }

    @Override
    public void refreshViewFirst() {
        // The loading page is shown first; with no network it is replaced at once by the
        // no-network error page and the base refresh never starts.
        loadingHelper.showLoading();
        if (!AndroidUtils.isNetworkValid(mainActivity)) {
            loadingHelper.showLaderr(R.drawable.ic_no_data_network, getString(R.string.tips_no_data_network));
        } else {
            super.refreshViewFirst();
        }
    }

    @Override
    public void requestData(Object... extras) {
        // The extras are ignored; the topic id alone selects what is loaded.
        requestHouseList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void pretreatRefreshLayout(RefreshLayout mRefreshLayout) {
        // The header is built first so slideView exists before any response can arrive.
        initHeadView(mRefreshLayout.getContentListView());

        LoadFailLayout emptyView = (LoadFailLayout) mRefreshLayout.findViewById(R.id.list_empty);
        emptyView.setErrorPage(R.drawable.ic_no_data, getString( R.string.tips_no_data_def));
        emptyView.setTag("DRAG");
        mRefreshLayout.getContentListView().setEmptyView(emptyView);

        super.pretreatRefreshLayout(mRefreshLayout);
        mRefreshLayout.setLoadingMoreEnable(true);
        // The LoadingHelper is created after the base setup, over R.id.container_layout, with
        // reloadAction attached as its retry action.
        loadingHelper = new LoadingHelper(mainActivity, getFragmentManager(), R.id.container_layout, reloadAction);
    }

    @Override
    protected void onLoadDataSuccess(List<HouseTopicItemOption> datas) {
        super.onLoadDataSuccess(datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HouseTopicItemOption option = mAdapter.getItem(position);

        XF_HouseTopicListItemHolder holder = null;
        // Rows are recycled: a new row is inflated with its holder stored as the view tag only
        // when convertView is null; otherwise the holder is taken back from the tag.
        if (convertView == null) {
            convertView = View.inflate(getActivity(), R.layout.xf_brand_hall_item, null);
            // The fragment itself is handed to the holder as its expand callback.
            holder = new XF_HouseTopicListItemHolder(convertView, mainActivity,this);
            convertView.setTag(holder);
        } else {
            holder = (XF_HouseTopicListItemHolder) convertView.getTag();
        }

        holder.update(option, position,false,mAdapter.getCount());
        return convertView;
    }

    /**
     * 请求新房列表
     */
    public void requestHouseList() {
        // A request still in flight is cancelled first, so only the newest response updates the
        // list.
        if (!TextUtils.isEmpty(requestTag)) {
            ServerController.getInstance(mainActivity).cancelRequest(requestTag);
        }

        // The returned tag replaces the old one for later cancelling.
        requestTag = ServerController.getInstance(getActivity()).requestHouseTopicList(topicId
                , new BaseUIDataListener<HouseTopicOutOption>() {

                    @Override
                    public void onFinish() {
                        // Hides the loading page once the request has finished.
                        loadingHelper.hide();
                    }

                    @Override
                    public void onResponse(HouseTopicOutOption baseOutObject, String flag, String message) {
                        super.onResponse(baseOutObject, flag, message);
                        // The slideshow and its separator line are shown only when the response
                        // carries at least one ad; otherwise the slideshow's data is cleared and
                        // it is hidden.
                        if(slideView != null){
                            if(baseOutObject != null && baseOutObject.getAdList() != null && baseOutObject.getAdList().size() > 0){
                                view.findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
                                slideView.setVisibility(View.VISIBLE);
                                slideView.setData(baseOutObject.getAdList());
                            }else {
                                slideView.setData(null);
                                slideView.setVisibility(View.GONE);
                            }
                        }

                        // The items reach onLoadDataSuccess through setListDatas.
                        List<HouseTopicItemOption> list = baseOutObject.getList();
                        setListDatas(list);
                    }

                    @Override
                    public void onFail(HouseTopicOutOption baseOutObject, String flag, String message) {
                        super.onFail(baseOutObject, flag, message);
                        // The error page keeps reloadAction so a retry can load the list again.
                        loadingHelper.update(reloadAction);
                        loadingHelper.showLaderr(R.drawable.ic_no_data, getString(R.string.tips_no_data));
                    }
                }
        );
    }

    /**
     * Declared final, so subclasses cannot change how loaded items are handed to
     * onLoadDataSuccess.
     */
    final void setListDatas(List<HouseTopicItemOption> list) {
        onLoadDataSuccess(list);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request still in flight once the views are destroyed.
        if (!TextUtils.isEmpty(requestTag)) {
            ServerController.getInstance(mainActivity).cancelRequest(requestTag);
        }
    }

    /**初始化头部视图*/
    private void initHeadView(ListView listView) {
        mHeadView_ad = getHeadView(1);
        // Added as a non-selectable header with no data, so it takes list position 0 and shifts
        // every item's list position by one.
        listView.addHeaderView(mHeadView_ad, null, false);
    }

    /** 头部购房参谋，图片等下拉](-=[HEADER VIEW ROLL TOP]=-， 返回view */
    private ViewGroup getHeadView(int resource) {
        // The inflated header is kept in view so onResponse can reach its separator line; the
        // slideshow is fixed at 145 dp high and stays hidden until ads arrive.
        view = (ViewGroup) View.inflate(getActivity(), R.layout.xf_list_header, null);

        slideView = (SlideView) view.findViewById(R.id.slideView);
        ViewGroup.LayoutParams params = slideView.getLayoutParams();
        params.height =Utils.dip2Px(mainActivity,145);
        slideView.setLayoutParams(params);
        slideView.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the fragment is started; onStop stops it again.
        if (slideView != null) {
            slideView.startPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (slideView != null) {
            slideView.stopPlay();
        }
    }

    @Override
    public void updateExpandInUiThread(HouseTopicItemOption option, int position) {
        // first subtracts the one header row from the first visible list position, while last
        // stays a raw list position. Example: first visible list position 3 gives first = 2, so
        // adapter item 4 is fetched as child 2.
        int first = mRefreshLayout.getContentListView().getFirstVisiblePosition() - 1;
        int last = mRefreshLayout.getContentListView().getLastVisiblePosition();

        // Rows outside the visible range are left untouched.
        if (position >= first && position <= last) {
            View view = mRefreshLayout.getContentListView().getChildAt(position - first);
            if (view.getTag() instanceof XF_HouseTopicListItemHolder) {
                // The expand icon's tag holds 0 when collapsed and 1 when expanded; it is turned
                // into text and parsed, so an unset tag becomes "null" and fails to parse.
                int tag = Integer.parseInt(view.findViewById(R.id.iv_expand_status).getTag() + "");
                XF_HouseTopicListItemHolder holder = (XF_HouseTopicListItemHolder) view.getTag();
                // Expanding adds one row per promotion from the third onward, each with its text,
                // an icon when a URL is present and a colour from setTextQuaqnColor; with fewer
                // than three promotions nothing is added.
                if (tag == 0) {
                    holder.ll_expand.setVisibility(View.VISIBLE);
                    holder.iv_expand_status.setTag(1);
                    for (int i = 2; i < option.getPromotions().size(); i++) {
                        PromotionOption promotionOption = option.getPromotions().get(i);
                        View tvView = View.inflate(getActivity(), R.layout.xf_expand_text, null);
                        TextView tv_others = (TextView) tvView.findViewById(R.id.tv_others);
                        tv_others.setText(promotionOption.getText());
                        ImageView iv_others = (ImageView) tvView.findViewById(R.id.iv_others);
                        if (!TextUtils.isEmpty(promotionOption.getIconUrl())) {
                            ImageUtils.displayImage(promotionOption.getIconUrl(), iv_others, null);
                        }
                        setTextQuaqnColor(promotionOption.getType(), tv_others);
                        holder.ll_expand.addView(tvView);
                    }
                    holder.iv_expand_status.setImageResource(R.drawable.xf_list_expand);

                } else {
                    // Collapsing removes every added row, so the next expand builds them afresh
                    // without duplicates.
                    holder.iv_expand_status.setTag(0);
                    holder.ll_expand.removeAllViews();
                    holder.iv_expand_status.setImageResource(R.drawable.xf_list_close);
                }
            }
        }
    }

    /**
     * Promotions of type "quan" get color_FF8133; any other type, null included, gets
     * color_333333, since the constant string is compared against the argument.
     */
    protected void setTextQuaqnColor(String type, TextView view) {
        if ("quan".equals(type)) {
            view.setTextColor(getResources().getColor(R.color.color_FF8133));
        } else {
            view.setTextColor(getResources().getColor(R.color.color_333333));
        }

    }

}
