/*
 * A vertical list of property offers for the booking form. The constructor inflates
 * promo_list_layout and finds its row container. updates then appends one row per displayable
 * offer, showing the offer's text and its icon when a URL is present. After those rows it adds a
 * note row, in a smaller size and accent colour, unless bSuccess is true. Rows are only ever added
 * and never removed, so each call to updates adds to what is already shown.
 */
package com.prinonia.mobile.customer.ui.booking;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quavanor.mobile.image.util.ImageUtils;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.PromotionOption;

import java.util.List;

public class XFHouseCarlendarPromoListLayout extends LinearLayout {
    public LinearLayout ll_group_buying_item;
    Activity mActivity;
    LayoutInflater mLayoutInflater;
    int mScreenWidth, mScreenHeight;
    DisplayImageOptions mOptions;

    /**
     * While false, which is its initial value, updates ends the list with the note row; nothing in
     * this class sets it.
     */
    public boolean bSuccess = false;
    int eventType = 0;

    public XFHouseCarlendarPromoListLayout(Context context) {
        super(context);
        init(context);
    }

    public XFHouseCarlendarPromoListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The container is looked up right after addView, so it is found even when the view is built
     * in code; onFinishInflate looks it up again when the view is inflated from XML.
     */
    private void init(Context context) {
        mActivity = (Activity) context;
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) mLayoutInflater.inflate(R.layout.promo_list_layout,
                this, false);
        addView(view);
        initViews();
        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = windowManager.getDefaultDisplay().getWidth();
        mScreenHeight = windowManager.getDefaultDisplay().getHeight();

        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_hxdetails) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.bg_hxdetails)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.bg_hxdetails) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .build();// 创建配置过的DisplayImageOption对象
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        ll_group_buying_item = (LinearLayout) findViewById(R.id.ll_group_buying_item);
    }

    public void updates(List<PromotionOption> promotionOptionList, int type) {
        // A null or empty list returns before the note row, so in that case nothing is added at
        // all.
        if (promotionOptionList == null || promotionOptionList.size() <= 0) {
            return;
        }
        for (PromotionOption promotionOption : promotionOptionList) {
            // Skips chou and dai offers, and hongbao under type 2; the offers after them are still
            // shown.
            if ("chou".equals(promotionOption.getType())) {
                continue;
            } else if ("dai".equals(promotionOption.getType())) {
                continue;
            } else if ("hongbao".equals(promotionOption.getType()) && type == 2) {
                continue;
            } else {
                // Each offer gets a fresh row view, inflated with no parent and then added to the
                // container.
                View view = View.inflate(mActivity, R.layout.xf_calendar_promo, null);
                TextView tv_others = (TextView) view.findViewById(R.id.tv_others);
                tv_others.setText(promotionOption.getText());
                ImageView iv_others = (ImageView) view.findViewById(R.id.iv_others);
                // The icon is loaded only for a non-empty URL; otherwise the row keeps the
                // layout's own image.
                if (!TextUtils.isEmpty(promotionOption.getIconUrl())) {
                    ImageUtils.displayImage(promotionOption.getIconUrl(), iv_others, null);
                }
                ll_group_buying_item.addView(view);
            }
        }

        if (!bSuccess) {
            View view = View.inflate(mActivity, R.layout.xf_calendar_promo, null);
            TextView tv_others = (TextView) view.findViewById(R.id.tv_others);
            // This size is in sp, the unit TextView uses for this overload.
            tv_others.setTextSize(13);
            // A fixed note about using the offers at the sales office; its icon is hidden so only
            // the text shows.
            tv_others.setText("*使用优惠需到售楼处联系示例地产客户经理");
            tv_others.setTextColor(mActivity.getResources().getColor(R.color.color_FF8133));
            ImageView iv_others = (ImageView) view.findViewById(R.id.iv_others);
            iv_others.setVisibility(View.GONE);
            ll_group_buying_item.addView(view);
        }
    }

}
