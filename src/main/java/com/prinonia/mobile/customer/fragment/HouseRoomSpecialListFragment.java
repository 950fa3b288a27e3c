/*
 * Shows a paged list of house-type special offers under a banner-ad header, and opens the room
 * style detail page when a row is tapped. afterViews first runs refreshViewFirst, which checks the
 * network and leads to requestHouseList, and then it runs requestADList. Each list request cancels
 * the one before it by tag. A failure shows a full error page only until the first success, and
 * after that only a toast. Row holders call back into updateExpandInUiThread to expand or collapse
 * a row's extra promotions, and onDestroyView cancels both pending requests.
 */
package com.prinonia.mobile.customer.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.Holder.XF_HouseListItemHolder;
import com.prinonia.mobile.customer.Holder.XF_HouseSpecialListItemHolder;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.AdOutOption;
import com.prinonia.mobile.customer.net.types.HouseSearchInOption;
import com.prinonia.mobile.customer.net.types.HouseTypeSpecialsOutOption;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.ui.ACT_NewHouseListBusiness;
import com.prinonia.mobile.customer.ui.roomdetail.ACT_NewHouseRoomStyleDetail;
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
 * 聚焦特惠列表
 * 在列表中对户型特惠信息进行展示；并提供交互点击到户型详情页面
 */
public class HouseRoomSpecialListFragment extends BaseListFragment<HouseTypeSpecialsOutOption>
        implements XF_HouseSpecialListItemHolder.UpdateCallback {

    /**
     * Ad slot name read from the arguments in initIntent and passed to requestBannerAds.
     */
    protected String ad_banner_type;
    private ACT_NewHouseListBusiness mActivity;
    /**
     * Screen width in pixels, set in initViews.
     */
    private int mBannerAdWidth = 0;
    /**
     * 100 dp converted to pixels in initViews.
     */
    private int mBannerAdHeight = 0;
    HouseSearchInOption houseSearchInOption_temp;
    ViewGroup mHeadADView;
    /**
     * Header root set by getHeadView; the ad response looks up the divider line inside it.
     */
    ViewGroup view = null;

    /**
     * Tag of the most recent list request.
     */
    public String requestTag = null;     //用于接口请求的标记，可以用于接口的取消
    /**
     * Tag of the banner request; cancelled in onDestroyView only if it is non-empty.
     */
    private String adRequestTag = null;
    /**
     * Cleared after the first successful list response; the failure handler uses it to choose
     * between an error page and a toast.
     */
    protected boolean bFirstLoading = true;     //标记是首次加载数据

    public static HouseRoomSpecialListFragment redirectHouseRoomSpecialListFragment(String ad_banner) {
        HouseRoomSpecialListFragment fragment = new HouseRoomSpecialListFragment();

        Bundle args = new Bundle();
        args.putString("ad_banner", ad_banner);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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
        // Arguments are read after the parent's view setup.
        initIntent();

        //设置点击事件，以打开户型的详情页
        mRefreshLayout.getContentListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In onItemClick the position counts header rows, so the item is looked up by the
                // row id cast to int.
                HouseTypeSpecialsOutOption specialOptem = mAdapter.getItem(Long.valueOf(id).intValue());
                if (specialOptem != null) {
                    // The title joins the house name and the type name with no separator, for
                    // example "A" and "B" give "AB".
                    ACT_NewHouseRoomStyleDetail.redirectTo(mainActivity, specialOptem.getHouseId(), specialOptem.getHouseTypeId(), specialOptem.getHouseName() + specialOptem.getHouseTypeName());
                }
            }
        });

        //获取广告位图片的尺寸大小
        WindowManager wm = (WindowManager) mainActivity.getSystemService(Context.WINDOW_SERVICE);
        // The banner width is the full display width; its height of 100 dp is converted to pixels
        // for this density.
        mBannerAdWidth = wm.getDefaultDisplay().getWidth();
        mBannerAdHeight = AndroidUtils.dip2px(mainActivity, 100.0F);
    }

    /**
     * 获取FRAGMENT中的参数
     * 主要是针对广告位参数进行处理，用于显示不同的广告位信息
     */
    private void initIntent() {
        if (getArguments() != null) {
            ad_banner_type = getArguments().getString("ad_banner", "AppHouseListTop");
        }
    }

    @Override
    public void afterViews() {
        super.afterViews();
        //首先加载列表再加载广告信息
        refreshViewFirst();
        requestADList();
    }

    @Override
    public void refreshViewFirst() {
        // The loading view is shown first so the no-network page replaces it. Without a network
        // the method returns before calling super, and no list request is made.
        loadingHelper.showLoading();
        if (!AndroidUtils.isNetworkValid(mainActivity)) {
            loadingHelper.showLaderr(R.drawable.ic_no_data_network, getString(R.string.tips_no_data_network));
            return;
        }

        super.refreshViewFirst();
    }

    @Override
    public void requestData(Object... params) {
        // The params are ignored; paging comes from the pageIndex and page size that
        // requestHouseList reads.
        requestHouseList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void pretreatRefreshLayout(final RefreshLayout refreshLayout) {
        // The banner header is added before the parent's own preparation of the refresh layout
        // runs.
        initHeadView(refreshLayout.getContentListView());
        LoadFailLayout loadFailLayout = (LoadFailLayout) refreshLayout.findViewById(R.id.list_empty);
        loadFailLayout.setErrorPage(R.drawable.ic_no_data, getString(R.string.tips_no_data_def));
        loadFailLayout.setTag("DRAG");
        // The empty view shows the no-data page whenever the list adapter holds no rows.
        refreshLayout.getContentListView().setEmptyView(loadFailLayout);
        super.pretreatRefreshLayout(refreshLayout);
        refreshLayout.setLoadingMoreEnable(true);

        //重新设置显示的ID
        loadingHelper = new LoadingHelper(mainActivity, getFragmentManager(), R.id.container_layout, reloadAction);
    }

    //初始化下拉列表的视图（包括广告位）
    protected void initHeadView(ListView contentListView) {
        mHeadADView = getHeadView(1);
        contentListView.addHeaderView(mHeadADView, null, false);
    }

    SlideView slideView;

    //将广告位视图添加到列表中，默认高度为：145，如需修改，请修改此实现
    protected ViewGroup getHeadView(int height) {
        // Stored in the view field so the ad response can reach the divider line later.
        view = (ViewGroup) View.inflate(getActivity(), R.layout.xf_list_header, null);
        slideView = (SlideView) view.findViewById(R.id.slideView);
        ViewGroup.LayoutParams layoutParams = slideView.getLayoutParams();
        layoutParams.height = Utils.dip2Px(mainActivity, 145);
        slideView.setLayoutParams(layoutParams);
        // Hidden until the ad response has at least one item.
        slideView.setVisibility(View.GONE);
        return view;
    }

    /**
     * 获取广告位信息
     */
    protected void requestADList() {
        HouseSearchInOption houseSearchInOption = new HouseSearchInOption();
        houseSearchInOption.setCityId(NewHouseSDK.getInstance().getcityId());

        // The returned tag is stored so onDestroyView can cancel this request.
        adRequestTag = ServerController.getInstance(getActivity()).requestBannerAds(ad_banner_type, 0, 0, new BaseUIDataListener<List<AdOutOption>>() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(List<AdOutOption> result, String errorCode, String errorDesc) {
                super.onResponse(result, errorCode, errorDesc);
                if (slideView != null) {
                    // A null or empty result hides the slider, so no empty banner shows above the
                    // list.
                    if (result != null && result.size() > 0) {
                        slideView.setVisibility(View.VISIBLE);
                        slideView.setData(result);
                        view.findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
                    } else {
                        slideView.setData(null);
                        slideView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(List<AdOutOption> result, String errorCode, String errorDesc) {
                super.onFail(result, errorCode, errorDesc);
                // On failure the slider is cleared and hidden, the same as for an empty result.
                if (slideView != null) {
                    slideView.setData(null);
                    slideView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onLoadDataSuccess(List<HouseTypeSpecialsOutOption> list) {
        super.onLoadDataSuccess(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This position is the data adapter's own position, without the header offset.
        HouseTypeSpecialsOutOption houseOpion = mAdapter.getItem(position);
        XF_HouseSpecialListItemHolder houseListItemHolder;
        // Each new row gets one holder, stored as the view's tag; recycled rows reuse that holder
        // instead of inflating again.
        if (convertView == null) {
            convertView = View.inflate(getActivity(), R.layout.new_house_special_list_item, null);
            houseListItemHolder = new XF_HouseSpecialListItemHolder(convertView, mainActivity, this);
            convertView.setTag(houseListItemHolder);
        } else {
            houseListItemHolder = (XF_HouseSpecialListItemHolder) convertView.getTag();
        }
        houseListItemHolder.update(convertView, houseOpion, position, false);
        return convertView;
    }

    protected void requestHouseList() {
        //在进行新的数据请求时，取消之前的请求
        if (!TextUtils.isEmpty(requestTag)) {
            ServerController.getInstance(mainActivity).cancelRequest(requestTag);
        }

        // Requests the page at the current pageIndex, using the fragment's page size.
        requestTag = ServerController.getInstance(getActivity()).requestHouseSpecialList(
                pageIndex, getPageSize(), new BaseUIDataListener<List<HouseTypeSpecialsOutOption>>() {

                    @Override
                    public void onFinish() {
                        // The loading view is hidden after every list request finishes, whether it
                        // succeeded or failed.
                        loadingHelper.hide();
                    }

                    @Override
                    public void onResponse(List<HouseTypeSpecialsOutOption> result, String errorCode, String errorDesc) {
                        super.onResponse(result, errorCode, errorDesc);
                        onLoadDataSuccess(result);
                        bFirstLoading = false;
                    }

                    @Override
                    public void onFail(List<HouseTypeSpecialsOutOption> result, String errorCode, String errorDesc) {
                        super.onFail(result, errorCode, errorDesc);
                        // If no page has loaded yet, the full error page is shown with
                        // reloadAction attached. Otherwise a toast shows the description and code
                        // joined by "+", for example "timeout" and "500" give "timeout+500".
                        if (bFirstLoading) {
                            loadingHelper.update(reloadAction);
                            loadingHelper.showLaderr(R.drawable.ic_no_data, getString(R.string.tips_no_data));
                        } else {
                            showToast(errorDesc + "+" + errorCode);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消正在进行的网络请求
        if (!TextUtils.isEmpty(requestTag)) {
            ServerController.getInstance(mainActivity).cancelRequest(requestTag);
        }
        if (!TextUtils.isEmpty(adRequestTag)) {
            ServerController.getInstance(mainActivity).cancelRequest(adRequestTag);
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

    protected int getHeadCount() {
        return mRefreshLayout.getContentListView().getHeaderViewsCount();
    }


    @Override
    public void updateExpandInUiThread(HouseTypeSpecialsOutOption specialOptem, int itemPosition) {
        // Worked example: with one header and first visible list position 3, firstVisiblePos is 2,
        // and item 4 maps to child index 4 - 2 = 2.
        int headCount = getHeadCount();
        //获取在第一个可以显示的ITEM索引
        int firstVisiblePos = mRefreshLayout.getContentListView().getFirstVisiblePosition() - headCount;

        //获取在最后一个可以显示的ITEM索引
        int lastVisiblePos = mRefreshLayout.getContentListView().getLastVisiblePosition();

        //只有在ITEM可显示的区域内，才进行ITEM项的展开处理
        if ((itemPosition >= firstVisiblePos) && (itemPosition <= lastVisiblePos)) {

            //获取ITEM的VIEW
            View lv = mRefreshLayout.getContentListView().getChildAt(itemPosition - firstVisiblePos);
            //没有ITEM时，则不需要进行处理了
            if (lv == null) {
                return;
            }

            //根据ViewTag,来获取ItemView里的内容，
            if (!(lv.getTag() instanceof XF_HouseListItemHolder)) {
                return;
            }
            // The expand icon's tag holds the row state: 0 means collapsed, any other value means
            // expanded.
            int status = Integer.parseInt(lv.findViewById(R.id.iv_expand_status).getTag() + "");
            XF_HouseListItemHolder holder = (XF_HouseListItemHolder) lv.getTag();
            if (status == 0) {
                holder.ll_expand.setVisibility(View.VISIBLE);
                holder.iv_expand_status.setTag(1);
                // Promotions are added from index 2 onward. For example, with 5 promotions, rows
                // are added for indexes 2, 3 and 4.
                for (int i = 2; i < specialOptem.getPromotions().size(); i++) {
                    PromotionOption promotionOption = specialOptem.getPromotions().get(i);
                    View view = View.inflate(getActivity(), R.layout.xf_expand_text, null);
                    TextView others = (TextView) view.findViewById(R.id.tv_others);
                    others.setText(promotionOption.getText());
                    ImageView iv_others = (ImageView) view.findViewById(R.id.iv_others);
                    // An icon is loaded only when its URL is non-empty; otherwise the inflated
                    // image view keeps its layout default.
                    if (!TextUtils.isEmpty(promotionOption.getIconUrl())) {
                        ImageUtils.displayImage(promotionOption.getIconUrl(), iv_others, null);
                    }
                    holder.ll_expand.addView(view);
                }
                holder.iv_expand_status.setImageResource(R.drawable.xf_list_expand);
            } else {
                holder.iv_expand_status.setTag(0);
                // Collapsing removes every added promotion row, so the next expand does not add
                // them twice.
                holder.ll_expand.removeAllViews();
                holder.iv_expand_status.setImageResource(R.drawable.xf_list_close);
            }
        }
    }
}
