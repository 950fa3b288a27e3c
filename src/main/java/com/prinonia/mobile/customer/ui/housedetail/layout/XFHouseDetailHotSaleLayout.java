/*
 * Shows up to three recommended listings beneath a house detail page, in one of two modes. The
 * constructor inflates the child layout, and the subviews are looked up in onFinishInflate, so the
 * view must be inflated from XML before any update method runs. Callers pass either a search
 * result of houses or a list of hot-selling house types. Both become HouseListItemOption entries
 * appended to a list that the inner adapter reads; the adapter caps the rows at three and binds
 * each one through CustomHolder. The type field, set by the house-type path, changes the price
 * unit and the screen that a tapped row opens.
 */
package com.prinonia.mobile.customer.ui.housedetail.layout;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.prinonia.mobile.customer.Holder.XF_HouseListItemHolder;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.HouseListItemOption;
import com.prinonia.mobile.customer.net.types.HouseSearchResultOutOption;
import com.prinonia.mobile.customer.net.types.HouseTypeHotSaleOption;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.ui.housedetail.XFHouseDetailActivity;
import com.prinonia.mobile.customer.ui.roomdetail.ACT_NewHouseRoomStyleDetail;
import com.prinonia.mobile.customer.util.ImageController;
import com.prinonia.mobile.customer.util.Utils;
import com.prinonia.mobile.customer.util.analytics.MobclickAgentUtils;
import com.prinonia.mobile.customer.widget.FixedHeightListView;
import com.prinonia.mobile.library.adapter.BaseAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XFHouseDetailHotSaleLayout extends LinearLayout {

    /**
     * Upper bound on rows the adapter reports; for example, five houses still yield three rows.
     */
    private static final int MAX_COUNT = 3;
    /**
     * Id of the page this layout sits on, sent with the analytics event in mode 1, not the id of
     * the tapped item.
     */
    long houseId;
    String house_name;
    private Activity mActivity;
    private LayoutInflater mLayoutInflater;
    private View mVirtualContainer;
    private View mContent;
    private View mHotSaleLabelContainer;
    private View mHotSaleLabelTopDivider;
    private View mHotSaleLabelBottomDivider;
    private FixedHeightListView mHotSaleList;
    private List<HouseListItemOption> mHouseListItemOptions;
    private HouseAdapter mHouseAdapter;
    private TextView tv_hot_title;
    /**
     * Mode flag: 1 for house recommendations (default), 2 once the house-type overload of
     * updateViews has run.
     */
    int type = 1;

    public XFHouseDetailHotSaleLayout(Context context) {
        super(context);

        init(context);
    }

    public XFHouseDetailHotSaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Only called when the view comes from XML inflation; a view built with the one-argument
     * constructor in code never gets its subviews looked up.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();
    }

    /**
     * Unlike getMiniHeight, this has no null guard, so it needs initViews to have run first.
     */
    public void setPageContainerMinimumHeight(int minimumHeight) {
        Log.d("set minimumHeight", "set minimumHeight");
        mVirtualContainer.setMinimumHeight(minimumHeight);
    }

    @TargetApi(16)
    public int getMiniHeight() {
        if (mVirtualContainer == null) {
            return 0;
        }
        return mVirtualContainer.getMinimumHeight();
    }

    /**
     * Returns 0 before initViews and also before the first layout pass, since getHeight is 0 until
     * the view is measured and laid out.
     */
    public int getContentHeight() {
        if (mContent == null) {
            return 0;
        }
        return mContent.getHeight();
    }

    /**
     * Mode-1 entry point, which leaves type unchanged.
     */
    public void updateViews(HouseSearchResultOutOption houseSearchResultOutOption, long houseId) {
        this.houseId = houseId;
        List<HouseListItemOption> houseListItemOptions = houseSearchResultOutOption.getHouses();
        // An empty or missing list collapses the whole section instead of showing an empty header.
        if (houseListItemOptions == null || houseListItemOptions.isEmpty()) {
            mContent.setVisibility(View.GONE);
            return;
        } else {
            mContent.setVisibility(View.VISIBLE);
            // Appends to the list the adapter reads, so with getCount capped at three, a second
            // call keeps the first call's rows on screen.
            mHouseListItemOptions.addAll(houseListItemOptions);
            mHouseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mode-2 entry point: relabels the header, stores the name for navigation and switches type so
     * clicks and price units follow the house-type rules.
     */
    public void updateViews(List<HouseTypeHotSaleOption> houseTypeHotSaleOptions, long houseId, String house_name) {
        tv_hot_title.setText("其他热卖户型");
        this.houseId = houseId;
        this.house_name = house_name;
        type = 2;
        // Copies each house-type record into the list-item shape the shared holder understands.
        List<HouseListItemOption> resultOptions = new ArrayList<>();
        for (HouseTypeHotSaleOption houseTypeHotSaleOption : houseTypeHotSaleOptions) {
            HouseListItemOption houseListItemOption = new HouseListItemOption();
            houseListItemOption.setHouseId(houseTypeHotSaleOption.getHouseId());
            houseListItemOption.setHouseTypeId(houseTypeHotSaleOption.getHouseTypeId());
            houseListItemOption.setPromotions(houseTypeHotSaleOption.getPromotions());
            houseListItemOption.setHouseAddress(houseTypeHotSaleOption.getHouseAddress());
            houseListItemOption.setHouseCoverImage(houseTypeHotSaleOption.getHouseCoverImage());
            houseListItemOption.setHouseId(houseTypeHotSaleOption.getHouseId());
            houseListItemOption.setHouseName(houseTypeHotSaleOption.getHouseName());
            // The house-type amount fills the price slot, and the holder then shows it with the 万
            // unit because type is 2.
            houseListItemOption.setHousePrice(houseTypeHotSaleOption.getHouseTypeAmount());
            houseListItemOption.setHouseRoom(houseTypeHotSaleOption.getStandardName());
            houseListItemOption.setHouseArea(houseTypeHotSaleOption.getArea());
            houseListItemOption.setTags(houseTypeHotSaleOption.getTags());
            houseListItemOption.setVideoUrl(houseTypeHotSaleOption.getVideoUrl());
            resultOptions.add(houseListItemOption);

        }

        if (resultOptions == null || resultOptions.isEmpty()) {
            mContent.setVisibility(View.GONE);
            return;
        } else {
            mContent.setVisibility(View.VISIBLE);
            mHouseListItemOptions.addAll(resultOptions);
            mHouseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs from both constructors, before any subview lookup.
     */
    private void init(Context context) {
        // The context must be an Activity, since the cast throws otherwise; it is later used to
        // open screens and inflate rows.
        mActivity = (Activity) context;
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with attachToRoot false and then added explicitly, so the child keeps the
        // layout params from its XML root.
        LinearLayout childLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.xf_house_detail_hot_sale_layout,
                this, false);
        addView(childLayout);

        // Created here, before initViews builds the adapter that reads it, so getCount never sees
        // null.
        mHouseListItemOptions = new ArrayList<>();
    }

    private void initViews() {
        mVirtualContainer = findViewById(R.id.virtualContainer);
        mContent = findViewById(R.id.contentContainer);
        mHotSaleLabelContainer = findViewById(R.id.hotSaleLabelContainer);
        mHotSaleLabelTopDivider = findViewById(R.id.hotSaleLabelContainer);
        mHotSaleLabelBottomDivider = findViewById(R.id.hotSaleLabelBottomDivider);
        mHotSaleList = (FixedHeightListView) findViewById(R.id.hotSaleList);
        mHouseAdapter = new HouseAdapter();
        mHotSaleList.setAdapter(mHouseAdapter);
        tv_hot_title = (TextView) findViewById(R.id.tv_hot_title);
    }

    /**
     * Mode 2 opens the house-type detail for the tapped item; mode 1 logs an event against the
     * current page's id and then opens the tapped house's detail page.
     */
    final void onHouseItemClicked(HouseListItemOption item) {
        if (type == 2) {
            ACT_NewHouseRoomStyleDetail.redirectTo(mActivity, item.getHouseId(), item.getHouseTypeId(), item.getHouseName());
        } else {
            MobclickAgentUtils.onCommonUsageEvent(mActivity, "xf_Hsuggest", houseId);
            XFHouseDetailActivity.redirectTo(mActivity, item.getHouseId(), item.getHouseName());
        }
    }

    /**
     * Reads mHouseListItemOptions directly, so any change to that list needs notifyDataSetChanged
     * to appear.
     */
    class HouseAdapter extends BaseAdapter<HouseListItemOption> implements
            XF_HouseListItemHolder.UpdateCallback {
        private Map<Integer, Boolean> expandMap = new HashMap<>();

        public HouseAdapter() {
        }

        @Override
        public int getCount() {
            // Equivalent to min(size, 3); getItem is only asked for positions below this count.
            return mHouseListItemOptions.size() < MAX_COUNT ? mHouseListItemOptions.size() : MAX_COUNT;
        }

        @Override
        public HouseListItemOption getItem(int i) {
            return mHouseListItemOptions.get(i);
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            final HouseListItemOption item = getItem(i);

            XF_HouseListItemHolder holder;
            // Recycled rows reuse the holder stored in the view tag, so every field the holder
            // sets must be reset on each bind.
            if (convertView == null) {
                convertView = View.inflate(mActivity, R.layout.new_house_list_item_new, null);
                holder = new CustomHolder(convertView, mActivity, this);
                convertView.setTag(holder);
            } else {
                holder = (XF_HouseListItemHolder) convertView.getTag();
            }

            if (item != null) {
                // The listener is replaced on every bind so that a recycled row opens its current
                // item, not the one it showed before.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTrace.onClickEvent(view);
                        onHouseItemClicked(item);
                    }
                });
                // Always passes true for foldViews, so update takes the branch that lists every
                // promotion.
                holder.update(convertView, item, i, true);
            }
            return convertView;
        }

        @Override
        public void updateExpandInUiThread(HouseListItemOption houseListItemOption, int i) {
        }
    }

    private class CustomHolder extends XF_HouseListItemHolder {

        public CustomHolder(View converView, Activity context, UpdateCallback callBack) {
            super(converView, context, callBack);
        }

        /**
         * Rebinds one row, first clearing or hiding each optional piece so nothing from a recycled
         * row survives.
         */
        @Override
        public void update(View convertView, HouseListItemOption newItem, int itemPosition, boolean foldViews) {

            //设置单价
            if (TextUtils.isEmpty(newItem.getHousePrice()) || "0".equals(newItem.getHousePrice()) || "售价待定".equals(newItem.getHousePrice())) {
                // An empty price, "0" or the placeholder text itself all show the placeholder,
                // with no unit.
                tv_house_average_price.setText("售价待定");
                tv_average_price_unit.setVisibility(View.GONE);
            } else {
                // A trailing 万 is stripped so the unit view can supply the suffix, e.g. "120万"
                // shows "120" beside the unit.
                String avgPrice = newItem.getHousePrice().replace("万", "");
                // Mode 2 prices are totals in 万; mode 1 prices are per square metre.
                if (type == 2) {
                    tv_average_price_unit.setText("万");
                } else {
                    tv_average_price_unit.setText("元/㎡");
                }
                tv_house_average_price.setText(avgPrice);
                tv_average_price_unit.setVisibility(View.VISIBLE);
            }
            //设置标签tags
            ll_tags.setVisibility(View.VISIBLE);
            // All four tag views are hidden first, then one is shown per tag in order.
            tv_tip1.setVisibility(View.GONE);
            tv_tip2.setVisibility(View.GONE);
            tv_tip3.setVisibility(View.GONE);
            tv_tip4.setVisibility(View.GONE);
            if (newItem.getTags() != null && newItem.getTags().size() > 0) {
                int len = newItem.getTags().size();
                for (int i = 0; i < len; i++) {
                    String tip = newItem.getTags().get(i);
                    // Tags beyond the number of tag views are dropped; for example, six tags with
                    // four views show the first four.
                    if (i < tips_array.length) {
                        tips_array[i].setVisibility(View.VISIBLE);
                        tips_array[i].setText(tip);
                    }
                }
            }
            //设置备注
            tv_detail.setVisibility(View.GONE);
            // The note line appears only when there is a recommendation reason.
            if (!TextUtils.isEmpty(newItem.getRecommendReason())) {
                tv_detail.setVisibility(View.VISIBLE);
                tv_detail.setText(newItem.getRecommendReason());
            }
            //设置地址
            tv_house_address.setText(newItem.getHouseAddress());
            tv_house_area.setText(newItem.getHouseArea());
            tv_house_name.setText(newItem.getHouseName());
            tv_house_room.setText(newItem.getHouseRoom());
            // Video badge is hidden by default and shown only when a video URL exists.
            iv_dai.setVisibility(View.GONE);
            iv_video.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(newItem.getVideoUrl())) {
                iv_video.setVisibility(View.VISIBLE);
            }
            String mHouseCoverImageUrl = newItem.getHouseCoverImage();

            //设置图片
            if (!TextUtils.isEmpty(mHouseCoverImageUrl) && !TextUtils.isEmpty(mHouseCoverImageUrl)) {
                // Requests a thumbnail sized to 100 by 75 dp, converted to pixels for the current
                // screen density.
                com.quavanor.mobile.image.util.ImageUtils.displayImage(ImageUtils.getThumbImageUrl(mHouseCoverImageUrl, Utils.dip2Px(mActivity, 100),
                        Utils.dip2Px(mActivity, 75), false), iv_pic, ImageController.getHouseListDisplayImageOptionsBuilder().build());
            }

            //设置会员优惠
            rl_first.setVisibility(View.GONE);
            // Both promotion rows are hidden before deciding what the discount area shows.
            rl_second.setVisibility(View.GONE);
            if (newItem.getPromotions() != null && newItem.getPromotions().size() > 0) {
                List<PromotionOption> list = newItem.getPromotions();
                ll_discount.setVisibility(View.VISIBLE);
                int len = list.size();
                // Shows the coupon icon for the first promotion typed "quan" only, loading its
                // icon when one is given.
                for (PromotionOption option : list) {
                    if ("quan".equals(option.getType())) {
                        iv_juan.setVisibility(View.VISIBLE);
                        //刷新图片
                        if (!TextUtils.isEmpty(option.getIconUrl())) {
                            ImageUtils.displayImage(option.getIconUrl(), iv_juan, mOptions);
                        }
                        break;
                    }
                }
                //结束设置券
                if (foldViews) {
                    expandViews(convertView, newItem, itemPosition);
                    iv_expand_status.setVisibility(View.GONE);
                    return;
                } else if (len >= 3 && !foldViews) {
                    iv_expand_status.setImageResource(R.drawable.xf_list_close);
                    iv_expand_status.setVisibility(View.VISIBLE);
                    setExpandShow(newItem, 2);
                    return;
                }
                // Folded with fewer than three promotions: all of them are shown and no toggle is
                // needed.
                iv_expand_status.setVisibility(View.GONE);
                setExpandShow(newItem, len);

            } else {
                // No promotions at all hides the whole discount area.
                ll_discount.setVisibility(View.GONE);
            }
        }

        /**
         * Builds one row per promotion inside the holder's expand container.
         */
        @Override
        protected void expandViews(View convertView, HouseListItemOption newItem, int itemPosition) {
            XF_HouseListItemHolder vh = (XF_HouseListItemHolder) convertView.getTag();
            // Cleared first because the container belongs to a recycled holder; otherwise rows
            // would pile up across binds.
            vh.ll_expand.removeAllViews();
            if (newItem.getPromotions() != null && !newItem.getPromotions().isEmpty()) {
                for (int i = 0; i < newItem.getPromotions().size(); i++) {
                    PromotionOption option = newItem.getPromotions().get(i);
                    // Each promotion gets a freshly inflated text-and-icon row; the icon is loaded
                    // only when a URL exists.
                    View expand = View.inflate(mActivity, R.layout.xf_expand_text, null);
                    TextView tv_other = (TextView) expand.findViewById(R.id.tv_others);
                    tv_other.setText(option.getText());
                    ImageView iv_others = (ImageView) expand.findViewById(R.id.iv_others);
                    if (!TextUtils.isEmpty(option.getIconUrl())) {

                        ImageUtils.displayImage(option.getIconUrl(), iv_others, null);
                    }
                    // The text colour is chosen from the promotion type.
                    setTextQuaqnColor(option.getType(), tv_other);
                    vh.ll_expand.addView(expand);
                }
            }
        }
    }
}
