/*
 * Shows a paged list of house-viewing consultations and appointments on top of
 * RefreshListFragment. When the user is logged in, the first resume triggers a refresh and later
 * resumes only call stopRefresh. Loading goes through ensureNetwork, which sends one list request
 * for the current page offset and size; it first cancels the previous request by its tag, and
 * ConsultResultCallback receives the result. createItemView binds each row from refreshHelper
 * through a recycled ConsultViewHolder and hides the row's children if binding throws.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.fragment.support.RefreshListFragment;
import com.quavanor.mobile.fddhouseownersell.utils.BitmapUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.BuyHouseConsultVo;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;

public class BuyHouseConsultFragment extends RefreshListFragment<BuyHouseConsultVo> {
    /**
     * True until the first onResume that finds the user logged in, so the list is not reloaded
     * each time the fragment returns to the foreground.
     */
    private boolean firstLoad = true;
    /**
     * Tag of the last list request, kept so the next request can cancel it through the application
     * request queue; it is null before any request.
     */
    private String requestTag = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_house_consult;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        super.initRefreshView();
    }

    @Override
    protected void initRefreshLayout(RefreshLayout refreshLayout) {
        super.initRefreshLayout(refreshLayout);
        // The empty view inside the refresh layout gets this screen's message and becomes the
        // list's empty view, so it shows when there are no rows.
        View emptyView = refreshLayout.findViewById(R.id.list_empty);
        emptyView.setTag("DRAG");
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_view_text);
        textView.setText("您还没有看房咨询");
        refreshLayout.getContentListView().setEmptyView(emptyView);
        // headerView is inherited; here it becomes a LoadingController placed in container_layout
        // and given refreshTask.
        headerView = new LoadingController(getFragmentManager(), R.id.container_layout, refreshTask);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is requested while logged out, so a user who logs in later still gets the first
        // load on a later resume.
        if (UserPreferences.isLoggedIn()) {
            if (firstLoad) {
                firstLoad = false;
                refreshData();
            } else {
                stopRefresh();
            }
        }
    }

    @Override
    protected int increaseOffset() {
        // Pre-increments the inherited pageOffset and returns the new value, so each call moves to
        // the next page, e.g. 1 becomes 2.
        return ++pageOffset;
    }
    @Override
    public View createItemView(int position, View view, ViewGroup parent) {
        ConsultViewHolder holder;
        // A new row gets a holder stored in its tag; a reused row takes its holder back from the
        // tag.
        if (null == view) {
            view = View.inflate(getActivity(), R.layout.item_buy_house_consult, null);
            holder = new ConsultViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ConsultViewHolder) view.getTag();
        }
        try {
            // Children are made visible first because a recycled row may have been hidden by the
            // catch block on an earlier bind.
            Toolkit.setChildrenVisibility(view, View.VISIBLE);

            final BuyHouseConsultVo consultVo = refreshHelper.getItem(position);
            BitmapUtils.displayImage(consultVo.getHouseImage(), holder.houseImage, CustomerApplication.buildHouseListOptions().build());
            holder.nameText.setText(consultVo.getCellName());

            // Type 1 shows a green consult tag and type 2 a yellow appointment tag; any other type
            // hides the tag but keeps its space, since it uses INVISIBLE rather than GONE.
            if (consultVo.getType() == 1) {
                holder.tagText.setVisibility(View.VISIBLE);
                holder.tagText.setBackgroundResource(R.drawable.tv_house_flag_green);
                holder.tagText.setTextColor(getResources().getColor(R.color.tag_01));
                holder.tagText.setText("咨询");
            } else if (consultVo.getType() == 2) {
                holder.tagText.setVisibility(View.VISIBLE);
                holder.tagText.setBackgroundResource(R.drawable.tv_house_flag_yellow);
                holder.tagText.setTextColor(getResources().getColor(R.color.tag_02));
                holder.tagText.setText("预约");
            } else {
                holder.tagText.setVisibility(View.INVISIBLE);
            }

            // Room and hall counts become Chinese numerals, and a count outside 0 to 20 gives an
            // empty string; for example 3 and 2 with area 89 and price 150 give 三室二厅 89平米 150万.
            String shiStr = toChineseNumber(consultVo.getHouseShi()) + "室";
            String tingStr = toChineseNumber(consultVo.getHouseTing()) + "厅 ";

            String houseDesc = shiStr + tingStr + consultVo.getHouseArea() + "平米 " +
                    consultVo.getHousePrice() + "万";
            holder.descText.setText(houseDesc);

            /**
             * 点击事件
             */
            view.setOnClickListener(new ConsultOnClickListener(this, consultVo));


        } catch (Exception e) {
            // Any failure while binding hides the row's content instead of leaving a recycled
            // row's old data, and the exception goes to Logger.reportException without crashing
            // the list.
            Toolkit.setChildrenVisibility(view, View.GONE);
            Logger.reportException(e, false);
        }

        return view;
    }

    /**
     * Maps 0 to 20 onto Chinese numerals by index; negative values and values of 21 or more return
     * an empty string instead of throwing.
     */
    private String toChineseNumber(int value) {
        final String[] cnNumbers = new String[] {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十",
                "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十"};

        if (value < 0 || value >= cnNumbers.length) {
            return "";
        }
        return cnNumbers[value];
    }

    /**
     * Keeps the four row views so findViewById runs only when a row is first inflated.
     */
    class ConsultViewHolder {

        public ConsultViewHolder(View view) {
            houseImage = (ImageView) view.findViewById(R.id.iv);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            tagText = (TextView) view.findViewById(R.id.tv_tag);
            descText = (TextView) view.findViewById(R.id.tv_description);
        }

        public ImageView houseImage;
        public TextView nameText;
        public TextView tagText;
        public TextView descText;
    }

    @Override
    public void ensureNetwork(Object... params) {
        super.ensureNetwork(params);
        requestConsultList();
    }

    private void requestConsultList() {
        // Cancelling the earlier request by its tag keeps only the newest list request
        // outstanding; the tag returned below replaces the old one.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        requestTag = FddApiClient.getInstance(getActivity()).requestBuyConsultList(
                getPageOffset(),
                getPageSize(),
                new ConsultResultCallback(this));
    }
}
