/*
 * Shows a paged list of houses for one business type taken from the fragment arguments, and writes
 * the server's title into the host's search title when the host is an ACT_NewHouseListBusiness.
 * Loading follows the BaseListFragment flow: afterViews calls refreshViewFirst and requestADList,
 * requestData is answered by requestHouseList, whose response feeds onLoadDataSuccess and whose
 * failure shows either a full error page or a toast depending on bFirstLoading. getView renders
 * each item through a recycled XF_HouseListItemHolder, and holders call updateExpandInUiThread to
 * show or hide a row's extra promotions. initHeadView and requestADList are empty hooks, and
 * getHeadCount lets the expand logic allow for any header rows in the list.
 */
package com.prinonia.mobile.customer.fragment;

import android.app.Activity;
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
import com.prinonia.mobile.customer.Holder.XF_HouseListItemHolder;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.HouseListItemOption;
import com.prinonia.mobile.customer.net.types.HouseSearchInOption;
import com.prinonia.mobile.customer.net.types.HouseSearchResultOutOption;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.ui.ACT_NewHouseListBusiness;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDetailActivity;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.view.LoadFailLayout;
import com.prinonia.mobile.library.fragment.support.BaseListFragment;
import com.prinonia.mobile.library.view.LoadingHelper;
import com.prinonia.mobile.library.volley.framwork.BaseUIDataListener;
import com.prinonia.mobile.library.widget.RefreshLayout;

import java.util.List;

/**
 * Implements the holder's UpdateCallback so row expand toggles are handled with access to the
 * list's visible range.
 */
public class HouseListBusinessFragment extends BaseListFragment<HouseListItemOption> implements XF_HouseListItemHolder.UpdateCallback{
    public static final int ITEM_TYPE_VILLAGE = 1;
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

    public String requestTag = null;

    FrameLayout container_layout_loading;
    HouseSearchInOption houseSearchInOption_temp;
    /**
     * Set only when the host is an ACT_NewHouseListBusiness; otherwise it stays null and the title
     * update is skipped.
     */
    ACT_NewHouseListBusiness mActivity;

    protected String ad_banner_type;

    //房源列表搜索枚举：新房、二手房
    ServerController.HouseListEnum houseListEnum;
    /**
     * Argument key for the business type sent with each list request.
     */
    public static final String BUSINESS_TYPE = "business_type";
    /**
     * True until the first successful response; onFail uses it to choose between the error page
     * and a toast.
     */
    protected boolean bFirstLoading = true;
    /**
     * The value "hot_sale" also turns paging off in initIntent.
     */
    protected String business_type = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ACT_NewHouseListBusiness) {
            mActivity = (ACT_NewHouseListBusiness) activity;
        }
    }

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
        super.initViews();
        // Reads the business type and may disable paging on mRefreshLayout.
        initIntent();
        mRefreshLayout.getContentListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id rather than the click position, which counts header rows, is narrowed
                // to an int and used as the adapter index.
                HouseListItemOption option = mAdapter.getItem(Long.valueOf(id).intValue());
                // Any non-null item opens its detail page, whatever its house id.
                if (option == null) {
                    return;
                }
                XFHouseDetailActivity.redirectTo(mainActivity, option.getHouseId(),option.getHouseName());
            }
        });

        mBannerAdWidth = ((WindowManager) mainActivity
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        mBannerAdHeight = AndroidUtils.dip2px(mainActivity, 100);
    }

    private void initIntent() {
        if(getArguments() != null){
            // Bundle.getString with a default falls back to "default" when the key is absent or
            // mapped to null.
            business_type = getArguments().getString(BUSINESS_TYPE, "default");
        }else{
            business_type = "default";
        }

        if("hot_sale".equals(business_type)){//不需要分页
            mRefreshLayout.setLoadingMoreEnable(false);
        }
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // The ad request starts right after the first list load is triggered; here requestADList
        // does nothing.
        refreshViewFirst();

        requestADList();
    }

    @Override
    public void refreshViewFirst() {
        // Without a network the no-network page replaces the loading page and the base refresh is
        // not started.
        loadingHelper.showLoading();
        if (!AndroidUtils.isNetworkValid(mainActivity)) {
            loadingHelper.showLaderr(R.drawable.ic_no_data_network, getString(R.string.tips_no_data_network));
        } else {
            super.refreshViewFirst();
        }
    }

    @Override
    public void requestData(Object... extras) {
        //带条件的请求新房列表
        requestHouseList(houseSearchInOption_temp);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void pretreatRefreshLayout(RefreshLayout mRefreshLayout) {
        // Headers from initHeadView are added before the empty view is wired and the base setup
        // runs.
        initHeadView(mRefreshLayout.getContentListView());

        LoadFailLayout emptyView = (LoadFailLayout) mRefreshLayout.findViewById(R.id.list_empty);
        emptyView.setErrorPage(R.drawable.ic_no_data, getString( R.string.tips_no_data_def));
        emptyView.setTag("DRAG");
        mRefreshLayout.getContentListView().setEmptyView(emptyView);

        super.pretreatRefreshLayout(mRefreshLayout);
        mRefreshLayout.setLoadingMoreEnable(true);
        // The LoadingHelper is created after the base setup, over R.id.container_layout, with
        // reloadAction as its retry action.
        loadingHelper = new LoadingHelper(mainActivity, getFragmentManager(), R.id.container_layout, reloadAction);
    }

    /**
     * 初始化顶部，广告/购房参谋，图片等下拉(HEADER)，顶部导航 区域
     *
     * @param view
     */
    protected void initHeadView(ListView view) {

    }

    /**
     * Empty here; an overriding subclass can load its ads, since afterViews calls it.
     */
    protected void requestADList() {

    }

    @Override
    protected void onLoadDataSuccess(List<HouseListItemOption> datas) {
        super.onLoadDataSuccess(datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HouseListItemOption option = mAdapter.getItem(position);

        XF_HouseListItemHolder holder = null;
        // Rows are recycled: a holder is created and stored as the tag only for a freshly inflated
        // row, otherwise it is read back from the tag.
        if (convertView == null) {
            convertView = View.inflate(getActivity(), R.layout.new_house_list_item_new, null);
            holder = new XF_HouseListItemHolder(convertView, mainActivity, this);
            convertView.setTag(holder);
        } else {
            holder = (XF_HouseListItemHolder) convertView.getTag();
        }

        // The row view itself is passed to update along with the item and its position.
        holder.update(convertView, option,position,false);
        return convertView;
    }

    /**
     * 请求新房列表
     *
     * @param houseSearchInOption
     */
    protected void requestHouseList(HouseSearchInOption houseSearchInOption) {
        // A request still in flight is cancelled first, so only the newest response updates the
        // list.
        if (!TextUtils.isEmpty(requestTag)) {
            ServerController.getInstance(mainActivity).cancelRequest(requestTag);
        }

        // business_type, the base class's pageIndex and getPageSize() select the page; the
        // returned tag replaces the old one for later cancelling.
        requestTag = ServerController.getInstance(getActivity()).reqestOperationHouseList(
                business_type,pageIndex,getPageSize(),
                new BaseUIDataListener<HouseSearchResultOutOption>() {

                    @Override
                    public void onFinish() {
                        loadingHelper.hide();
                    }

                    @Override
                    public void onResponse(HouseSearchResultOutOption baseOutObject, String flag, String message) {
                        super.onResponse(baseOutObject, flag, message);
                        // Houses go to the base list handling before bFirstLoading is cleared, so
                        // later failures are reported as toasts.
                        onLoadDataSuccess(baseOutObject.getHouses());
                        bFirstLoading = false;

                        // The title is applied only when it is non-empty and the host activity
                        // exposes its title view.
                        if(!TextUtils.isEmpty(baseOutObject.getTitle())){
                            if(mActivity != null && mActivity.ll_search_title != null) {
                                mActivity.ll_search_title.setText(baseOutObject.getTitle());
                            }
                        }
                    }

                    @Override
                    public void onFail(HouseSearchResultOutOption baseOutObject, String flag, String message) {
                        super.onFail(baseOutObject, flag, message);
                        // Until a page has loaded the full-screen error is shown; after that the
                        // failure appears as a toast.
                        if (bFirstLoading) {
                            loadingHelper.update(reloadAction);
                            loadingHelper.showLaderr(R.drawable.ic_no_data, getString(R.string.tips_no_data));
                        } else {
                            // The toast joins message and flag with a plus sign, so message
                            // "timeout" with flag "500" shows "timeout+500".
                            showToast(message + "+" + flag);
                        }
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request still in flight once the views are destroyed.
        if (!TextUtils.isEmpty(requestTag)) {
            ServerController.getInstance(mainActivity).cancelRequest(requestTag);
        }
    }



    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Used by updateExpandInUiThread to turn list positions into adapter positions.
     */
    protected int getHeadCount() {
        // The header count is taken from the header views added to the list.
        return mRefreshLayout.getContentListView().getHeaderViewsCount();
    }

    @Override
    public void updateExpandInUiThread(HouseListItemOption option, int position) {
        // Example: with two header rows and first visible list position 5, first is 3, so adapter
        // item 6 is fetched as child 3.
        int header_count = getHeadCount();
        // first maps on-screen rows back to adapter positions.
        int first = mRefreshLayout.getContentListView().getFirstVisiblePosition() - header_count;
        int last = mRefreshLayout.getContentListView().getLastVisiblePosition();

        if (position >= first && position <= last) {
            View temp = mRefreshLayout.getContentListView().getChildAt(position - first);
            // A row inside the range that has no child view is skipped.
            if(temp == null){
                return;
            }

            if (temp.getTag() instanceof XF_HouseListItemHolder) {
                // The expand icon's tag holds 0 when collapsed and 1 when expanded; it is turned
                // into text and parsed, so an unset tag becomes "null" and fails to parse.
                int tag = Integer.parseInt(temp.findViewById(R.id.iv_expand_status).getTag() + "");
                XF_HouseListItemHolder holder = (XF_HouseListItemHolder) temp.getTag();
                // Expanding adds one row per promotion from the third onward, with text and, when
                // a URL is present, an icon; with fewer than three promotions nothing is added.
                if (tag == 0) {
                    holder.ll_expand.setVisibility(View.VISIBLE);
                    holder.iv_expand_status.setTag(1);
                    for (int i = 2; i < option.getPromotions().size(); i++) {
                        PromotionOption promotionOption = option.getPromotions().get(i);
                        View tvView = View.inflate(getActivity(), R.layout.xf_expand_text, null);
                        TextView tv_others = (TextView) tvView.findViewById(R.id.tv_others);
                        tv_others.setText(promotionOption.getText());
                        ImageView iv_others = (ImageView) tvView.findViewById(R.id.iv_others);
                        if(!TextUtils.isEmpty(promotionOption.getIconUrl())){
                            ImageUtils.displayImage(promotionOption.getIconUrl(), iv_others, null);
                        }
                        holder.ll_expand.addView(tvView);
                    }
                    holder.iv_expand_status.setImageResource(R.drawable.xf_list_expand);

                } else {
                    // Collapsing removes every added row, so the next expand rebuilds them without
                    // duplicates.
                    holder.iv_expand_status.setTag(0);
                    holder.ll_expand.removeAllViews();
                    holder.iv_expand_status.setImageResource(R.drawable.xf_list_close);
                }
            }
        }

    }

}
