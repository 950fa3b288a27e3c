/*
 * Shows a paged list of consultations about one house, first from rows cached in the local LitePal
 * store and then from the network. initData reads the houseId argument, loads the cached rows for
 * the current user and house, and hands them to the refresh helper. On the first resume, onResume
 * either keeps the cached rows and stops the refresh indicator or calls refreshData. Network loads
 * start in ensureNetwork and go through loadConsults, whose ConsultResultCallback2 binds the page
 * and rewrites the cache. createItemView binds each row through a view holder kept in the row's
 * tag and hides the row if binding throws.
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
import com.quavanor.mobile.fddhouseownersell.utils.DateUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.SellHouseConsultVo;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;

import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Data bind and refresh logic is Based on RefreshListFragment
 */
public class BuyHouseConsultFragment2 extends RefreshListFragment<SellHouseConsultVo> {

    /**
     * Makes onResume choose between cache and network only once per fragment instance; every later
     * resume just stops the refresh indicator.
     */
    private boolean firstLoad = true;
    /**
     * Tag of the last list request, kept so loadConsults can cancel it before sending another; it
     * is null until the first request.
     */
    private String requestTag = null;
    /**
     * Rows read from the local store in initData; it stays null when the query throws.
     */
    private List<SellHouseConsultVo> consultList;
    /**
     * Package-private so ConsultResultCallback2 can limit its cache delete to the same house.
     */
    int houseId;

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
        View emptyView = refreshLayout.findViewById(R.id.list_empty);
        emptyView.setTag("DRAG");
        TextView tv = (TextView)emptyView.findViewById(R.id.empty_view_text);
        tv.setText("您还没有看房咨询");
        // Registering the empty view on the list makes the list show it whenever the adapter has
        // no rows.
        refreshLayout.getContentListView().setEmptyView(emptyView);

        // The loading controller sits in container_layout and reruns refreshTask; the result
        // callback uses it to hide loading or show the load-failed view.
        headerView = new LoadingController(getFragmentManager(), R.id.container_layout, refreshTask);
    }

    @Override
    public void initData() {
        super.initData();
        // The cast unboxes the argument, so a missing houseId argument throws here before any data
        // is read.
        houseId = (Integer)getSerializableArg("houseId");
        try {
            // LitePal conditions take String arguments, so both ids are concatenated into strings;
            // a thrown exception is only reported, and consultList then stays null.
            consultList = DataSupport.where("ownerId=? and houseId=?",
                    "" + UserPreferences.getUserId(), "" + houseId).find(SellHouseConsultVo.class);
        } catch (Exception ex) {
            Logger.reportException(ex, false);
        }
        // Only a cache holding exactly one page of rows passes true. With a page size of 20, 20
        // cached rows pass true, while 7 rows, no rows or a null list pass false.
        if (consultList != null && consultList.size() == getPageSize()) {
            refreshHelper.setData(consultList, true);
        } else {
            refreshHelper.setData(consultList, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            // Cached rows are shown as they are, without a network call; only an empty or null
            // cache triggers refreshData.
            if (consultList != null && consultList.size() > 0) {
                stopRefresh();
            } else {
                refreshData();
            }
        } else {
            stopRefresh();
        }
    }

    @Override
    protected int increaseOffset() {
        // The offset grows by one per call, so it counts pages rather than rows; from 0 this
        // returns 1.
        return ++pageOffset;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        ConsultViewHolder holder = null;
        // A recycled row reuses the holder stored in its tag, which saves the findViewById lookups
        // on each bind.
        if (convertView == null) {
            convertView = View.inflate(getActivity(), R.layout.item_sell_house_consult, null);
            holder = new ConsultViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ConsultViewHolder)convertView.getTag();
        }

        try {
            // A recycled row may have been hidden by the catch block below after an earlier
            // failure, so its children are made visible again before binding.
            Toolkit.setChildrenVisibility(convertView, View.VISIBLE);
            SellHouseConsultVo consultVo = refreshHelper.getItem(position);
            BitmapUtils.displayImage(consultVo.getAvatar(), holder.avatar, CustomerApplication.buildDefaultHeadFullOptions().build());
            holder.nameText.setText(consultVo.getUsername());
            // Type 1 and type 2 choose the green or yellow tag background and text colour. Any
            // other type hides the tag with INVISIBLE, so it still takes up its space in the row.
            if (consultVo.getType() == 1) { // type = 1, green
                holder.tagText.setVisibility(View.VISIBLE);
                holder.tagText.setBackgroundResource(R.drawable.tv_house_flag_green);
                holder.tagText.setTextColor(getResources().getColor(R.color.tag_01));
                holder.tagText.setText("");
            } else if (consultVo.getType() == 2) { // type = 2, yellow
                holder.tagText.setVisibility(View.VISIBLE);
                holder.tagText.setBackgroundResource(R.drawable.tv_house_flag_yellow);
                holder.tagText.setTextColor(getResources().getColor(R.color.tag_02));
                holder.tagText.setText("");
            } else {
                holder.tagText.setVisibility(View.INVISIBLE);
            }
            holder.messageText.setText(consultVo.getContent());
            // The stored time must be in the "yyyy-MM-dd HH:mm:ss" form, and only its date part is
            // shown.
            Date d = DateUtils.parse2(consultVo.getTime(), "yyyy-MM-dd HH:mm:ss");
            holder.timeText.setText(DateUtils.formatDate(d, "yyyy-MM-dd"));
            // A new listener is created on each bind, so the click always opens the item now bound
            // to this row.
            convertView.setOnClickListener(new ConsultItemClickListener(this, consultVo));
        } catch (Exception ex) {
            Toolkit.setChildrenVisibility(convertView, View.GONE); // hide invalid content
            Logger.reportException(ex, false);
        }
        return convertView;
    }

    @Override
    public void ensureNetwork(Object... params) {
        super.ensureNetwork(params);
        loadConsults();
    }

    private void loadConsults() {
        // Before a new request starts, the earlier one is cancelled through its tag on the shared
        // request queue.
        if (!TextUtils.isEmpty(requestTag)) {
            CustomerApplication.getInstance().getRequestQueue().cancelAll(requestTag);
        }
        // The request is built from the current page offset, the page size and houseId, and its
        // returned tag is kept for the next cancel.
        requestTag = FddApiClient.getInstance(getActivity())
                .requestSellConsultList(getPageOffset(), getPageSize(), houseId, new ConsultResultCallback2(this));
    }

    //内部类
    class ConsultViewHolder {
        public ImageView avatar;
        public TextView nameText;
        public TextView tagText;
        public TextView timeText;
        public TextView messageText;
        /**
         * The holder looks up the row's child views once, when the row is inflated.
         */
        public ConsultViewHolder(View itemView) {
            avatar = (ImageView)itemView.findViewById(R.id.iv);
            nameText = (TextView)itemView.findViewById(R.id.tv_name);
            tagText = (TextView)itemView.findViewById(R.id.tv_tag);
            timeText = (TextView)itemView.findViewById(R.id.tv_time);
            messageText = (TextView)itemView.findViewById(R.id.tv_new_message);
        }
    }
}
