/*
 * Horizontal strip of coupon cards for a house page (mType 1) or a house-type page (mType 2). A
 * public updateViews copies the coupons from the detail object into mCouponOptionList, which
 * CouponAdapter reads; a null or empty list hides the view. Tapping a card logs an analytics event
 * and opens GetCouponsDialog. After a successful claim, GetCouponsUIDataListener opens
 * XFCouponsResultActivity and sets mRequestCode. When this view's window next turns visible,
 * onWindowVisibilityChanged reloads the coupons once, and CouponsUIDataListener writes them back
 * into the detail object and redraws the cards.
 */
package com.prinonia.mobile.customer.ui.coupons;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.dialog.AuthCodeDialog;
import com.prinonia.mobile.customer.net.ServerController;
import com.prinonia.mobile.customer.net.types.CouponObtainOutOption;
import com.prinonia.mobile.customer.net.types.CouponOption;
import com.prinonia.mobile.customer.net.types.HouseDetailOutOption;
import com.prinonia.mobile.customer.net.types.HouseTypeDetailOutOption;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.DateFormatUtil;
import com.prinonia.mobile.customer.util.analytics.MobclickAgentUtils;
import com.prinonia.mobile.customer.widget.DashLineView;
import com.prinonia.mobile.customer.widget.FullyLinearLayoutManager;
import com.prinonia.mobile.library.view.LoadingHelper;
import com.prinonia.mobile.library.volley.framwork.UIDataListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券组件
 */
public class XFCouponLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Value put in mRequestCode after a successful claim; it means the coupon list must be fetched
     * again the next time the window is visible.
     */
    private static final int REQUEST_COUPONS_REFRESH = 1;

    private FragmentActivity mActivity;
    private RecyclerView mCouponView;
    private DashLineView mBottomDivider;
    private LayoutInflater mLayoutInflater;
    private CouponAdapter mCouponAdapter;
    private List<CouponOption> mCouponOptionList;
    private Resources mResources;
    private HouseDetailOutOption mHouseDetailOutOption;
    private CouponOption mRecentClickedCouponOption;
    private long mHouseId;
    private long mHouseTypeId;
    /**
     * 1 means house page and 2 means house-type page. It picks the request endpoint and the
     * analytics event names, and the public updateViews that ran last sets it.
     */
    private int mType = 1;

    /**
     * -1 means no pending action; any other value is consumed and reset by
     * onWindowVisibilityChanged.
     */
    private int mRequestCode = -1;

    protected LoadingHelper mLoadingHelper;
    private HouseTypeDetailOutOption mHouseTypeDetailOutOption;

    public XFCouponLayout(Context context) {
        super(context);
        init(context);
    }

    public XFCouponLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * initViews runs only from here, so the RecyclerView, adapter, divider and loading helper
     * exist only once this view has finished inflating from XML.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // The pending action runs at most once. With mRequestCode 1, the window turning VISIBLE
        // calls requestCoupons and resets the code to -1, so later visibility changes do nothing.
        if (mRequestCode == -1 || visibility != VISIBLE) {
            return ;
        }

        switch (mRequestCode) {
            case REQUEST_COUPONS_REFRESH:
                requestCoupons();
                break;
        }

        mRequestCode = -1;
    }

    //楼盘
    public void updateViews(HouseDetailOutOption houseDetailOutOption) {
        // mType is set before the null check, so a null detail still switches the page type while
        // hiding the view.
        mType = 1;
        if (houseDetailOutOption == null) {
            setVisibility(GONE);
        } else {
            mHouseDetailOutOption = houseDetailOutOption;
            mHouseId = mHouseDetailOutOption.getHouseId();
            updateViews(mHouseDetailOutOption.getCoupons());
        }
    }

    //楼盘户型
    public void updateViews(long houseId,HouseTypeDetailOutOption houseTypeDetailOut) {
        mType = 2;
        if (houseTypeDetailOut == null) {
            setVisibility(GONE);
        } else {
            mHouseId = houseId;
            mHouseTypeId = houseTypeDetailOut.getId();
            mHouseTypeDetailOutOption = houseTypeDetailOut;
            updateViews(mHouseTypeDetailOutOption.getCoupons());
        }
    }

    public void showCouponsBottomDivider(){
        mBottomDivider.setVisibility(View.VISIBLE);
    }

    public void hideCouponsBottomDivider(){
        mBottomDivider.setVisibility(View.GONE);
    }

    /**
     * A null or empty list hides the view and leaves the previous entries in mCouponOptionList. A
     * non-empty list replaces them, and setting the adapter again makes the RecyclerView rebind
     * every card.
     */
    private void updateViews(List<CouponOption> couponOptionList) {
        if (couponOptionList == null || couponOptionList.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            mCouponOptionList.clear();
            mCouponOptionList.addAll(couponOptionList);
            mCouponView.setAdapter(mCouponAdapter);
        }
    }

    private void init(Context context) {
        // The context must be a FragmentActivity; any other context makes this cast throw
        // ClassCastException.
        mActivity = (FragmentActivity) context;
        mCouponOptionList = new ArrayList<CouponOption>();
        mResources = getResources();
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The child layout is added here, before onFinishInflate, so initViews can find couponview
        // and couponsBottomdivider by id.
        addView((LinearLayout) mLayoutInflater.inflate(R.layout.xf_coupon_layout, this, false));
    }

    private void initViews() {
        mCouponView = (RecyclerView) findViewById(R.id.couponview);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mActivity);
        // Horizontal orientation makes the cards scroll sideways in a single row.
        manager.setOrientation(LinearLayout.HORIZONTAL);
        mCouponView.setLayoutManager(manager);
        mCouponAdapter = new CouponAdapter();
        mBottomDivider = (DashLineView) findViewById(R.id.couponsBottomdivider);
        mLoadingHelper = new LoadingHelper(mActivity, mActivity.getSupportFragmentManager(), null, "1");
    }

    final void onCouponItemClicked(final CouponOption couponOption) {
        // Rapid repeated taps are dropped before any analytics or network work.
        if (AndroidUtils.isFastClick()) {
            return ;
        }

        // The module name defaults to the house-type event and switches to the house event when
        // mType is 1.
        String moudleName = "xf_Tvouchers";
        if(mType == 1)
        {
            moudleName = "xf_Hvouchers";
        }
        MobclickAgentUtils.onCommonUsageEvent(mActivity,moudleName,mHouseId);
        mRecentClickedCouponOption = couponOption;
        // With no network only a toast is shown and no dialog opens.
        if (!AndroidUtils.isNetworkValid(mActivity)) {
            Toast.makeText(mActivity, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            requestGetCoupons(mRecentClickedCouponOption);
        }
    }

    private void requestCoupons() {
        // mType 1 asks for the house's coupons by house id. Any other type asks for the room
        // coupons with both house and house-type ids. Both results go to a new
        // CouponsUIDataListener.
        if (mType == 1) {
            ServerController.getInstance(mActivity).requestCoupons(mHouseId, new CouponsUIDataListener());
        } else {
            ServerController.getInstance(mActivity).requestRoomCoupons(mHouseId, mHouseTypeId, new CouponsUIDataListener());
        }
    }

    private void requestGetCoupons(CouponOption couponOption) {
        // No click listener is passed; the claim result arrives through the
        // GetCouponsUIDataListener added below.
        AuthCodeDialog.OnMyDialogClickListener onMyDialogClickListener = null;
        AuthCodeDialog dialog = new GetCouponsDialog(mActivity, "领取抵用券", "抵用券消息会通过短信及推送消息通知您",
                 couponOption.getId(), mHouseId, mHouseTypeId,onMyDialogClickListener);
        dialog.addActionUIDataListener(new GetCouponsUIDataListener());
        dialog.show();
    }

    private void showLoading() {
        mLoadingHelper.showLoading();
    }

    private void dismissPop() {
        mLoadingHelper.hide();
    }

    private void showError(int errorCode, String message) {
        mLoadingHelper.showLaderr(errorCode,message);
    }

    class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Pixel margins read from dimension resources each time a holder is created, then applied
         * in onBindViewHolder.
         */
        int    itemMarginLeftRightPixels;
        int    itemMarginTopBottomPixels;

        private CouponAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            itemMarginLeftRightPixels = mActivity.getResources().getDimensionPixelOffset(R.dimen.coupon_item_margin_left_right);
            itemMarginTopBottomPixels = mActivity.getResources().getDimensionPixelOffset(R.dimen.coupon_item_margin_top_bottom);
            View ret = View.inflate(parent.getContext(), R.layout.xf_item_coupon_layout, null);
            return new ViewHolder(ret);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final CouponOption couponOption = mCouponOptionList.get(position);
            // A null entry skips binding, so the holder keeps the text and click listener from its
            // previous binding.
            if (couponOption == null) {
                return ;
            }
            // A non-zero discount is shown as a percentage with the currency label hidden.
            // Otherwise the integer amount is formatted through coupon_amount and the label is
            // shown.
            if (couponOption.getDiscount() != 0.0) {
                viewHolder.amount.setText(AndroidUtils.subZeroAndDot(AndroidUtils.formatDoubleValueFriendly(couponOption.getDiscount())) + "%");
                viewHolder.amountCurrency.setVisibility(View.GONE);
            } else {
                int amount = couponOption.getAmount();
                viewHolder.amount.setText(mResources.getString(R.string.coupon_amount,amount));
                viewHolder.amountCurrency.setVisibility(View.VISIBLE);
            }
            // getCount returns a boxed number, so a null count throws NullPointerException here.
            viewHolder.count.setText(mResources.getString(R.string.coupon_count,couponOption.getCount().intValue()));
            viewHolder.desc.setText(couponOption.getDesc());
            // Start and end times are both formatted as yyyy.MM.dd and passed to the
            // coupon_validDate string.
            viewHolder.validDate.setText(mResources.getString(R.string.coupon_validDate,
                    DateFormatUtil.fmtTimeMillsToString(couponOption.getStartTime(), "yyyy.MM.dd"),
                    DateFormatUtil.fmtTimeMillsToString(couponOption.getEndTime(), "yyyy.MM.dd")));
            // A fresh listener is set on every bind, so a tap always refers to the coupon now at
            // this position.
            viewHolder.parent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTrace.onClickEvent(view);
                    onCouponItemClicked(couponOption);
                }
            });

            // The cast requires parentContainer's parent in the item layout to be a LinearLayout.
            // Every card gets a left margin and only the last one also gets a right margin, so
            // gaps stay equal. With three cards, cards 0 and 1 get (L, T, 0, B) and card 2 gets
            // (L, T, L, B).
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.parentContainer.getLayoutParams();
            if (position == getItemCount() - 1) {
                lp.setMargins(itemMarginLeftRightPixels, itemMarginTopBottomPixels, itemMarginLeftRightPixels, itemMarginTopBottomPixels);
            } else {
                lp.setMargins(itemMarginLeftRightPixels, itemMarginTopBottomPixels, 0, itemMarginTopBottomPixels);
            }
        }

        @Override
        public int getItemCount() {
            return mCouponOptionList.size();
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout parentContainer;
        private View parent;

        private TextView  type;
        private TextView  amount;
        private TextView  count;
        private TextView  desc;
        private TextView  validDate;
        private TextView  amountCurrency;

        public ViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        private void findViews(View view) {
            parent = view;
            parentContainer = (LinearLayout) view.findViewById(R.id.parentContainer);
            type = (TextView) view.findViewById(R.id.type);
            amount = (TextView) view.findViewById(R.id.amount);
            amountCurrency = (TextView) view.findViewById(R.id.amountCurrency);
            count = (TextView) view.findViewById(R.id.count);
            desc = (TextView) view.findViewById(R.id.desc);
            validDate = (TextView) view.findViewById(R.id.validDate);
        }
    }

    private class CouponsUIDataListener implements UIDataListener<List<CouponOption>> {

        @Override
        public void onResponse(List<CouponOption> couponOptions, String cursor, String direction) {
            // A null or empty response keeps the cards already shown.
            if (couponOptions == null || couponOptions.isEmpty()) {
                return ;
            }

            // The new list is stored in the detail object that matches mType and then shown. If
            // that object is null, nothing changes. Failures and network errors are ignored.
            if (mType == 1 && mHouseDetailOutOption != null) {
                mHouseDetailOutOption.setCoupons(couponOptions);
                updateViews(mHouseDetailOutOption.getCoupons());
            }else if (mType == 2 && mHouseTypeDetailOutOption != null) {
                mHouseTypeDetailOutOption.setCoupons(couponOptions);
                updateViews(mHouseTypeDetailOutOption.getCoupons());
            }
        }

        @Override
        public void onFail(List<CouponOption> couponOptions, String errorCode, String msg) {
        }

        @Override
        public void onError(VolleyError error) {
        }
    }

    private class GetCouponsUIDataListener implements AuthCodeDialog.OnActionUIDataListener {

        @Override
        public void onResponse(Object couponObtainOutOption, String cursor, String direction) {
            // The success event name follows the same rule as in onCouponItemClicked: the
            // house-type event unless mType is 1.
            String moudleName = "xf_Tvouchers_succeed";
            if(mType == 1)
            {
                moudleName = "xf_Hvouchers_succeed";
            }
            MobclickAgentUtils.onCommonUsageEvent(mActivity,moudleName,mHouseId);
            // Every outcome hides the loading pop-up first.
            dismissPop();
            // Only a non-null result opens the result screen. mRequestCode is set first so the
            // list is fetched again when this view's window is visible again.
            if (couponObtainOutOption != null) {
                mRequestCode = REQUEST_COUPONS_REFRESH;
                XFCouponsResultActivity.redirectTo(mActivity,(CouponObtainOutOption) couponObtainOutOption);

            }
        }

        @Override
        public void onFail(Object couponObtainOutOption, String errorCode, String msg) {
            dismissPop();
            // An empty or null message shows no toast.
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(VolleyError error) {
            dismissPop();
            Toast.makeText(mActivity, "领取抵用券失败", Toast.LENGTH_SHORT).show();
        }
    }
}
