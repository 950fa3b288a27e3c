/*
 * Shows a house's floor-plan types as a two-column grid that starts collapsed to four cards and
 * can be expanded to show all of them. The constructor inflates the content layout and reads the
 * screen size. onFinishInflate then looks up the child views and attaches the adapter, and
 * updateViews later fills mHouseTypes and refreshes the grid. The inner adapter reads mHouseTypes
 * and mMaxCount straight from the outer view, so the fold footer only has to change mMaxCount and
 * notify the adapter. Tapping a card logs a usage event and opens the room style detail screen for
 * that type.
 */
package com.prinonia.mobile.customer.ui.housedetail.layout;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.image.util.ImageUtils;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.HouseDetailOutOption;
import com.prinonia.mobile.customer.net.types.SimpleHouseTypeOutOption;
import com.prinonia.mobile.customer.ui.roomdetail.ACT_NewHouseRoomStyleDetail;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.Utils;
import com.prinonia.mobile.customer.util.analytics.MobclickAgentUtils;
import com.prinonia.mobile.customer.widget.FullyGridLayoutManager;
import com.prinonia.mobile.customer.widget.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class XFHouseDetailHouseTypesLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Number of cards shown while collapsed. updateViews also hides the fold footer when the list
     * has no more than this many, since expanding would show nothing new.
     */
    private static final int MAX_COUNT_COLLAPSED = 4;

    /**
     * Acts as an unbounded limit, so getItemCount falls back to the full list size while expanded.
     */
    private static final int MAX_COUNT_EXPANDED = Integer.MAX_VALUE;

    private Activity mActivity;

    private LayoutInflater mLayoutInflater;

    private RecyclerView mRecyclerview;

    private LinearLayout mFoldContainer;

    private HouseTypeAdapter mHouseTypeAdapter;

    private List<SimpleHouseTypeOutOption> mHouseTypes;

    private ImageView mFoldStatus;

    private TextView mFoldText;

    private DisplayImageOptions mOptions;

    /**
     * Current cap on visible cards. It starts collapsed and is switched between the two constants
     * by onFoldContainerViewClicked.
     */
    private int mMaxCount = MAX_COUNT_COLLAPSED;

    /**
     * Set by updateViews and 0 until then; it is passed to the analytics event and to the detail
     * screen on item clicks.
     */
    private long mHouseId = 0;

    private String mHouseName;

    /**
     * Screen width in pixels, halved to request thumbnails sized to one grid column.
     */
    int mScreenWidth;

    int mScreenHeight;

    public XFHouseDetailHouseTypesLayout(Context context) {
        super(context);
        init(context);
    }

    public XFHouseDetailHouseTypesLayout(Context context, AttributeSet attrs) {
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
        // Only the fold footer is registered with this listener; item cards get their own
        // anonymous listeners in onBindViewHolder.
        if (v == mFoldContainer) {
            onFoldContainerViewClicked();
        }
    }

    /**
     * Must run after inflation finishes, because it uses mFoldText, mFoldContainer and
     * mHouseTypeAdapter, which initViews sets. A null or empty type list hides the whole section.
     * Otherwise the types are appended to mHouseTypes and the footer label is formatted with the
     * total count. With 4 or fewer types (for example 3), the footer is hidden because every card
     * already fits in the collapsed grid.
     */
    public void updateViews(HouseDetailOutOption mHouseDetailOutOption) {
        List<SimpleHouseTypeOutOption> houseTypes = mHouseDetailOutOption.getHouseTypes();
        if (houseTypes == null || houseTypes.isEmpty()) {
            this.setVisibility(GONE);
        } else {
            mHouseTypes.addAll(houseTypes);
            mFoldText.setText(String.format("\u67e5\u770b\u5168\u90e8%d\u79cd\u6237\u578b", mHouseTypes.size()));
            if (mHouseTypes.size() <= MAX_COUNT_COLLAPSED) {
                // hide
                mFoldContainer.setVisibility(GONE);
            }

            // The adapter reads mHouseTypes directly, so it has to be notified after the list
            // changes.
            mHouseTypeAdapter.notifyDataSetChanged();

            // Kept for onItemViewClicked, which passes them to the analytics event and the detail
            // screen.
            mHouseId = mHouseDetailOutOption.getHouseId();
            mHouseName = mHouseDetailOutOption.getHouseName();
        }
    }


    /**
     * The cast requires an Activity context; any other context type throws ClassCastException. The
     * content layout is inflated without attaching and then added as the single child, so
     * initViews can find its views through findViewById.
     */
    private void init(Context context) {
        mActivity = (Activity) context;
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout v = (LinearLayout) mLayoutInflater.inflate(R.layout.xf_house_detail_house_types_layout, this, false);
        addView(v);

        mHouseTypes = new ArrayList<>();
        // Loading, empty-URL and failed loads all show the same default drawable, and loaded
        // images are cached both in memory and on disk.
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.def_house_type)
                .showImageForEmptyUri(R.drawable.def_house_type)
                .showImageOnFail(R.drawable.def_house_type)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = wm.getDefaultDisplay().getWidth();
        mScreenHeight = wm.getDefaultDisplay().getHeight();
    }

    private void initViews() {
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mFoldContainer = (LinearLayout) findViewById(R.id.foldContainer);
        mFoldText = (TextView) findViewById(R.id.foldText);
        mFoldStatus = (ImageView) findViewById(R.id.foldStatus);

        mFoldContainer.setOnClickListener(this);

        // Two columns, matching the half-screen thumbnail width requested in onBindViewHolder.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mActivity, 2);
        mRecyclerview.setLayoutManager(gridLayoutManager);

        mHouseTypeAdapter = new HouseTypeAdapter();
        mRecyclerview.setAdapter(mHouseTypeAdapter);
    }

    /**
     * Expanding raises mMaxCount to the unbounded limit and shows the collapse text and icon.
     * Collapsing restores the four-card cap and the count label. After the notify, getItemCount
     * recomputes how many cards to show from mMaxCount.
     */
    private void onFoldContainerViewClicked() {
        if (mMaxCount == MAX_COUNT_COLLAPSED) {
            mMaxCount = MAX_COUNT_EXPANDED;
            mFoldStatus.setImageResource(R.drawable.xf_layout_expanded);
            mFoldText.setText("\u6536\u8d77");
        } else {
            mMaxCount = MAX_COUNT_COLLAPSED;
            mFoldStatus.setImageResource(R.drawable.xf_layout_collapsed);
            mFoldText.setText(String.format("\u67e5\u770b\u5168\u90e8%d\u79cd\u6237\u578b", mHouseTypes.size()));
        }

        if (mHouseTypeAdapter != null) mHouseTypeAdapter.notifyDataSetChanged();
    }

    final void onItemViewClicked(SimpleHouseTypeOutOption houseTypeOutOption) {
        // 楼盘户型
        MobclickAgentUtils.onCommonUsageEvent(mActivity, "xf_Htype", mHouseId);
        // The title passed to the detail screen is the house name followed directly by the type
        // name, with no separator.
        ACT_NewHouseRoomStyleDetail.redirectTo(mActivity, mHouseId, houseTypeOutOption.getId(), mHouseName + houseTypeOutOption.getHouseTypeName());
    }

    class HouseTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private HouseTypeAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = View.inflate(parent.getContext(), R.layout.xf_house_detail_item_type_layout, null);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // position is always below getItemCount, which never exceeds mHouseTypes.size(), so
            // this get stays in range.
            final SimpleHouseTypeOutOption houseType = mHouseTypes.get(position);
            if (houseType != null) {
                viewHolder.name.setText(houseType.getStandardName() + " " + houseType.getArea());

                // 0.0 - 售价待定
                // 小于10000 直接显示价格，否则以万为单位显示
                updateAmoutViews(houseType, viewHolder);

                // The badge is hidden for a null or empty status so that a recycled holder does
                // not keep an earlier card's badge.
                if (!TextUtils.isEmpty(houseType.getSaleStatus())) {
                    viewHolder.saleStatus.setVisibility(View.VISIBLE);
                    viewHolder.saleStatus.setText(houseType.getSaleStatus());
                } else {
                    viewHolder.saleStatus.setVisibility(View.GONE);
                }

                // Requests a thumbnail half the screen wide and 120dp tall; on a 1080-pixel-wide
                // screen that is a 540-pixel-wide image.
                ImageLoader.getInstance().displayImage(ImageUtils.getThumbImageUrl(houseType.getPicture(), mScreenWidth / 2, Utils.dip2Px(mActivity, 120), false),
                        viewHolder.picture, mOptions);

                updateTags(houseType.getTags(), viewHolder.tagGroup);

                // A fresh listener is set on every bind so that a click refers to the type the
                // recycled holder currently shows.
                viewHolder.parent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        onItemViewClicked(houseType);
                    }
                });

                // A flag equal to 1 shows its badge and any other value hides it, which also
                // resets badges left on recycled holders.
                viewHolder.hasFullView.setVisibility(houseType.getHas360Show() == 1 ? View.VISIBLE : View.GONE);
                viewHolder.hasDiscount.setVisibility(houseType.getDiscount() == 1 ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Takes the smaller of the list size and mMaxCount: 7 types give 4 cards collapsed and
            // 7 expanded, while 3 types give 3 either way.
            return mHouseTypes.size() > mMaxCount ? mMaxCount : mHouseTypes.size();
        }

        /**
         * Fills the tag slots in order with at most as many tags as there are slots, drops any
         * extra tags, and hides unused slots. For example, two tags fill the first and second
         * slots and hide the third, while five tags fill all three slots.
         */
        private void updateTags(List<String> tags, TextView[] tagGroup) {
            if (tags == null || tags.isEmpty()) {
                for (TextView v : tagGroup) {
                    v.setVisibility(View.GONE);
                }
                return;
            }

            // Filled views are set back to VISIBLE, since a recycled holder may have hidden them
            // for a shorter list.
            for (int i = 0; i < tags.size(); i++) {
                if (i >= tagGroup.length) {
                    break;
                }

                TextView v = tagGroup[i];
                String tag = tags.get(i);
                v.setText(tag);
                v.setVisibility(View.VISIBLE);
            }

            // Hides the slots past the last tag; when there are at least as many tags as slots,
            // this loop does not run.
            for (int i = tags.size(); i < tagGroup.length; i++) {
                TextView v = tagGroup[i];
                v.setVisibility(View.GONE);
            }
        }

        private void updatePromotions(List<String> promotions, ViewHolder viewHolder) {
            if (promotions == null || promotions.isEmpty()) {
                return;
            }

            for (String p : promotions) {
                if ("tuan".equals(p)) {
                    viewHolder.tuan.setVisibility(View.VISIBLE);
                } else if ("hui".equals(p)) {
                    viewHolder.hui.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * A parsed amount of zero shows a fixed placeholder text and hides the unit. Amounts below
         * 10000 are shown as they are with one unit suffix. Amounts of 10000 or more are divided
         * by 10000 and shown with a different suffix, so 25000 is formatted from 2.5.
         */
        private void updateAmoutViews(SimpleHouseTypeOutOption houseType, ViewHolder viewHolder) {
            float amount = AndroidUtils.parseFloatTextSafely(houseType.getAmount());
            if (amount == 0) {
                viewHolder.amountUnit.setVisibility(View.GONE);
                viewHolder.amount.setText("\u552e\u4ef7\u5f85\u5b9a");
            } else {

                if (amount < 10000) {
                    viewHolder.amount.setText(AndroidUtils.subZeroAndDot(AndroidUtils.formatFloatValueFriendly(amount)));
                    viewHolder.amountUnit.setText("\u8d77");
                } else {
                    viewHolder.amount.setText(AndroidUtils.subZeroAndDot(AndroidUtils.formatFloatValueFriendly(amount / 10000)));
                    viewHolder.amountUnit.setText("\u4e07\u8d77");
                }

                // Shown again because a recycled holder may have hidden it while displaying a zero
                // amount.
                viewHolder.amountUnit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the views of one card. tagGroup collects the three tag views into an array so that
     * updateTags can index them.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        View parent;

        ImageView hasDiscount;

        TextView hasFullView;

        RoundedImageView picture;

        TextView name;

        TextView saleStatus;


        View tagContainer;

        TextView firstTag;

        TextView secondTag;

        TextView thirdTag;

        TextView[] tagGroup;


        TextView amount;

        TextView amountUnit;

        ImageView tuan;

        ImageView hui;

        View bottomBlank;

        public ViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        private void findViews(View itemView) {
            this.parent = itemView;
            this.picture = (RoundedImageView) parent.findViewById(R.id.picture);
            this.name = (TextView) parent.findViewById(R.id.name);
            this.saleStatus = (TextView) parent.findViewById(R.id.saleStatus);
            this.tagContainer = parent.findViewById(R.id.tagContainer);
            this.firstTag = (TextView) parent.findViewById(R.id.firstTag);
            this.secondTag = (TextView) parent.findViewById(R.id.secondTag);
            this.thirdTag = (TextView) parent.findViewById(R.id.thirdTag);
            // The order of this array sets the order in which tags fill the slots.
            this.tagGroup = new TextView[]{firstTag, secondTag, thirdTag};

            this.amount = (TextView) parent.findViewById(R.id.amount);
            this.amountUnit = (TextView) parent.findViewById(R.id.amountUnit);
            this.tuan = (ImageView) parent.findViewById(R.id.tuan);
            this.hui = (ImageView) parent.findViewById(R.id.hui);

            this.bottomBlank = parent.findViewById(R.id.bottomBlank);
            this.hasFullView = (TextView) parent.findViewById(R.id.hasFullView);
            this.hasDiscount = (ImageView) parent.findViewById(R.id.hasDiscount);
        }
    }
}
