/*
 * Shows a card of other room layouts for a house, listing at most three of them in a fixed-height
 * list with price, area, tags, sale status and a thumbnail. The constructor inflates the card
 * layout into this view. onFinishInflate then looks up the child views and attaches the adapter,
 * so updateViews and the height setters work only after inflation. updateViews stores the house id
 * and name, adds the given items to the list the adapter reads, and hides the content when there
 * are none. Tapping a row opens the room style detail screen for that item.
 */
package com.prinonia.mobile.customer.ui.roomdetail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.image.util.ImageUtils;
import com.prinonia.mobile.customer.Holder.XF_HouseListItemHolder;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.HouseListItemOption;
import com.prinonia.mobile.customer.net.types.SimpleHouseTypeOutOption;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.ImageController;
import com.prinonia.mobile.customer.util.Utils;
import com.prinonia.mobile.customer.widget.FixedHeightListView;
import com.prinonia.mobile.library.adapter.BaseAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XFHouseRoomDetailOtherHotRoomLayout extends LinearLayout {

    /**
     * Cap on the rows the adapter reports; with five items only the first three are shown.
     */
    private static final int MAX_COUNT = 3;

    private View mVirtualContainer;
    private View mContent;

    private LayoutInflater mLayoutInflater;

    private Activity mActivity;

    private FixedHeightListView mHotSaleList;
    /**
     * Backing list read by the adapter; updateViews appends to it.
     */
    private List<SimpleHouseTypeOutOption> mHouseListItemOptions;
    private HousRoomAdapter mHouseAdapter;

    private View mHotSaleLabelContainer;
    private View mHotSaleLabelTopDivider;
    private View mHotSaleLabelBottomDivider;
    private TextView tv_hot_title;

    public XFHouseRoomDetailOtherHotRoomLayout(Context context) {
        super(context);
        init(context);
    }

    public XFHouseRoomDetailOtherHotRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The framework calls onFinishInflate only when this view is inflated from XML, so view lookup
     * and adapter hookup happen only in that case.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();

    }

    /**
     * Requires initViews to have run, since the virtual container is null until then.
     */
    public void setPageContainerMinimumHeight(int height) {
        Log.d("set minimumHeight", "set minimumHeight");
        mVirtualContainer.setMinimumHeight(height);
    }

    /**
     * Returns 0 before the views are found; View.getMinimumHeight needs API 16, hence the
     * annotation.
     */
    @TargetApi(16)
    public int getMiniHeight() {
        return mVirtualContainer == null ? 0 : mVirtualContainer.getMinimumHeight();
    }

    /**
     * Measured height of the content block, which is 0 before lookup or before the first layout
     * pass.
     */
    public int getContentHeight() {
        return mContent == null ? 0 : mContent.getHeight();
    }
    /**
     * Both are stored by updateViews; house_name prefixes each row's type name when a row opens
     * the detail screen.
     */
    long houseId;
    String house_name;
    /**
     * The title is set on every call. A null or empty list hides the whole content block;
     * otherwise the items are appended and the adapter redraws up to MAX_COUNT rows.
     */
    public void updateViews(List<SimpleHouseTypeOutOption> houseListItemOptions, long houseId,String name) {

        tv_hot_title.setText("其他户型");
        this.houseId = houseId;
        this.house_name= name;
        if (houseListItemOptions == null || houseListItemOptions.isEmpty()) {
            mContent.setVisibility(GONE);
        } else {
            mContent.setVisibility(VISIBLE);
            mHouseListItemOptions.addAll(houseListItemOptions);
            mHouseAdapter.notifyDataSetChanged();
        }

    }

    private void init(Context context) {
        // The context must be an Activity: it is cast here and later used to inflate rows, convert
        // dp sizes and start the detail screen.
        mActivity = (Activity) context;
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching so the root is added as a single child through addView.
        LinearLayout baseView = (LinearLayout) mLayoutInflater.inflate(R.layout.xf_house_detail_hot_sale_layout, this, false);
        addView(baseView);
        mHouseListItemOptions = new ArrayList<>();
    }

    private void initViews() {

        mVirtualContainer = findViewById(R.id.virtualContainer);
        mContent = findViewById(R.id.contentContainer);
        mHotSaleLabelContainer = findViewById(R.id.hotSaleLabelContainer);
        mHotSaleLabelTopDivider = findViewById(R.id.hotSaleLabelContainer);
        mHotSaleLabelBottomDivider = findViewById(R.id.hotSaleLabelBottomDivider);
        mHotSaleList = (FixedHeightListView) findViewById(R.id.hotSaleList);

        mHouseAdapter = new HousRoomAdapter();
        mHotSaleList.setAdapter(mHouseAdapter);

        tv_hot_title = (TextView)findViewById(R.id.tv_hot_title);
    }

    /**
     * Adapter over mHouseListItemOptions that binds rows through CustomHolder and passes itself as
     * the holder's update callback.
     */
    class HousRoomAdapter extends BaseAdapter<SimpleHouseTypeOutOption> implements XF_HouseListItemHolder.UpdateCallback {

        private Map<Integer, Boolean> expandMap = new HashMap<>();

        // 最多显示 MAX_COUNT 个户型
        @Override
        public int getCount() {
            return mHouseListItemOptions.size() < MAX_COUNT ? mHouseListItemOptions.size() : MAX_COUNT;
        }

        @Override
        public SimpleHouseTypeOutOption getItem(int position) {
            // position stays below getCount, which never exceeds the list size.
            return mHouseListItemOptions.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final SimpleHouseTypeOutOption item = getItem(position);
            final XF_HouseListItemHolder holder;
            // A new row gets a CustomHolder stored as its tag; a recycled row reuses the holder
            // from its tag.
            if (convertView == null) {
                convertView = View.inflate(mActivity, R.layout.new_house_list_other_room_item, null);
                holder = new CustomHolder(convertView, mActivity, this);
                convertView.setTag(holder);
            } else {
                holder = (XF_HouseListItemHolder) convertView.getTag();
            }
            if (null != item) {

                // The listener is set on each bind so a recycled row opens the item it now shows,
                // not the one it showed before.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);

                        onHouseItemClicked(item);
                    }
                });
                holder.updateRoom(convertView, item, position);

            }
            return convertView;
        }

        @Override
        public void updateExpandInUiThread(HouseListItemOption item, int index) {
        }
    }

    final void onHouseItemClicked(SimpleHouseTypeOutOption item) {
        // The screen title is the stored house name followed by the item's type name.
        ACT_NewHouseRoomStyleDetail.redirectTo(
                mActivity,
                item.getHouseId(),
                item.getId(),
                house_name + item.getHouseTypeName());

    }


    /**
     * Row holder that adds a sale status label and a 360-view marker to the fields the base holder
     * finds.
     */
    private class CustomHolder extends XF_HouseListItemHolder {

        TextView tv_house_status;
        TextView hasFullView;

        public CustomHolder(View view, Activity activity, UpdateCallback updateCallback) {
            super(view, activity, updateCallback);

            tv_house_status = (TextView) view.findViewById(R.id.tv_house_status);
            hasFullView = (TextView) view.findViewById(R.id.hasFullView);
        }

        @Override
        public void updateRoom(View view, SimpleHouseTypeOutOption item, int position) {
            // A price of 0 shows 售价待定 and hides the unit. Below 10000 the value is shown with 起,
            // so 8500 stays 8500. From 10000 up it is divided by 10000 and shown with 万起, so
            // 1250000 becomes 125.
            float price = AndroidUtils.parseFloatTextSafely(item.getAmount());
            if (price == 0) {
                tv_house_average_price.setText("售价待定");
                tv_average_price_unit.setVisibility(View.GONE);
            } else {
                if( price < 10000 ){
                    tv_house_average_price.setText(AndroidUtils.subZeroAndDot(AndroidUtils.formatFloatValueFriendly(price)));
                    tv_average_price_unit.setText("起");
                }else{
                    tv_house_average_price.setText(AndroidUtils.subZeroAndDot(AndroidUtils.formatFloatValueFriendly(price/10000F)));
                    tv_average_price_unit.setText("万起");
                }

                tv_average_price_unit.setVisibility(View.VISIBLE);
            }
            // All four tips are hidden first because rows are recycled. Tag i then fills
            // tips_array[i], and tags past the array's length are dropped.
            ll_tags.setVisibility(View.VISIBLE);
            tv_tip1.setVisibility(View.GONE);
            tv_tip2.setVisibility(View.GONE);
            tv_tip3.setVisibility(View.GONE);
            tv_tip4.setVisibility(View.GONE);
            if (null != item.getTags() && item.getTags().size() > 0) {
                for (int i = 0; i < item.getTags().size(); i++) {
                    String value = item.getTags().get(i);
                    int  len = i ;
                    if (len < tips_array.length) {
                        tips_array[len].setVisibility(View.VISIBLE);
                        tips_array[len].setText(value);
                    }
                }
            }

            tv_house_area.setText(item.getArea());
            tv_house_name.setText(item.getHouseTypeName());

            tv_house_room.setText(item.getStandardName());
            // Hidden by default so a recycled row does not keep the previous item's status.
            tv_house_status.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getSaleStatus())) {
                tv_house_status.setText(item.getSaleStatus());
                tv_house_status.setVisibility(View.VISIBLE);

            }

            // The 360-view and discount markers show only for values above zero.
            hasFullView.setVisibility(item.getHas360Show()>0? View.VISIBLE : View.GONE);
            iv_te.setVisibility(item.getDiscount()>0? View.VISIBLE : View.GONE);
            String imgUrl = item.getPicture();
            // With an empty URL any pending load is cancelled and the recycled row's previous
            // picture is cleared.
            if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(imgUrl)) {
                // The thumbnail is requested at 100 by 75 dp converted to pixels.
                ImageUtils.displayImage(ImageUtils.getThumbImageUrl(imgUrl, Utils.dip2Px(mActivity, 100), Utils.dip2Px(mActivity, 75), false), iv_pic, ImageController.getHouseListDisplayImageOptionsBuilder().build());
            } else {
                ImageLoader.getInstance().cancelDisplayTask(iv_pic);
                iv_pic.setImageDrawable(null);
            }

        }

    }




}
