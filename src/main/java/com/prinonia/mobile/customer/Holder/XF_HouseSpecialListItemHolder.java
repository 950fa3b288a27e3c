/*
 * Binds one row of a special-offer house-type list to a HouseTypeSpecialsOutOption. The
 * constructor caches each child view once, and update() resets and refills them on every bind. It
 * shows a struck-through original price and a current price, tags, the recommendation reason,
 * title, area, a full-view badge, the cover thumbnail and up to two promotion slots. Collapsed
 * rows trim promotions to two through setExpandShow, while expanded rows leave the slots hidden.
 * Tapping the discount area forwards the item and its position to the UpdateCallback when there
 * are more than two promotions.
 */
package com.prinonia.mobile.customer.Holder;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.image.util.ImageUtils;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.HouseTypeSpecialsOutOption;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.net.types.SimpleHouseTypeOutOption;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.customer.util.ImageController;
import com.prinonia.mobile.customer.util.Utils;
import com.prinonia.mobile.customer.view.LoadFailLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class
        XF_HouseSpecialListItemHolder {
    public View bottomDividerView;
    public ImageView iv_pic;
    public ImageView iv_video;
    public ImageView iv_dai;
    public ImageView iv_te;
    public ImageView iv_juan;
    public ImageView iv_expand_status;

    public ImageView iv_line;
    public ImageView iv_line_v;

    public ImageView iv_first;
    public ImageView iv_second;
    public TextView tv_house_address;

    public TextView tv_house_title;//标题
    public TextView tv_house_area;

    public TextView tv_house_average_price; // 原价
    public TextView tv_now_price;//现价
    public TextView tv_now_price_unit;
    public TextView tv_house_name; //小区名

    public TextView tv_tip1;
    public TextView tv_tip2;
    public TextView tv_tip3;
    public TextView tv_tip4;


    public View ll_tags;
    public LinearLayout ll_discount;
    public LinearLayout ll_house_count;

    public TextView tv_first;
    public TextView tv_second;

    public LinearLayout ll_expand;
    public RelativeLayout rl_first;
    public RelativeLayout rl_second;

    /**
     * The four tag views in display order. update() fills them by index, so only the first four
     * tags can appear.
     */
    public TextView[] tips_array;
    /**
     * May be null. The discount click listener checks for null and then does nothing.
     */
    public UpdateCallback updateCallback;

    public TextView tv_detail;
    /**
     * Badge that update() shows only when the item has a 360 view URL containing text.
     */
    public TextView tv_hasFullView;

    protected Activity mActivity;

    LoadFailLayout loadFailLayout;
    public LoadFailLayout list_empty;
    public RelativeLayout rl_empty;

    /**
     * Display options cached in memory and on disk, used for the two promotion slot icons. The
     * cover thumbnail uses the options from ImageController instead.
     */
    protected DisplayImageOptions mOptions;

    /**
     * convertView must be the row's root view. Every child is looked up here once so that update()
     * can reuse the references. The callback may be null.
     */
    public XF_HouseSpecialListItemHolder(View convertView, Activity activity, UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
        this.mActivity = activity;

        iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
        iv_video = (ImageView) convertView.findViewById(R.id.iv_video);
        iv_dai = (ImageView) convertView.findViewById(R.id.ic_dai);
        iv_te = (ImageView) convertView.findViewById(R.id.ic_te);
        iv_first = (ImageView) convertView.findViewById(R.id.iv_first);
        iv_second = (ImageView) convertView.findViewById(R.id.iv_second);
        rl_second = (RelativeLayout) convertView.findViewById(R.id.rl_second);
        rl_first = (RelativeLayout) convertView.findViewById(R.id.rl_first);

        tv_house_address = (TextView) convertView.findViewById(R.id.tv_house_address);

        tv_house_title = (TextView) convertView.findViewById(R.id.tv_house_title);
        tv_house_area = (TextView) convertView.findViewById(R.id.tv_house_area);

        tv_house_average_price = (TextView) convertView.findViewById(R.id.tv_house_average_price);

        tv_now_price = (TextView) convertView.findViewById(R.id.tv_now_price);
        tv_now_price_unit = (TextView) convertView.findViewById(R.id.tv_now_price_unit);

        tv_house_name = (TextView) convertView.findViewById(R.id.tv_house_name);

        tv_tip1 = (TextView) convertView.findViewById(R.id.tv_tip1);
        tv_tip2 = (TextView) convertView.findViewById(R.id.tv_tip2);
        tv_tip3 = (TextView) convertView.findViewById(R.id.tv_tip3);
        tv_tip4 = (TextView) convertView.findViewById(R.id.tv_tip4);

        ll_tags = convertView.findViewById(R.id.ll_tags);
        ll_discount = (LinearLayout) convertView.findViewById(R.id.ll_discount);
        ll_house_count = (LinearLayout) convertView.findViewById(R.id.ll_house_count);
        tv_first = (TextView) convertView.findViewById(R.id.tv_first);
        tv_second = (TextView) convertView.findViewById(R.id.tv_second);

        ll_expand = (LinearLayout) convertView.findViewById(R.id.ll_expand);
        iv_expand_status = (ImageView) convertView.findViewById(R.id.iv_expand_status);

        iv_line = (ImageView) convertView.findViewById(R.id.iv_line);
        iv_line_v = (ImageView) convertView.findViewById(R.id.iv_line_v);
        iv_juan = (ImageView) convertView.findViewById(R.id.ic_juan);
        tips_array = new TextView[]{tv_tip1, tv_tip2, tv_tip3, tv_tip4};
        list_empty = (LoadFailLayout) convertView.findViewById(R.id.list_empty);
        tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
        tv_hasFullView = (TextView) convertView.findViewById(R.id.tv_hasFullView);
        rl_empty = (RelativeLayout) convertView.findViewById(R.id.rl_empty);

        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Takes a View visibility constant. bottomDividerView is not assigned by the constructor, so
     * the caller has to set it first.
     */
    public void setDividerViewVisiable(int visiable) {
        bottomDividerView.setVisibility(visiable);
    }


    public void updateRoom(View convertView, SimpleHouseTypeOutOption option, int position) {

    }

    /**
     * Unlike the plain list holder, no house id skips the rebind, so every item is fully refilled.
     * When expand is true, both promotion slots stay hidden and nothing expanded is drawn here.
     * option must be non-null, and its promotions list is read again on click.
     */
    public void update(final View convertView, final HouseTypeSpecialsOutOption option, final int position, boolean expand) {
        // Hides the placeholder a reused row may still show from an earlier empty-result state.
        rl_empty.setVisibility(View.GONE);

            iv_line.setVisibility(View.VISIBLE);

            // Shown again on every bind, because the fallback branch below hides it.
            tv_now_price_unit.setVisibility(View.VISIBLE);

            //原价
            if(option.getHouseTypeAmount() > 0 && option.getHouseTypeAmount() >= 10000){
                // Amounts of 10000 or more are divided by 10000 and passed through
                // formatFloatValueFriendly and subZeroAndDot, then given the 万 suffix. For
                // example, 1250000 becomes 125.0f before formatting. Amounts from 1 to 9999 show
                // the raw number with 元, and zero or negative amounts show 价格面议.
                this.tv_house_average_price.setText("原价:"
                        + AndroidUtils.subZeroAndDot(AndroidUtils.formatFloatValueFriendly((float) option.getHouseTypeAmount() / 10000f)) + "万");
            }else if(option.getHouseTypeAmount() > 0 && option.getHouseTypeAmount() < 10000){
                this.tv_house_average_price.setText("原价:"
                        + option.getHouseTypeAmount() +"元");
            }else{
                this.tv_house_average_price.setText("价格面议");
            }
            // The strike-through is applied on every bind, including the 价格面议 case. setFlags
            // replaces all paint flags, which is why anti-aliasing is set again together with it.
            tv_house_average_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线

            //现价
            tv_now_price_unit.setVisibility(View.VISIBLE);

            // Uses the same thresholds as the original price. 10000 or more is scaled and labelled
            // 万起, and 8500, for example, is shown as 8500 with 元. Zero or negative puts 价格面议 in
            // the price view and hides the unit.
            if(option.getMinHouseSpecial() > 0 && option.getMinHouseSpecial() >= 10000){
                tv_now_price.setText(AndroidUtils.subZeroAndDot(AndroidUtils.formatFloatValueFriendly((float) option.getMinHouseSpecial() / 10000f)) + "");
                tv_now_price_unit.setText("万起");

            }else if(option.getMinHouseSpecial() > 0 && option.getMinHouseSpecial() < 10000){
                tv_now_price.setText(option.getMinHouseSpecial()+"");
                tv_now_price_unit.setText("元");
            }else{
                tv_now_price.setText("价格面议");
                tv_now_price_unit.setVisibility(View.GONE);
            }


        ll_tags.setVisibility(View.VISIBLE);
        // All tag views are hidden first, so a reused row drops the tags of the previous item.
        tv_tip1.setVisibility(View.GONE);
        tv_tip2.setVisibility(View.GONE);
        tv_tip3.setVisibility(View.GONE);
        tv_tip4.setVisibility(View.GONE);

        if (option.getTags() != null && option.getTags().size() > 0) {
            for (int i = 0; i < option.getTags().size(); i++) {
                String tag = option.getTags().get(i);
                // Tags past the fourth are ignored. For example, six tags show only indices 0 to
                // 3.
                if (i < tips_array.length) {
                    tips_array[i].setVisibility(View.VISIBLE);
                    tips_array[i].setText(tag);
                }
            }
        }

        // Hidden by default so that an empty recommendation reason clears the old text.
        tv_detail.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(option.getRecommendReason())) {
            tv_detail.setVisibility(View.VISIBLE);
            tv_detail.setText(option.getRecommendReason());
        }

        this.tv_house_address.setText(option.getHouseAddress());
        this.tv_house_name.setText(option.getHouseName());//小区名称

            // Concatenating with the empty string turns a null standard name into the text null.
            String houseTitle = option.getStandardName();
            this.tv_house_title.setText( "" + houseTitle);

            // The area is shown with ㎡ only when hasText accepts it. Otherwise the view is blanked
            // so that a reused row loses the old area.
            if(AndroidUtils.hasText(option.getArea())) {
                this.tv_house_area.setText(option.getArea() + "㎡");
            } else {
                this.tv_house_area.setText("");
            }


        //VR看房
        tv_hasFullView.setVisibility(View.GONE);
        // The badge is hidden above and shown again only for a 360 URL that has text.
        if(AndroidUtils.hasText(option.getShow360Url())) {
            tv_hasFullView.setVisibility(View.VISIBLE);
        }

        final String housePicUrl = option.getHouseCoverImage();
        // With no cover URL, any pending load is cancelled and the reused view is cleared. The
        // thumbnail is requested at 100x75 dp in pixels.
        if (!TextUtils.isEmpty(housePicUrl)) {
            ImageUtils.displayImage(ImageUtils.getThumbImageUrl(
                    housePicUrl,
                    Utils.dip2Px(mActivity, 100),
                    Utils.dip2Px(mActivity, 75), false), iv_pic,
                    ImageController.getHouseListDisplayImageOptionsBuilder().build());
        } else {
            ImageLoader.getInstance().cancelDisplayTask(iv_pic);
            iv_pic.setImageDrawable(null);
        }

        // Both slots start hidden. setExpandShow reveals only the slots it fills.
        rl_first.setVisibility(View.GONE);
        rl_second.setVisibility(View.GONE);

        // Unlike the plain list holder, iv_juan is never touched here.
        if (option.getPromotions() != null && option.getPromotions().size() > 0) {
            List<PromotionOption> promotions = option.getPromotions();

            ll_discount.setVisibility(View.VISIBLE);
            int size = promotions.size();
            // Collapsed example: 4 promotions trim size to 2 and show the closed arrow. 2
            // promotions keep size 2 with the arrow hidden. When expanded, the arrow keeps its
            // previous state.
            if (!expand) {
                if (size >= 3 && !expand) {
                    iv_expand_status.setImageResource(R.drawable.xf_list_close);
                    size = 2;
                    iv_expand_status.setVisibility(View.VISIBLE);
                } else {
                    iv_expand_status.setVisibility(View.GONE);
                }
                setExpandShow(option, size);
            }

        } else {
            ll_discount.setVisibility(View.GONE);
        }

        // Emptied on every bind.
        ll_expand.removeAllViews();

        // The arrow's tag is reset to 0 on each bind.
        this.iv_expand_status.setTag(0);
        // A new listener is attached on each bind, so it captures the current option and position.
        // It forwards the click only when more than two promotions exist, which is exactly when
        // the slots were trimmed.
        this.ll_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the networkbench instrumentation agent before handling it.
                NBSEventTrace.onClickEvent(v);
                if (option.getPromotions().size() > 2 && updateCallback != null) {
                    updateCallback.updateExpandInUiThread(option, position);
                }
            }
        });

    }

    /**
     * Index 0 fills the first slot and every later index fills the second. size must be at most 2
     * and at most the list length, or get(i) throws or the second slot is overwritten.
     */
    public void setExpandShow(HouseTypeSpecialsOutOption option, int size) {
        for (int i = 0; i < size; i++) {
            PromotionOption promotionOption = option.getPromotions().get(i);
            if (i == 0) {
                this.rl_first.setVisibility(View.VISIBLE);
                this.tv_first.setText(promotionOption.getText());
                if (!TextUtils.isEmpty(promotionOption.getIconUrl())) {
                    ImageUtils.displayImage(promotionOption.getIconUrl(), iv_first,
                            mOptions);
                }
                setTextQuaqnColor(promotionOption.getType(), tv_first);
            } else {
                this.rl_second.setVisibility(View.VISIBLE);
                this.tv_second.setText(promotionOption.getText());
                if (!TextUtils.isEmpty(promotionOption.getIconUrl())) {
                    ImageUtils.displayImage(promotionOption.getIconUrl(), iv_second,
                            mOptions);
                }
                setTextQuaqnColor(promotionOption.getType(), tv_second);
            }
        }
    }

    /**
     * "quan" gets color_FF8133, and any other type, including null, gets color_333333. Null is
     * safe because equals is called on the literal.
     */
    protected void setTextQuaqnColor(String promotionType, TextView textView) {
        if ("quan".equals(promotionType)) {
            textView.setTextColor(mActivity.getResources().getColor(R.color.color_FF8133));
        } else {
            textView.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
        }
    }

    /**
     * Receives the tapped special-offer item and its list position from the discount-area
     * listener.
     */
    public static abstract interface UpdateCallback {
        public abstract void updateExpandInUiThread(HouseTypeSpecialsOutOption option, int position);
    }
}
