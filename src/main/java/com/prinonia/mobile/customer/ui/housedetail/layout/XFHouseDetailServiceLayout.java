/*
 * Shows a house's promotional services as rows in a list and handles taps on those rows.
 * updateViews copies the given options into a list that the inner adapter reads directly, so each
 * update is followed by notifyDataSetChanged. The adapter caps its row count at mMaxCount, which
 * the fold control switches. Child views are looked up in onFinishInflate, so the layout must be
 * inflated from XML before any updateViews call. A tapped row either dispatches an app URI through
 * OpenApiImpl or opens a web page. A pending booking redirect runs when the window becomes
 * visible, the user is logged in and house details are present.
 */
package com.prinonia.mobile.customer.ui.housedetail.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.xllc.sdk.openapi.OpenApiImpl;
import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.HouseDetailOutOption;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.ui.XF_WebActivity;
import com.prinonia.mobile.customer.ui.booking.ACT_NewHouseCalendarDetail;
import com.prinonia.mobile.customer.util.WeakReferenceHandler;
import com.prinonia.mobile.customer.widget.DashLineView;
import com.prinonia.mobile.customer.widget.FixedHeightListView;
import com.prinonia.mobile.library.adapter.BaseAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class XFHouseDetailServiceLayout extends LinearLayout implements View.OnClickListener{

    /**
     * Both row limits are Integer.MAX_VALUE, so getCount returns the full list size whichever
     * limit is active; for example, 7 options give 7 rows.
     */
    private static final int MAX_COUNT_COLLAPSED = Integer.MAX_VALUE;
    private static final int MAX_COUNT_EXPANDED = Integer.MAX_VALUE;
    /**
     * Current row limit, read by PromotionAdapter.getCount on every refresh.
     */
    private int mMaxCount = MAX_COUNT_COLLAPSED;
    private long mHouseId = 0;
    private long mRoomId = 0;
    private String mHouseName = "";
    /**
     * Event type passed unchanged to the booking page.
     */
    private int mEventType = 9;
    /**
     * Set while a booking redirect waits for the user to log in, and cleared by
     * redirectToBookingPage.
     */
    private boolean mIsRedirectToBooking = false;

    private FixedHeightListView mPromotionList;
    private LinearLayout mFoldContainer;
    private ImageView mFoldStatus;
    private TextView mFoldText;
    /**
     * Full detail stored by updateViews(HouseDetailOutOption). redirectToBookingPage reads
     * promotions and price from it, so it must be non-null there.
     */
    private HouseDetailOutOption mHouseDetailOutOption;


    private Activity mActivity;
    private LayoutInflater mLayoutInflater;
    /**
     * Backing list shared with PromotionAdapter, which reads it directly and keeps no copy of its
     * own.
     */
    private List<PromotionOption> mPromotionOptionList;
    private PromotionAdapter mPromotionAdapter;
    private CustomHandler mHandler;
    /**
     * Image options with memory and disk caching, reused for every row icon.
     */
    private DisplayImageOptions mOptions;

    public XFHouseDetailServiceLayout(Context context) {
        super(context);
        init(context);
    }

    public XFHouseDetailServiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs only when the view is inflated from XML. The constructors alone leave the list, adapter
     * and fold views null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v == mFoldContainer) {
            onFoldContainerViewClicked();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Fires when the window becomes visible again, for example after returning from a login
        // screen. The booking page opens only if a redirect is pending, the user is now logged in
        // and details are loaded.
        if (mIsRedirectToBooking && visibility == View.VISIBLE && NewHouseSDK.getInstance().isLogin() && mHouseDetailOutOption != null) {
            redirectToBookingPage();
        }
    }

    /**
     * Stores the house name and full detail for a later booking redirect, then shows the option's
     * fdd special list with room id 0.
     */
    public void updateViews(HouseDetailOutOption option) {
        mHouseId = option.getHouseId();
        mHouseName = option.getHouseName();
        mHouseDetailOutOption = option;
        updateViews(mHouseId, 0, option.getFddSpecial());
    }

    /**
     * Items replace those of an earlier call. A null or empty list hides the whole section but
     * keeps earlier items.
     */
    public void updateViews(long houseId, long roomId, List<PromotionOption> optionList) {
        mHouseId = houseId;
        mRoomId = roomId;
        // A non-empty list replaces the contents in place: clear then addAll keeps the same list
        // object that the adapter reads. Nothing in this class sets the section back to VISIBLE
        // after the else branch hides it.
        if (optionList != null && !optionList.isEmpty()) {
            mPromotionOptionList.clear();
            mPromotionOptionList.addAll(optionList);
            // Every int size is at most Integer.MAX_VALUE, so this hides the fold control on each
            // non-empty update.
            if (mPromotionOptionList.size() <= MAX_COUNT_COLLAPSED) {
                mFoldContainer.setVisibility(GONE);
            }
            // Null only before onFinishInflate has run.
            if (mPromotionAdapter != null) {
                mPromotionAdapter.notifyDataSetChanged();
            }
        } else {
            setVisibility(GONE);
        }
    }

    private void init(Context context) {
        // The context must be an Activity; any other context throws ClassCastException here.
        mActivity = (Activity) context;
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and then added explicitly, so the inflated LinearLayout
        // becomes a child of this view.
        LinearLayout linearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.xf_house_detail_service_layout, this, false);
        addView(linearLayout);
        mPromotionOptionList = new ArrayList<PromotionOption>();
        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        mHandler = new CustomHandler(this);
    }

    private void initViews() {
        // findViewById searches the inflated child added in init.
        mPromotionList = (FixedHeightListView) findViewById(R.id.promotionList);
        mPromotionAdapter = new PromotionAdapter();
        mPromotionList.setAdapter(mPromotionAdapter);
        mFoldContainer = (LinearLayout) findViewById(R.id.foldContainer);
        mFoldStatus = (ImageView) findViewById(R.id.foldStatus);
        mFoldText = (TextView) findViewById(R.id.foldText);

        mFoldContainer.setOnClickListener(this);
    }

    /**
     * Picks the limit, icon and label from the current mMaxCount, then notifies the adapter so
     * getCount re-reads the limit.
     */
    private void onFoldContainerViewClicked() {
        if (mMaxCount == MAX_COUNT_COLLAPSED) {
            mMaxCount = MAX_COUNT_EXPANDED;
            mFoldStatus.setImageResource(R.drawable.xf_layout_expanded);
            mFoldText.setText("收起");
        } else {
            mMaxCount = MAX_COUNT_COLLAPSED;
            mFoldStatus.setImageResource(R.drawable.xf_layout_collapsed);
            mFoldText.setText("查看更多专享服务");
        }
        if (mPromotionAdapter != null) {
            mPromotionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by each adapter row's listener. The type string picks the target. "dai" and "chou"
     * build a financeSDK URI carrying mHouseId (house 42 gives houseId=42), which OpenApiImpl
     * dispatches. Any other type opens XF_WebActivity with the option's url and its text as the
     * title.
     */
    final void onServiceItemClicked(PromotionOption option) {
        if ("dai".equals(option.getType())) {
            String h5Url = String.format("fdd-customer://financeSDK/ddd_get?houseId=%d", mHouseId);
            Uri uri = Uri.parse(h5Url);
            Log.d("finance_ddd",uri.toString());
            OpenApiImpl.getInstance(mActivity).disUri(uri);
        } else if ("chou".equals(option.getType())){
            String h5Url = String.format("fdd-customer://financeSDK/ddh_get?houseId=%d", mHouseId);
            Uri uri = Uri.parse(h5Url);
            Log.d("finance_ddh",uri.toString());
            OpenApiImpl.getInstance(mActivity).disUri(uri);
        } else {
            Intent intent = new Intent(mActivity, XF_WebActivity.class);
            intent.putExtra("url", option.getUrl());
            intent.putExtra("title", option.getText());
            mActivity.startActivity(intent);
        }
    }

    private void onCarItemClicked() {
        if (NewHouseSDK.getInstance().isLogin()) {
            redirectToBookingPage();
        } else {
            mIsRedirectToBooking = true;
            NewHouseSDK.getInstance();
            mActivity.sendBroadcast(new Intent("ACTION_REQUIRE_USER_LOGIN"));
        }
    }

    private void redirectToBookingPage() {
        // Clears the pending flag first, so a later visibility change does not open the booking
        // page again.
        mIsRedirectToBooking = false;
        // Room id 0 and the fixed arguments are passed as they are; mHouseDetailOutOption must be
        // non-null here.
        ACT_NewHouseCalendarDetail.redirectTo(mActivity, mHouseId, 0, mHouseName, mHouseDetailOutOption.getPromotions(), mHouseDetailOutOption.getHousePrice(), 1, "", mEventType, true);

    }

    private void toShwoToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the outer list and row limit directly, so it holds no data of its own.
     */
    class PromotionAdapter extends BaseAdapter<PromotionOption> {

        @Override
        public int getCount() {
            // Returns the smaller of list size and limit; for example, 3 options with limit
            // MAX_VALUE give 3.
            return mPromotionOptionList.size() > mMaxCount ? mMaxCount : mPromotionOptionList.size();
        }

        @Override
        public PromotionOption getItem(int position) {
            return mPromotionOptionList.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final PromotionOption item = getItem(position);
            View item_view;
            ViewHolder holder;

            // Reuses a recycled row and its cached holder when the list offers one. Otherwise it
            // inflates the row layout and tags it with a new holder.
            if (convertView == null) {
                holder = new ViewHolder();
                item_view = View.inflate(mActivity, R.layout.xf_house_detail_item_service_layout, null);
                holder.findViews(item_view);
                item_view.setTag(holder);
            } else {
                item_view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }


            if (item != null) {
                holder.title.setText(item.getText());
                holder.content.setText(item.getContent());

                ImageLoader.getInstance().displayImage(item.getIconUrl(), holder.logo, mOptions);

                // A fresh listener is attached on each bind because a recycled row may now show a
                // different option.
                holder.parent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        onServiceItemClicked(item);
                    }
                });

                // Both branches set visibility because a recycled row keeps its previous state.
                // With 3 rows, only position 2 hides its dash line.
                if(position == getCount() - 1){
                    holder.dashline.setVisibility(GONE);
                }else{
                    holder.dashline.setVisibility(VISIBLE);
                }
            }

            return item_view;
        }
    }

    /**
     * Caches a row's child views, so findViewById runs once per inflated row.
     */
    private class ViewHolder {
        View parent;
        ImageView logo;
        TextView title;
        TextView content;
        TextView join;
        DashLineView dashline;

        private void findViews(View parent) {
            this.parent = parent;
            logo = (ImageView) this.parent.findViewById(R.id.logo);
            title = (TextView) this.parent.findViewById(R.id.title);
            content = (TextView) this.parent.findViewById(R.id.content);
            join = (TextView) this.parent.findViewById(R.id.join);
            dashline = (DashLineView) this.parent.findViewById(R.id.dashline);
        }
    }

    private class CustomHandler extends WeakReferenceHandler<XFHouseDetailServiceLayout> {

        public CustomHandler(XFHouseDetailServiceLayout reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(XFHouseDetailServiceLayout outer, Message msg) {
            switch (msg.what) {
            }
        }
    }
}
