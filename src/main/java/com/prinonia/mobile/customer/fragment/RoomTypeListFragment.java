/*
 * Shows one building's list of house types, topped by a summary of the building and a promotions
 * header. onCreate reads the building id, initViews binds the summary views and the four tag
 * slots, and pretreatRefreshLayout adds the promotion header and creates loadingHelper. After the
 * network check, one request by building id returns everything. Its reply is stored, then fills
 * the summary, the header and finally the list. Clicks on list rows use the stored house types,
 * with the header position taken off, to open a house-type detail screen; a click on the detail
 * area uses the stored reply to open the building screen.
 */
package com.prinonia.mobile.customer.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.prinonia.mobile.customer.Holder.XF_RoomMapItemHolder;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.HouseMapDetailOutOption;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.net.types.SimpleHouseTypeOutOption;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDetailActivity;
import com.prinonia.mobile.customer.ui.roomdetail.ACT_NewHouseRoomStyleDetail;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.widget.TagGroupLinearLayout;
import com.prinonia.mobile.library.fragment.support.BaseListFragment;
import com.prinonia.mobile.library.view.LoadingHelper;
import com.prinonia.mobile.library.volley.framwork.BaseUIDataListener;
import com.prinonia.mobile.library.widget.RefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

/**
 * 功能： 户型列表fragment
 */

public class RoomTypeListFragment extends BaseListFragment<SimpleHouseTypeOutOption> implements AdapterView.OnItemClickListener {
    /**
     * Stays 0 when the fragment has no arguments; getLong also returns 0 when "house_id" is
     * missing.
     */
    private long houseId;//楼盘id


    private TextView tv_house_area;
    private TextView tv_house_room;
    private TextView tv_house_average_price;
    private TextView tv_house_average_price_unit;
    private TextView tv_house_name;//楼盘名称

    private TagGroupLinearLayout ll_tags;

    public TextView tv_tip1, tv_tip2, tv_tip3, tv_tip4;
    /**
     * Built in initViews in slot order, so index i shows the i-th tag in setHouseDetail.
     */
    public TextView[] tips_array;


    private View viewHeader;
    private LinearLayout ll_detail;


    /**
     * Latest reply, null until the first success; onItemClick and onClick read the building's name
     * and id from it.
     */
    HouseMapDetailOutOption houseMapDetailOutOption = null;

    /**
     * Header view added to the ListView; ll_promo inside it holds one row per promotion.
     */
    ViewGroup promo_view;
    LinearLayout ll_promo;//优惠信息layout

    String requestTag;
    /**
     * House types from the latest reply; positions from onItemClick index into this list.
     */
    List<SimpleHouseTypeOutOption> simpleHouseTypeOutOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            houseId = getArguments().getLong("house_id");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_house_type_list;
    }

    private LayoutInflater mInflater;

    @Override
    public void initViews() {
        super.initViews();
        mInflater = LayoutInflater.from(getActivity());
        tv_house_name = (TextView) findViewById(R.id.tv_house_name);
        tv_house_area = (TextView) findViewById(R.id.tv_house_area);
        tv_house_room = (TextView) findViewById(R.id.tv_house_room);
        tv_house_average_price = (TextView) findViewById(R.id.tv_house_average_price);
        tv_house_average_price_unit = (TextView) findViewById(R.id.tv_average_price_unit);
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);

        // Clicks on the detail area are handled by onClick below, and clicks on list rows by
        // onItemClick.
        ll_detail.setOnClickListener(this);
        mRefreshLayout.getContentListView().setOnItemClickListener(this);

        ll_tags = (TagGroupLinearLayout) findViewById(R.id.ll_tags);

        tv_tip1 = (TextView) findViewById(R.id.tv_tip1);
        tv_tip2 = (TextView) findViewById(R.id.tv_tip2);
        tv_tip3 = (TextView) findViewById(R.id.tv_tip3);
        tv_tip4 = (TextView) findViewById(R.id.tv_tip4);

        tips_array = new TextView[]{tv_tip1, tv_tip2, tv_tip3, tv_tip4};

    }

    @Override
    protected void pretreatRefreshLayout(RefreshLayout refreshLayout) {
        // The header is added before the base setup runs, so it is in place before the list is set
        // up.
        initHeadView(mRefreshLayout.getContentListView());
        super.pretreatRefreshLayout(refreshLayout);
        refreshLayout.setLoadingMoreEnable(true);
        loadingHelper = new LoadingHelper(mainActivity, getFragmentManager(), R.id.container_layout, reloadAction);
    }

    private void initHeadView(ListView listView) {
        ViewGroup headView = createHeadView();
        // Passing false makes the header unselectable, so clicking it does not reach onItemClick,
        // and row positions there start at 1.
        listView.addHeaderView(headView, null, false);
    }

    private ViewGroup createHeadView() {
        promo_view = (ViewGroup) View.inflate(getActivity(), R.layout.promo_list_layout, null);
        ll_promo = (LinearLayout) promo_view.findViewById(R.id.ll_group_buying_item);
        promo_view.findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
        return promo_view;
    }

    @Override
    public void afterViews() {
        super.afterViews();
        refreshViewFirst();
    }

    @Override
    public void refreshViewFirst() {
        // Without a network the error screen is shown straight away; otherwise the base refresh
        // runs.
        if (!AndroidUtils.isNetworkValid(mainActivity)) {
            loadingHelper.showLaderr(R.drawable.ic_no_data_network, getString(R.string.tips_no_data_network));
        } else {
            super.refreshViewFirst();
        }

    }

    @Override
    public void requestData(Object... params) {
        requestHouseList();
    }


    public void requestHouseList() {
        // Cancels the earlier request so only the newest reply fills the screen.
        if (!TextUtils.isEmpty(requestTag)) {
            ServerController.getInstance(mainActivity).cancelRequest(requestTag);
        }

        // One request keyed by houseId returns the summary, promotions and all house types; the
        // page index is not sent.
        requestTag = ServerController.getInstance(getActivity()).requestNewHouseMapPiont(houseId, new BaseUIDataListener<HouseMapDetailOutOption>() {
            @Override
            public void onFinish() {
                // The loading overlay is hidden once the request finishes.
                loadingHelper.hide();
            }

            @Override
            public void onResponse(HouseMapDetailOutOption option, String action, String rspFlag) {
                super.onResponse(option, action, rspFlag);
                // The reply is stored before the views are filled, so the click handlers see the
                // same data that the list shows.
                houseMapDetailOutOption = option;
                simpleHouseTypeOutOptions = option.getHouseTypes();
                setHouseDetail(option);
                setListHeaderValue(option);
                setListDatas(simpleHouseTypeOutOptions);
            }

            @Override
            public void onFail(HouseMapDetailOutOption option, String action, String rspFlag) {
                super.onFail(option, action, rspFlag);
                // On failure, the error screen gets reloadAction as its retry and shows the
                // no-data message.
                loadingHelper.update(reloadAction);
                loadingHelper.showLaderr(R.drawable.ic_no_data, getString(R.string.tips_no_data));
            }
        });

    }


    final void setHouseDetail(HouseMapDetailOutOption option) {
        // Builds ranges from the reply. Example: min 2 and max 4 rooms give "2-4室"; areas 80 and
        // 120 give "80-120㎡".
        tv_house_room.setText(option.getMinShi() + "-" + option.getMaxShi() + "室");
        tv_house_area.setText(option.getMinArea() + "-" + option.getMaxArea() + "㎡");
        tv_house_name.setText(option.getHouseName());

        // A price below 1 shows "售价待定" (price to be decided) and hides the unit; otherwise the
        // number is shown followed by "元/㎡".
        if (option.getHousePrice() < 1) {
            tv_house_average_price.setText("售价待定");
            tv_house_average_price_unit.setVisibility(View.GONE);
        } else {
            String avg_price_str = option.getHousePrice() + "";
            tv_house_average_price_unit.setText("元/㎡");
            tv_house_average_price.setText(avg_price_str);
            tv_house_average_price_unit.setVisibility(View.VISIBLE);
        }

        ll_tags.setVisibility(View.VISIBLE);
        // All four slots are hidden first, then up to four tags are shown in order. Example: six
        // tags fill slots 1 to 4 with tags 0 to 3 and drop the rest.
        tv_tip1.setVisibility(View.GONE);
        tv_tip2.setVisibility(View.GONE);
        tv_tip3.setVisibility(View.GONE);
        tv_tip4.setVisibility(View.GONE);
        if (option.getTags() != null && option.getTags().size() > 0) {
            for (int i = 0; i < option.getTags().size(); i++) {
                String tagStr = option.getTags().get(i);
                if (i < tips_array.length) {
                    tips_array[i].setVisibility(View.VISIBLE);
                    tips_array[i].setText(tagStr);
                }
            }
        }
    }


    final void setListHeaderValue(HouseMapDetailOutOption option) {
        // getPromotions() is dereferenced, so a null list throws. Old rows are cleared before the
        // rows of this reply are added.
        if (ll_promo != null && option.getPromotions().size() > 0) {

            ll_promo.setVisibility(View.VISIBLE);
            ll_promo.removeAllViews();
            for (int i = 0; i < option.getPromotions().size(); i++) {
                PromotionOption dealOption = option.getPromotions().get(i);
                View convertView = View.inflate(mainActivity, R.layout.xf_calendar_promo, null);
                TextView others_tv = (TextView) convertView.findViewById(R.id.tv_others);
                // Each promotion gets one row, cut to a single line that ends in an ellipsis.
                others_tv.setSingleLine(true);
                others_tv.setEllipsize(TextUtils.TruncateAt.END);
                others_tv.setText(dealOption.getText());

                ImageView other_iv = (ImageView) convertView.findViewById(R.id.iv_others);
                if (!TextUtils.isEmpty(dealOption.getIconUrl())) {
                    ImageUtils.displayImage(dealOption.getIconUrl(), other_iv, null);
                }
                ll_promo.addView(convertView);
            }
        } else {
            // With no promotions, the header is hidden and also removed from the ListView, but
            // only while the list has child views.
            promo_view.setVisibility(View.GONE);
            if (mRefreshLayout.getContentListView().getChildCount() > 0 && promo_view != null) {
                mRefreshLayout.getContentListView().removeHeaderView(promo_view);
            }
        }

    }


    final void setListDatas(List<SimpleHouseTypeOutOption> dataList) {
        // Hands the house types to the base list handling, which fills the adapter.
        onLoadDataSuccess(dataList);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Same recycling as other lists: a holder is created for a fresh view and kept in its tag,
        // then taken back from the tag when the view is reused.
        SimpleHouseTypeOutOption item = mAdapter.getItem(position);
        XF_RoomMapItemHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(getActivity(), R.layout.map_new_house_list_room_item, null);
            holder = new XF_RoomMapItemHolder(convertView, mainActivity);
            convertView.setTag(holder);
        } else {
            holder = (XF_RoomMapItemHolder) convertView.getTag();
        }
        holder.update(convertView, item, position, false);
        return convertView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //设预览需要的参数
        //houseId, houseTypeId， houseTypeName


        if (simpleHouseTypeOutOptions != null && simpleHouseTypeOutOptions.size() > 0) {
            //判断是否有headView，为了取得真实的position
            if (mRefreshLayout.getContentListView().getHeaderViewsCount() > 0) {
                // Example: with the header present, the first house type is at position 1 and
                // becomes index 0. Only one is taken off, whatever the header count.
                position--;
            }

            // The title passed on is the building name followed by the house-type name.
            ACT_NewHouseRoomStyleDetail.redirectTo(mainActivity, simpleHouseTypeOutOptions.get(position).getHouseId(),
                    simpleHouseTypeOutOptions.get(position).getId(),
                    houseMapDetailOutOption.getHouseName() + simpleHouseTypeOutOptions.get(position).getHouseTypeName());
        }

    }

    @Override
    public void onClick(View v) {
        // The click is passed to the NBS tracing agent before it is handled.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_detail://详情页
                // Does nothing until a reply has arrived.
                if (houseMapDetailOutOption != null) {
                    XFHouseDetailActivity.redirectTo(mainActivity, houseMapDetailOutOption.getHouseId(), houseMapDetailOutOption.getHouseName());
                }
                break;
        }
    }
}
