/*
 * Shows the user's collected houses as a paged, pull-to-refresh list loaded from the server.
 * afterViews starts refreshViewFirst, which checks the network and then calls requestData, which
 * calls requestHouseList. That method cancels the previous tagged request and asks for the page at
 * pageIndex. A reply goes either to onLoadDataSuccess or to onRequestDataFailed, and the failure
 * path depends on whether the first page was being loaded. getView binds each row through a holder
 * stored in the row's tag, and the holder calls back into updateExpandInUiThread to expand or
 * collapse a visible row's promotion list.
 */
package com.prinonia.mobile.customer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quavanor.mobile.image.util.ImageUtils;
import com.prinonia.mobile.customer.Holder.XF_HouseListItemHolder;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.HouseListItemOption;
import com.prinonia.mobile.customer.net.types.HouseSearchInOption;
import com.prinonia.mobile.customer.net.types.HouseSearchResultOutOption;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDetailActivity;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.library.fragment.support.BaseListFragment;
import com.prinonia.mobile.library.view.LoadingHelper;
import com.prinonia.mobile.library.volley.framwork.BaseUIDataListener;
import com.prinonia.mobile.library.widget.RefreshLayout;

import java.util.List;

/**
 * 功能：我的搜藏页面
 */
public class MyCollectFragment extends BaseListFragment<HouseListItemOption> implements XF_HouseListItemHolder.UpdateCallback {
    ServerController.HouseListEnum houseListEnum;
    HouseSearchInOption houseSearchInOption_temp;
    /**
     * Tag returned by ServerController for the request in flight. requestHouseList and
     * onDestroyView use it to cancel that request; while it is null or empty there is nothing to
     * cancel.
     */
    public String requestTag = null;
    private boolean bFirstLoading = true;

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
        return R.layout.xf_fragment_my_collect;
    }

    @Override
    public void initViews() {
        super.initViews();
        super.initRefreshView();
        mRefreshLayout.getContentListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id is narrowed to int and used as the adapter index. Only a non-null
                // item opens the detail screen, which gets the item's house id and name.
                HouseListItemOption option = mAdapter.getItem(Long.valueOf(id).intValue());
                if (option != null) {
                    XFHouseDetailActivity.redirectTo(mainActivity, option.getHouseId(), option.getHouseName());
                }
            }
        });

    }

    @Override
    public void afterViews() {
        super.afterViews();
        refreshViewFirst();
    }

    @Override
    public void refreshViewFirst() {
        // The loading view is shown first, so without a network the error screen replaces it at
        // once; otherwise it stays up until onLoadDataSuccess hides it or a failure replaces it.
        loadingHelper.showLoading();
        if (!AndroidUtils.isNetworkValid(mainActivity)) {
            loadingHelper.showLaderr(R.drawable.ic_no_data_network, getString(R.string.tips_no_data_network));
        } else {
            requestData();
        }
    }

    @Override
    public void requestData(Object... prarms) {
        // The varargs are ignored, so every refresh or load-more goes through the same request
        // path.
        requestHouseList(houseSearchInOption_temp);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void pretreatRefreshLayout(RefreshLayout refreshLayout) {
        super.pretreatRefreshLayout(refreshLayout);
        // Load-more is enabled, so reaching the list end asks for later pages, and
        // onRequestDataFailed treats those pages differently from page 0.
        refreshLayout.setLoadingMoreEnable(true);
        View view = refreshLayout.findViewById(R.id.list_empty);
        view.setTag("DRAG");
        final TextView emptyText = (TextView) view
                .findViewById(R.id.empty_view_text);
        emptyText.setText(getString(R.string.tips_no_data_attention));

        // The ListView shows this view, with its "no attention" text, whenever the adapter has no
        // rows.
        refreshLayout.getContentListView().setEmptyView(view);

        // loadingHelper is created here, covering containerLayout, with reloadAction as its retry.
        // It must exist before refreshViewFirst and the failure path use it.
        loadingHelper = new LoadingHelper(mainActivity, getFragmentManager(), R.id.containerLayout, reloadAction);
    }

    @Override
    protected void onLoadDataSuccess(List<HouseListItemOption> itemList) {
        super.onLoadDataSuccess(itemList);
        loadingHelper.hide();

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are recycled: a fresh view gets a new holder in its tag, and a reused view takes
        // its holder back from the tag. updateExpandInUiThread depends on that tag.
        HouseListItemOption item = mAdapter.getItem(position);
        XF_HouseListItemHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(getActivity(), R.layout.new_house_list_item_new, null);
            holder = new XF_HouseListItemHolder(convertView, mainActivity, this);
            convertView.setTag(holder);
        } else {
            holder = (XF_HouseListItemHolder) convertView.getTag();
        }

        holder.update(convertView, item, position, false);
        return convertView;
    }


    public void requestHouseList(HouseSearchInOption inOption) {

        // Cancelling the earlier request keeps a slow older reply from landing on top of a newer
        // one.
        if (!TextUtils.isEmpty(requestTag)) {
            ServerController.getInstance(mainActivity).cancelRequest(requestTag);
        }

        // The page index and page size decide which slice comes back; the returned tag is kept for
        // later cancellation.
        requestTag = ServerController.getInstance(getActivity()).reqeustCollectionHouseList(pageIndex, getPageSize(), new BaseUIDataListener<HouseSearchResultOutOption>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onResponse(HouseSearchResultOutOption option, String action, String rspFlag) {
                // A successful callback with no payload is treated like a failure.
                if (option == null) {
                    onRequestDataFailed();
                } else {
                    final List<HouseListItemOption> infoList = option.getHouses();
                    onLoadDataSuccess(infoList);
                }
            }

            @Override
            public void onFail(HouseSearchResultOutOption option, String action, String rspFlag) {
                super.onFail(option, action, rspFlag);
                onRequestDataFailed();
            }

            @Override
            public void onError(VolleyError error) {
                onRequestDataFailed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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


    @Override
    public void updateExpandInUiThread(HouseListItemOption itemOption, int pos) {

        // Acts only when pos lies in the visible window. Example: first visible 5, last visible 9,
        // pos 7 gives child 2; pos 3 returns at once.
        int row = mRefreshLayout.getContentListView().getFirstVisiblePosition();
        int tag0 = 0 + row;

        int tag1 = mRefreshLayout.getContentListView().getLastVisiblePosition();

        if (pos < tag0 || pos > tag1) {
            return;
        }

        // 计算在可见范围内当前项的位置索引.
        int view_position = pos - tag0;
        // 获取对应位置的view视图, 结合setTag实现数据的不同界面的变换.
        View secView = mRefreshLayout.getContentListView().getChildAt(view_position);

        if (secView != null) {
            Object tag = secView.getTag();

            if (tag instanceof XF_HouseListItemHolder) {
                // The expand icon's tag holds the state as 0 (collapsed) or 1 (expanded). It is
                // read through string concatenation, so a missing tag becomes "null", and parseInt
                // throws on that.
                String expand_status_tag = "" + secView.findViewById(R.id.iv_expand_status).getTag();

                int i_expand_status = Integer.parseInt(expand_status_tag);

                XF_HouseListItemHolder holderSec = (XF_HouseListItemHolder) secView.getTag();
                // Expanding adds one inflated row for each promotion from index 2 onward. Example:
                // with 5 promotions, indices 2, 3 and 4 give three rows; with 2 or fewer, nothing
                // is added.
                if (i_expand_status == 0) {

                    holderSec.ll_expand.setVisibility(View.VISIBLE);

                    holderSec.iv_expand_status.setTag(1);

                    for (int i = 2; i < itemOption.getPromotions().size(); i++) {

                        PromotionOption promotionOption = itemOption.getPromotions().get(i);
                        View itemView = View.inflate(getActivity(), R.layout.xf_expand_text, null) ;
                        TextView textView = (TextView) itemView.findViewById(R.id.tv_others);
                        textView.setText(promotionOption.getText());

                        ImageView other_iv = (ImageView) itemView.findViewById(R.id.iv_others);
                        // An icon is loaded only when its URL is non-empty; otherwise the row
                        // keeps its layout image.
                        if (!TextUtils.isEmpty(promotionOption.getIconUrl())) {
                            ImageUtils.displayImage(promotionOption.getIconUrl(), other_iv, null);
                        }
                        holderSec.ll_expand.addView(itemView);
                    }

                    holderSec.iv_expand_status.setImageResource(R.drawable.xf_list_expand);

                } else {

                    // Collapsing removes every added row, so the next expand starts from an empty
                    // container and does not duplicate rows.
                    holderSec.iv_expand_status.setTag(0);

                    holderSec.ll_expand.removeAllViews();

                    holderSec.iv_expand_status.setImageResource(R.drawable.xf_list_close);

                }

            }
        }


    }

    /**
     * On page 0 the whole screen becomes a no-data error with reloadAction as its retry. On later
     * pages only the list footer is marked failed, and a toast asks the user to check the network
     * and try again.
     */
    final void onRequestDataFailed() {
        if (getPageIndex() == 0) {
            loadingHelper.update(reloadAction);
            loadingHelper.showLaderr(R.drawable.ic_no_data, getString(R.string.tips_no_data));
        } else {
            mRefreshLayout.setLoadingFail();
            showToast("网络异常，请检查后重试");
        }
    }
}
