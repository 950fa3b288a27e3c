/*
 * Shows the user's group-purchase entries as a paged, refreshable list on BaseListFragment.
 * afterViews calls refreshViewFirst, which shows the loading state and stops with a network error
 * page when offline; otherwise it hands over to the base refresh. requestData, the base class's
 * data hook, calls requestHouseList, which asks the server for the current page index and size and
 * passes the entries to onLoadDataSuccess. getView draws each entry through a holder, and a tap
 * opens that house's detail screen. requestTag tracks the live request so it can be cancelled when
 * a new one starts and when the view is destroyed.
 */
package com.prinonia.mobile.customer.ui.grouppurchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.prinonia.mobile.customer.Holder.XF_MyGrouponListItemHolder;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.GrouponItemOption;
import com.prinonia.mobile.customer.net.types.GrouponListOutOption;
import com.prinonia.mobile.customer.net.types.HouseSearchInOption;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDetailActivity;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.view.LoadFailLayout;
import com.prinonia.mobile.library.fragment.support.BaseListFragment;
import com.prinonia.mobile.library.view.LoadingHelper;
import com.prinonia.mobile.library.volley.framwork.BaseUIDataListener;
import com.prinonia.mobile.library.widget.RefreshLayout;

import java.util.List;

public class MyGrouponListFragment extends BaseListFragment<GrouponItemOption> {

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host must be ACT_MyGrouponPurchaseList, or this cast throws.
        mActivity = (ACT_MyGrouponPurchaseList) mainActivity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    FrameLayout container_layout_loading;
    private ACT_MyGrouponPurchaseList mActivity;
    private int mBannerAdWidth = 0;
    private int mBannerAdHeight = 0;

    HouseSearchInOption houseSearchInOption_temp;

    @Override
    public int getLayoutId() {
        return R.layout.xf_new_fragment_house_list_business;
    }

    @Override
    public void initViews() {
        super.initViews();

        super.initRefreshView();
        initIntent();

        mRefreshLayout.getContentListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, narrowed to int, is used as the adapter index; a null item opens
                // nothing.
                GrouponItemOption grouponItemOption = mAdapter.getItem(Long.valueOf(id).intValue());
                if (grouponItemOption != null) {
                    XFHouseDetailActivity.redirectTo(mainActivity, grouponItemOption.getHouseId(),
                            grouponItemOption.getHouseName());

                }

            }
        });
        // The banner is sized to the full screen width and a height of 100dp, converted to pixels
        // by dip2px.
        WindowManager wm = (WindowManager) mainActivity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        mBannerAdWidth = width;
        mBannerAdHeight = AndroidUtils.dip2px(mainActivity, 100);
    }

    private void initIntent() {
    }

    @Override
    public void afterViews() {
        super.afterViews();
        refreshViewFirst();
    }

    @Override
    public void refreshViewFirst() {
        // The loading state is shown before the network check; when offline it is replaced by the
        // network error page and no request is made.
        loadingHelper.showLoading();
        if (!AndroidUtils.isNetworkValid(mainActivity)) {
            loadingHelper.showLaderr(com.prinonia.mobile.customer.R.drawable.ic_no_data_network, getString(com.prinonia.mobile.customer.R.string.tips_no_data_network));

           return;
        }
        super.refreshViewFirst();
    }



    @Override
    public void requestData(Object... params) {
        requestHouseList();

    }

    ViewGroup view = null;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }
    @Override
    protected void pretreatRefreshLayout(RefreshLayout refreshLayout) {
        // The list's empty view shows the default no-data page, so an empty result reads as "no
        // data" rather than a blank list.
        LoadFailLayout loadFailLayout = (LoadFailLayout) refreshLayout.findViewById(R.id.list_empty);
        loadFailLayout.setErrorPage(R.drawable.ic_no_data_def, getString(R.string.tips_no_data_def));
        loadFailLayout.setTag("DRAG");
        refreshLayout.getContentListView().setEmptyView(loadFailLayout);
        super.pretreatRefreshLayout(refreshLayout);
        // Load-more is enabled after the base setup so the list can fetch further pages.
        refreshLayout.setLoadingMoreEnable(true);
        // The helper covers container_layout and runs reloadAction when the user retries.
        loadingHelper = new LoadingHelper(mainActivity, getFragmentManager(), R.id.container_layout, reloadAction);
    }

    @Override
    protected void onLoadDataSuccess(List<GrouponItemOption> list) {
        super.onLoadDataSuccess(list);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GrouponItemOption grouponItemOption = mAdapter.getItem(position);
        XF_MyGrouponListItemHolder xfHouseListItemHolder;
        // A row view is inflated only when none is recycled; its holder is kept in the view's tag
        // and reused for later items.
        if (convertView == null) {
            convertView = View.inflate(getActivity(), R.layout.my_groupon_item_new, null);
            xfHouseListItemHolder = new XF_MyGrouponListItemHolder(convertView, mainActivity);
            convertView.setTag(xfHouseListItemHolder);
        } else {
            xfHouseListItemHolder = (XF_MyGrouponListItemHolder) convertView.getTag();
        }
        xfHouseListItemHolder.update(grouponItemOption);
        return convertView;
    }


    /**
     * A null or empty tag means no request is known to be pending.
     */
    public String requestTag = null;//当前有效的请求对应的标识
    /**
     * 第一次加载Loading
     */
    boolean bFirstLoading = true;

    public void requestHouseList() {
        // Any earlier request is cancelled first, so only the latest page request can deliver
        // results.
        if (!TextUtils.isEmpty(requestTag)) {//取消上一次请求
            ServerController.getInstance(mainActivity).cancelRequest(requestTag);
        }

        HouseSearchInOption houseSearchInOption = new HouseSearchInOption();
        houseSearchInOption.setPageNo(getPageIndex());
        houseSearchInOption.setPageSize(getPageSize());
        this.requestTag = ServerController.getInstance(getActivity()).reqeustMyGroupPurchaseHouseList(getPageIndex(), getPageSize(), new BaseUIDataListener<GrouponListOutOption>() {
            @Override
            public void onFinish() {
                // onFinish hides the loading state whether the request succeeded or failed.
                loadingHelper.hide();
            }

            @Override
            public void onResponse(GrouponListOutOption outOption, String requestTag, String resultMsg) {
                super.onResponse(outOption, requestTag, resultMsg);
                onLoadDataSuccess(outOption.getList());
                // Once a page has loaded, later failures no longer replace the list with the error
                // page.
                bFirstLoading = false;
            }

            @Override
            public void onFail(GrouponListOutOption outOption, String requestTag, String resultMsg) {
                super.onFail(outOption, requestTag, resultMsg);
                // Until a page has loaded a failure shows the full error page with reload; after
                // that it shows the toast.
                if (bFirstLoading) {
                    loadingHelper.update(reloadAction);
                    loadingHelper.showLaderr(R.drawable.ic_no_data, getString(R.string.tips_no_data));
                } else {
                    // The toast joins the server message and the request tag with "+"; for
                    // example, "busy" and "t1" show as "busy+t1".
                    showToast(resultMsg + "+" + requestTag);
                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 取消请求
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
}
