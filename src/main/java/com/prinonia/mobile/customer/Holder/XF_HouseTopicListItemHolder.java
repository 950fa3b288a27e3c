/*
 * Binds one row of a topic list of new-house projects: cover image, name, address, room and area
 * ranges, price, recommendation text, up to two promotion rows and a blank spacer under the last
 * row. The constructor looks up every view once and reads the screen size. update is then called
 * on each bind, and it resets the visibility of each optional view before filling it, because the
 * same holder serves many rows. Tapping the discount area does not expand anything here. When the
 * project has more than two promotions, the tap passes the option and position to
 * TopicUpdateCallback, and the owner decides what happens.
 */
package com.prinonia.mobile.customer.Holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.image.util.ImageUtils;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.HouseTopicItemOption;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.net.types.SimpleHouseTypeOutOption;
import com.prinonia.mobile.customer.util.ImageController;
import com.prinonia.mobile.customer.util.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class XF_HouseTopicListItemHolder {
    public ImageView iv_pic; // 图片
    public TextView tv_address; // 地址
    public TextView tv_house_area; // 面积
    public TextView tv_house_room; // 户型
    public TextView tv_house_name; // name

    public TextView tv_house_title;
    public TextView tv_remark; // 推荐理由
    public TextView tv_housePrice; // 价格
    public TextView tv_price_unit; // 价格

    public LinearLayout ll_discount;
    public LinearLayout ll_expand;
    public ImageView iv_expand_status;
    RelativeLayout  rl_first;
    RelativeLayout  rl_second;

    ImageView iv_first;
    ImageView iv_second;
    public TextView tv_first;
    public TextView tv_second;

    ImageView bottomBlankView;

    /**
     * Set once in the constructor from the default display. update uses the width as the requested
     * thumbnail width.
     */
    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;

    Activity mActivity;
    protected DisplayImageOptions mOptions;

    /**
     * May be null. The click listener checks it before calling, so with no callback the discount
     * tap does nothing.
     */
    TopicUpdateCallback updateCallback;

    /**
     * Views are found once by id on converView. A layout missing any of these ids leaves that
     * field null, and update would then fail on it.
     */
    public XF_HouseTopicListItemHolder(View converView, Activity context, TopicUpdateCallback callback) {
        updateCallback = callback;

        mActivity = context;

        iv_pic = (ImageView) converView.findViewById(R.id.iv_pic);
        tv_address = (TextView) converView.findViewById(R.id.tv_address);

        tv_house_name = (TextView) converView.findViewById(R.id.tv_house_name);

        tv_house_title = (TextView) converView.findViewById(R.id.tv_house_title);
        tv_housePrice = (TextView) converView.findViewById(R.id.tv_housePrice);
        tv_price_unit = (TextView) converView.findViewById(R.id.tv_price_unit);

        tv_remark = (TextView) converView.findViewById(R.id.tv_remark);
        rl_first = (RelativeLayout) converView.findViewById(R.id.rl_first);
        rl_second = (RelativeLayout) converView.findViewById(R.id.rl_second);

        ll_discount = (LinearLayout) converView.findViewById(R.id.ll_discount);
        ll_expand = (LinearLayout) converView.findViewById(R.id.ll_expand);

        iv_first = (ImageView) converView.findViewById(R.id.iv_first);
        iv_second = (ImageView) converView.findViewById(R.id.iv_second);

        tv_first = (TextView) converView.findViewById(R.id.tv_first);
        tv_second = (TextView) converView.findViewById(R.id.tv_second);

        tv_house_area = (TextView) converView.findViewById(R.id.tv_house_area);
        tv_house_room = (TextView) converView.findViewById(R.id.tv_house_room);
        iv_expand_status = (ImageView) converView.findViewById(R.id.iv_expand_status);

        bottomBlankView = (ImageView) converView.findViewById(R.id.bottomBlank);

        // Display options shared by the two promotion icons; DisplayImageOptions is used as it stands.
        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

        // The size is read only here, at construction. It is not refreshed if the display later
        // changes, such as on rotation.
        WindowManager wm = (WindowManager) mActivity.getSystemService(mActivity.WINDOW_SERVICE);

        mScreenWidth = wm.getDefaultDisplay().getWidth();
        mScreenHeight = wm.getDefaultDisplay().getHeight();
    }

    /**
     * Call once per bind. isExpand only controls whether the expand arrow shows, and position
     * together with totalSize decides the bottom spacer. Each optional view is hidden or reset
     * before it is filled, so nothing is left over from the row this holder showed before.
     */
    public void update(final HouseTopicItemOption option, final int position, boolean isExpand, int totalSize) {
        // 封面图
        String picUrl = option.getPic();
        if (!TextUtils.isEmpty(picUrl)) {
            // Thumbnail is requested at full screen width and 200dp height; with no picture URL
            // any pending load is cancelled and the previous row's image is cleared.
            String url = ImageUtils.getThumbImageUrl(picUrl, mScreenWidth, Utils.dip2Px(mActivity, 200), false);

            ImageUtils.displayImage(url,
                    iv_pic, ImageController.getHouseListDisplayImageOptionsBuilder().build());
        } else {
            ImageLoader.getInstance().cancelDisplayTask(iv_pic);
            iv_pic.setImageDrawable(null);
        }
        tv_house_name.setText(option.getHouseName());
        tv_address.setText(option.getAddress());

        StringBuilder sbHouseRoom = new StringBuilder();
        // Equal min and max show a single value, e.g. 3 and 3 give "3室", while 2 and 4 give
        // "2-4室".
        if (option.getMinRoom() == option.getMaxRoom()) {
            sbHouseRoom.append(option.getMaxRoom()).append("室");
        } else {
            sbHouseRoom.append(option.getMinRoom()).append("-").append(option.getMaxRoom()).append("室");
        }
        tv_house_room.setText(sbHouseRoom.toString());

        StringBuilder sbHouseArea = new StringBuilder();
        // Same rule as the rooms, so a minimum of 89 and a maximum of 120 give "89-120㎡".
        if (option.getMaxArea() == option.getMinArea()) {
            sbHouseArea.append(option.getMaxArea()).append("㎡");
        } else {
            sbHouseArea.append(option.getMinArea()).append("-").append(option.getMaxArea()).append("㎡");
        }
        tv_house_area.setText(sbHouseArea.toString());
        tv_house_title.setText(option.getTitle());
        tv_remark.setText(option.getRecommendReason());

        // The unit is made visible first because an earlier bind without a price may have hidden
        // it. A price of 0 or below shows "售价待定" with no unit, while 15000 shows "15000".
        tv_price_unit.setVisibility(View.VISIBLE);
        int price = option.getPrice();
        if (price < 1) { // 价格待定
            tv_housePrice.setText("售价待定");
            tv_price_unit.setVisibility(View.GONE);
        } else {
            tv_housePrice.setText("" + price);
        }
        // Both promotion rows are hidden before filling. Otherwise a project with one promotion
        // would still show a second row left over from an earlier bind.
        rl_second.setVisibility(View.GONE);
        rl_first.setVisibility(View.GONE);
        if (option.getPromotions() != null && option.getPromotions().size() > 0) {
            List<PromotionOption> promotions = option.getPromotions();
            ll_discount.setVisibility(View.VISIBLE);
            int size = promotions.size();
            // With three or more promotions only two rows are filled, as setExpandShow has only
            // two; the expand arrow shows when collapsed, and the rest go into ll_expand when
            // the owner expands the row.
            if (size >= 3 && !isExpand) {
                // 默认显示2个item
                iv_expand_status.setImageResource(R.drawable.xf_list_close);
                size = 2;
                iv_expand_status.setVisibility(View.VISIBLE);
            } else {
                iv_expand_status.setVisibility(View.GONE);
            }
            // Math.min caps the count at 2 even when expanded. With five promotions and isExpand
            // true, the arrow is hidden and the same first two rows are filled.
            setExpandShow(option, Math.min(size, 2));
        } else {
            ll_discount.setVisibility(View.GONE);
        }
        // Cleared on every bind, whatever isExpand is, so expanded content never carries over to
        // another row.
        ll_expand.removeAllViews();
        iv_expand_status.setTag(0);
        // The listener is replaced on each bind so that it captures this row's option and
        // position. It only reports taps when there are more than two promotions.
        ll_discount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (option.getPromotions().size() > 2 && updateCallback != null) {
                    updateCallback.updateExpandInUiThread(option, position);

                }
            }
        });

        // The spacer shows only under the final row. With totalSize 10, that is position 9.
        if (position == totalSize - 1) {
            bottomBlankView.setVisibility(View.VISIBLE);
        } else {
            bottomBlankView.setVisibility(View.GONE);
        }
    }

    /**
     * Expects count between 0 and the number of promotions. Index 0 fills the first row and every
     * later index fills the second, so a count above 2 would overwrite the second row; update
     * never passes more than 2. An icon is loaded only when its URL is not empty.
     */
    public void setExpandShow(HouseTopicItemOption option, int count) {
        for (int i = 0; i < count; i++) {
            PromotionOption option2 = option.getPromotions().get(i);
            if (i == 0) {
                rl_first.setVisibility(View.VISIBLE);
                tv_first.setText(option2.getText());
                if (!TextUtils.isEmpty(option2.getIconUrl())) {
                    ImageUtils.displayImage(option2.getIconUrl(), iv_first, mOptions);
                }
                setTextQuaqnColor(option2.getType(), tv_first);
            } else {
                rl_second.setVisibility(View.VISIBLE);
                tv_second.setText(option2.getText());
                if (!TextUtils.isEmpty(option2.getIconUrl())) {
                    ImageUtils.displayImage(option2.getIconUrl(), iv_second, mOptions);
                }
                setTextQuaqnColor(option2.getType(), tv_second);
            }
        }
    }

    /**
     * Implemented by the owner of the list. It is called from the discount area's click listener,
     * which runs on the main thread, with the bound option and its row position.
     */
    public interface TopicUpdateCallback {
        public void updateExpandInUiThread(HouseTopicItemOption option, int position);
    }

    /**
     * A type of exactly "quan" gets the color_FF8133 resource. Any other type, null included, gets
     * color_333333. Putting the constant first keeps a null type from throwing.
     */
    protected void setTextQuaqnColor(String type, TextView textview) {
        if ("quan".equals(type)) {
            textview.setTextColor(mActivity.getResources().getColor(R.color.color_FF8133));
        } else {
            textview.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
        }
    }

    public void updateRoom(View root, SimpleHouseTypeOutOption data, int position) {

    }
}
