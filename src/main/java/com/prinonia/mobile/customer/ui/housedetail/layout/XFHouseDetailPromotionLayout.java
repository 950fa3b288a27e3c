/*
 * Shows the promotions and coupons of either a house or a house type as a LinearLayout that
 * inflates its own content. Each public updateViews overload sets the mode (1 for a house, 2 for a
 * house type), stores the id, name and price later passed to the group-purchase screen, and
 * filters promotions by type. If neither promotions nor coupons remain, the layout is hidden;
 * otherwise coupons go to the coupon child and each promotion becomes an inflated row, of which
 * only the first mMaxCount are visible. Child views are found in onFinishInflate, which must have
 * run before updateViews.
 */
package com.prinonia.mobile.customer.ui.housedetail.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinonia.mobile.NewHouseSDK;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.CouponOption;
import com.prinonia.mobile.customer.net.types.GroupPurchasesOption;
import com.prinonia.mobile.customer.net.types.HouseDetailOutOption;
import com.prinonia.mobile.customer.net.types.HouseTypeDetailOutOption;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.ui.XF_WebActivity;
import com.prinonia.mobile.customer.ui.coupons.XFCouponLayout;
import com.prinonia.mobile.customer.ui.grouppurchase.ACT_GrouponPurchaseDetail;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.WeakReferenceHandler;
import com.prinonia.mobile.customer.util.analytics.MobclickAgentUtils;
import com.prinonia.mobile.customer.widget.DashLineView;
import com.prinonia.mobile.customer.widget.TagGroupLinearLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the fold control itself; promotion rows get their own anonymous listeners in
 * createItemView.
 */
public class XFHouseDetailPromotionLayout extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "PromotionLayout";
    /**
     * Rows at index 0 to 2 stay visible when folded; index 3 and beyond are hidden.
     */
    private static final int MAX_COUNT_COLLAPSED = 3; // 收起状态
    /**
     * Integer.MAX_VALUE makes i < mMaxCount true for every child index, so all rows show.
     */
    private static final int MAX_COUNT_EXPANDED = Integer.MAX_VALUE; // 展开状态
    /**
     * Message codes read by CustomHandler to choose which toast to show.
     */
    private static final int MSG_TUAN_SUCCEED = 1;
    private static final int MSG_TUAN_FAILED = 2;

    private Activity mActivity;
    private CustomHandler mHandler;
    private LayoutInflater mLayoutInflater;
    private XFCouponLayout mCouponContainer;
    private LinearLayout mPromotionContainer;
    private LinearLayout mFoldContainer;
    private ImageView mFoldStatus;
    private TextView mFoldText;
    /**
     * Current row limit, and also the fold state: equality with MAX_COUNT_COLLAPSED means folded.
     * updateViews does not reset it, so the fold state carries over to new data.
     */
    private int mMaxCount = MAX_COUNT_COLLAPSED;
    private List<PromotionOption> mPromotionOptionList;
    private HouseDetailOutOption mHouseDetailOutOption;
    private HouseTypeDetailOutOption mHouseTypeDetailOutOption;
    /**
     * Group-purchase data of the current house or house type, used when a "tuan" row is tapped and
     * when a pending request resumes after login.
     */
    GroupPurchasesOption groupPurchasesOption;
    // houseType need
    private String mRoom_detail;


    private DisplayImageOptions mOptions;
    /**
     * Selects which promotion types generatePromotionOptionList keeps, so both public overloads
     * set it before calling that method.
     */
    private int mType = 1;
    private String mPirce;

    /**
     * Defaults until updateViews runs; a house-mode call never sets mRoomId, so it stays 0 or
     * keeps an earlier house-type value.
     */
    private long mHouseId = 0;
    private long mRoomId = 0;
    private String mHouseName = "";

    public XFHouseDetailPromotionLayout(Context context) {
        super(context);
        init(context);
    }

    public XFHouseDetailPromotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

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

    /**
     * Returns early in effect when both filtered promotions and coupons are null or empty: the
     * layout becomes GONE and no child is updated.
     */
    public void updateViews(HouseDetailOutOption mHouseDetailOutOption) {
        mType = 1;
        this.mHouseDetailOutOption = mHouseDetailOutOption;
        mHouseId = this.mHouseDetailOutOption.getHouseId();
        mHouseName = mHouseDetailOutOption.getHouseName();
        mPirce = mHouseDetailOutOption.getHousePrice();
        groupPurchasesOption = mHouseDetailOutOption.getGroupPurchases();
        // mType is already 1 here, so "hongbao", "hui" and "tuan" promotions are all kept.
        List<PromotionOption> mPromotion = generatePromotionOptionList(this.mHouseDetailOutOption.getPromotions());
        List<CouponOption> mCouponBox = this.mHouseDetailOutOption.getCoupons();
        if ((mPromotion == null || mPromotion.isEmpty()) && (mCouponBox == null || mCouponBox.isEmpty())) {
            setVisibility(View.GONE);
        } else {
            mCouponContainer.updateViews(this.mHouseDetailOutOption);
            updateViews(mPromotion);
        }
    }

    /**
     * The display name is the house name and house-type name joined with no separator.
     */
    public void updateViews(long houseId, long roomId, HouseTypeDetailOutOption option) {
        mType = 2;
        mHouseTypeDetailOutOption = option;
        mHouseId = houseId;
        this.mRoomId = roomId;
        mPirce = option.getAmount();
        mHouseName = option.getHouseName() + option.getHouseTypeName();
        mRoom_detail = option.getName();
        groupPurchasesOption = option.getGroupPurchases();
        // With mType 2, "hongbao" promotions are dropped; only "hui" and "tuan" remain.
        List<PromotionOption> mPromotion = generatePromotionOptionList(mHouseTypeDetailOutOption.getPromotions());
        List<CouponOption> mCouponBox = this.mHouseTypeDetailOutOption.getCoupons();
        if ((mPromotion == null || mPromotion.isEmpty()) && (mCouponBox == null || mCouponBox.isEmpty())) {
            setVisibility(View.GONE);
        } else {
            mCouponContainer.updateViews(mHouseId, mHouseTypeDetailOutOption);
            updateViews(mPromotion);
        }
    }


    /**
     * With a null or empty list, only the divider under the coupons and the fold control are
     * hidden; existing promotion rows are not touched.
     */
    private void updateViews(List<PromotionOption> promotionOptionList) {
        if (promotionOptionList != null && !promotionOptionList.isEmpty()) {
            // mPromotionOptionList is created once in init and is cleared here before the new
            // items are added, so entries from an earlier updateViews call are replaced.
            mPromotionOptionList.clear();
            mPromotionOptionList.addAll(promotionOptionList);
            if (mPromotionOptionList.isEmpty()) {
                mCouponContainer.hideCouponsBottomDivider();
                mFoldContainer.setVisibility(View.GONE);
            } else {
                // Three or fewer rows all fit in the folded view, so the fold control is not
                // needed.
                if (mPromotionOptionList.size() <= MAX_COUNT_COLLAPSED) {
                    mFoldContainer.setVisibility(View.GONE);
                }
                // The list must be filled before rows are built, because createItemView compares
                // each position with its size to find the last row.
                setPromotionContainerView();
            }
        } else {
            mCouponContainer.hideCouponsBottomDivider();
            mFoldContainer.setVisibility(View.GONE);
        }

    }


    /**
     * The context is cast to Activity, so creating this view with any other context throws
     * ClassCastException. Inflating with attachToRoot false and then calling addView keeps the
     * inflated root as a single child.
     */
    private void init(Context ctx) {
        mActivity = (Activity) ctx;
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) mLayoutInflater.inflate(R.layout.xf_house_detail_promotion_layout, this, false);
        addView(layout);
        mPromotionOptionList = new ArrayList<PromotionOption>();
        // One options object, caching in memory and on disk, is shared by every row's icon load.
        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        mHandler = new CustomHandler(this);
    }


    /**
     * Looks up views inside the content added in init; the fold control's listener is this
     * layout's onClick.
     */
    private void initViews() {
        mFoldContainer = (LinearLayout) findViewById(R.id.foldContainer);
        mFoldStatus = (ImageView) findViewById(R.id.foldStatus);
        mFoldText = (TextView) findViewById(R.id.foldText);
        mFoldContainer.setOnClickListener(this);
        mCouponContainer = (XFCouponLayout) findViewById(R.id.couponContainer);
        mPromotionContainer = (LinearLayout) findViewById(R.id.promotionListContainer);
    }

    /**
     * Both branches only flip the limit, the arrow image and the label, then reapply visibility to
     * existing rows without rebuilding them.
     */
    private void onFoldContainerViewClicked() {
        if (mMaxCount == MAX_COUNT_COLLAPSED) {
            mMaxCount = MAX_COUNT_EXPANDED;
            mFoldStatus.setImageResource(R.drawable.xf_layout_expanded);
            mFoldText.setText("收起");
            resetPromotionContainerViewHeight();
        } else {
            mMaxCount = MAX_COUNT_COLLAPSED;
            mFoldStatus.setImageResource(R.drawable.xf_layout_collapsed);
            mFoldText.setText("查看更多优惠");
            resetPromotionContainerViewHeight();
        }
    }

    /**
     * "tuan" rows open the group-purchase screen with the stored groupPurchasesOption, not the
     * row's own data. Every other clickable type opens the web screen with the promotion's URL and
     * button text as title; "hongbao" also logs an analytics event with the house id first. "hui"
     * rows never reach here because they have no listener.
     */
    final void onPromotionItemClicked(PromotionOption option) {
        if ("tuan".equals(option.getType())) {
            onTuanViewClicked(groupPurchasesOption);
        } else {
            if ("hongbao".equals(option.getType())) {
                MobclickAgentUtils.onCommonUsageEvent(mActivity, "xf_Hredbad", mHouseId);
            }
            Intent intent = new Intent(mActivity, XF_WebActivity.class);
            intent.putExtra("url", option.getUrl());
            intent.putExtra("title", option.getButtonText());
            mActivity.startActivity(intent);
        }
    }

    /**
     * 报名
     */

    private boolean isFromLoginSuccess = false; //是否是登录后操作

    /**
     * Resumes a pending group-purchase request only when the flag is set, the window becomes
     * VISIBLE and the SDK reports a login; the flag is cleared first so the request runs once.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        if (isFromLoginSuccess && visibility == VISIBLE && NewHouseSDK.getInstance().isLogin()) {
            isFromLoginSuccess = false;
            requestTuan(groupPurchasesOption);
        }

    }

    /**
     * Without a usable network, a toast is shown and no screen is opened.
     */
    private void onTuanViewClicked(GroupPurchasesOption option) {
        if (!AndroidUtils.isNetworkValid(mActivity)) {
            toShwoToast("当前网络不可用");
            return;
        }
        requestTuan(option);
    }

    /**
     * In house mode, mRoom_detail is null unless an earlier house-type call stored a value.
     */
    private void requestTuan(final GroupPurchasesOption option) {
        ACT_GrouponPurchaseDetail.redirectTo(mActivity, mHouseName, mPirce, mRoom_detail,mHouseId,mRoomId, option);
    }

    /**
     * The two MSG_TUAN codes each show a toast: a fixed message on success, or the String carried
     * in msg.obj on failure. Any other code is ignored.
     */
    private class CustomHandler extends WeakReferenceHandler<XFHouseDetailPromotionLayout> {

        public CustomHandler(XFHouseDetailPromotionLayout reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(XFHouseDetailPromotionLayout reference, Message msg) {

            switch (msg.what) {
                case MSG_TUAN_SUCCEED:
                    toShwoToast("恭喜您报名成功！我们将在最短时间内联系您！");

                    break;
                case MSG_TUAN_FAILED:
                    toShwoToast((String) msg.obj);
                    break;
            }
        }
    }

    private void toShwoToast(String content) {
        Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Splits text on ";" and adds one centred tag per piece, so "A;B" gives two tags. Null
     * container or empty text returns at once and leaves the container's visibility as it was.
     * Text made only of separators, such as ";;", splits to an empty array and also adds nothing.
     */
    private void setGrouppurchaseContainerView(TagGroupLinearLayout container, String text) {

        if (container == null || TextUtils.isEmpty(text)) {
            return;
        }
        String[] content = text.split(";");
        if (content == null || content.length == 0) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        int textColor = getResources().getColor(R.color.text_04);
        // 11 dp of horizontal padding converted to pixels; setTextSize(14) below is in sp.
        int padding = AndroidUtils.dip2px(mActivity, 11);
        for (int i = 0; i < content.length; i++) {
            TextView tv = new TextView(mActivity);
            tv.setBackgroundResource(R.drawable.xf_bg_house_detail_grouppurchase);
            tv.setGravity(Gravity.CENTER);
            tv.setText(content[i]);
            tv.setTextSize(14);
            tv.setTextColor(textColor);
            tv.setPadding(padding, 0, padding, 0);
            container.addView(tv);

        }

    }

    /**
     * Rebuilds every row from scratch; each row starts GONE and resetPromotionContainerViewHeight
     * then reveals the first mMaxCount.
     */
    private void setPromotionContainerView() {
        if (mPromotionOptionList != null) {
            View itemView;
            mPromotionContainer.removeAllViews();
            for (int i = 0; i < mPromotionOptionList.size(); i++) {
                itemView = createItemView(i, mPromotionOptionList.get(i));
                itemView.setVisibility(View.GONE);
                mPromotionContainer.addView(itemView);
            }
            resetPromotionContainerViewHeight();
        }

    }

    /**
     * Changes only visibility, not height: with five rows folded, rows 0 to 2 are VISIBLE and rows
     * 3 and 4 are GONE.
     */
    private void resetPromotionContainerViewHeight() {
        for (int i = 0; i < mPromotionContainer.getChildCount(); i++) {
            View view = mPromotionContainer.getChildAt(i);
            if (i < mMaxCount) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A null option returns the inflated row with no content and no listener.
     */
    private View createItemView(int position, final PromotionOption option) {
        View itemView = View.inflate(mActivity, R.layout.xf_house_detail_item_promotion_layout, null);
        ViewHolder holder = new ViewHolder();
        holder.findViews(itemView);

        if (option != null) {
            // "hui" rows are display-only: the join label is hidden and any click listener is
            // removed.
            if ("hui".equals(option.getType())) {
                holder.join.setVisibility(View.GONE);
                holder.parent.setOnClickListener(null);
            } else {
                holder.join.setVisibility(View.VISIBLE);
                holder.parent.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        onPromotionItemClicked(option);
                    }
                });

            }

            // "tuan" rows replace the single text line with tags built from the ";"-separated
            // text.
            if ("tuan".equals(option.getType())) {
                holder.text.setVisibility(View.GONE);
                setGrouppurchaseContainerView(holder.composeContainer, option.getText());
            } else {
                holder.text.setText(option.getText());
            }
            ImageLoader.getInstance().displayImage(option.getIconUrl(), holder.logo, mOptions);

            // The last row's dash line is INVISIBLE rather than GONE, so the row keeps the same
            // height as the others.
            if (position == mPromotionOptionList.size() - 1) {
                holder.dashline.setVisibility(View.INVISIBLE);
            } else {
                holder.dashline.setVisibility(View.VISIBLE);
            }
        }
        return itemView;
    }

    /**
     * Returns a new list and never null, keeping the input order. Mode 1 keeps "hongbao", "hui"
     * and "tuan"; any other mode keeps only "hui" and "tuan". For example, [hongbao, tuan, other]
     * in mode 2 gives [tuan], and null input gives an empty list.
     */
    private List<PromotionOption> generatePromotionOptionList(List<PromotionOption> options) {
        List<PromotionOption> newOptions = new ArrayList<PromotionOption>();

        if ((options != null) && (!options.isEmpty())) {

            if (mType == 1) {
                for (PromotionOption promotionOption : options) {
                    if ("hongbao".equals(promotionOption.getType()) ||
                            "hui".equals(promotionOption.getType()) ||
                            "tuan".equals(promotionOption.getType())) {
                        newOptions.add(promotionOption);
                    }
                }
            } else {
                for (PromotionOption promotionOption : options) {
                    if ("hui".equals(promotionOption.getType()) ||
                            "tuan".equals(promotionOption.getType())) {
                        newOptions.add(promotionOption);
                    }
                }
            }
        }

        return newOptions;
    }

    /**
     * One holder per row, used only while createItemView fills that row and not stored afterwards.
     */
    private class ViewHolder {
        private View parent;

        private ImageView logo;
        private TextView text;
        private TextView join;
        private DashLineView dashline;
        private TextView content;
        private TagGroupLinearLayout composeContainer;

        private void findViews(View view) {
            parent = view;
            logo = (ImageView) view.findViewById(R.id.logo);
            text = (TextView) view.findViewById(R.id.text);
            join = (TextView) view.findViewById(R.id.join);
            dashline = (DashLineView) view.findViewById(R.id.dashline);
            content = (TextView) view.findViewById(R.id.content);
            composeContainer = (TagGroupLinearLayout) view.findViewById(R.id.composeContainer);
        }
    }


}
