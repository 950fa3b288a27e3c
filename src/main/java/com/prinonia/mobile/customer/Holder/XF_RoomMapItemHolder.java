/*
 * Binds one row of a new-house floor-plan list: special-sale icon, starting price, up to four
 * tags, area, plan and standard names, sale status, panorama marker and a short two-line room and
 * area summary. The constructor finds the views and groups the four tag views in tips_array.
 * update fills them from one SimpleHouseTypeOutOption, hiding each optional view first so a reused
 * row keeps nothing from its previous data.
 */
package com.prinonia.mobile.customer.Holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.SimpleHouseTypeOutOption;
import com.prinonia.mobile.customer.util.AndroidUtils;

/*
    新房户型列表item
 */
public class XF_RoomMapItemHolder {

    public TextView tv_hasFullView;
    public ImageView iv_te; // 特卖
    public ImageView iv_line;
    public ImageView iv_line_v;


    public ImageView iv_pic;
    public ImageView iv_juan;
    public TextView tv_house_status;
    public View ll_tags;
    public TextView tv_tip1;
    public TextView tv_tip2;
    public TextView tv_tip3;
    public TextView tv_tip4;
    public TextView tv_house_name;
    public TextView tv_house_room;
    public TextView tv_house_area;
    public TextView tv_house_average_price;
    public TextView tv_average_price_unit;
    public TextView tv_room_detail;

    /**
     * Holds the four tag views in display order, so tag index 0 goes to tv_tip1 and so on.
     */
    public TextView[] tips_array;

    protected Activity mActivity;

    public XF_RoomMapItemHolder(View converView, Activity context) {
        mActivity = context;
        tv_hasFullView = (TextView) converView.findViewById(R.id.hasFullView);
        iv_te = (ImageView) converView.findViewById(R.id.ic_te);
        tv_house_status = (TextView) converView.findViewById(R.id.tv_house_status);
        tv_average_price_unit = (TextView) converView.findViewById(R.id.tv_average_price_unit);
        tv_house_area = (TextView) converView.findViewById(R.id.tv_house_area);
        tv_house_average_price = (TextView) converView.findViewById(R.id.tv_house_average_price);
        tv_house_name = (TextView) converView.findViewById(R.id.tv_house_name);
        tv_house_room = (TextView) converView.findViewById(R.id.tv_house_room);
        tv_room_detail = (TextView) converView.findViewById(R.id.tv_room_detail);
        tv_tip1 = (TextView) converView.findViewById(R.id.tv_tip1);
        tv_tip2 = (TextView) converView.findViewById(R.id.tv_tip2);
        tv_tip3 = (TextView) converView.findViewById(R.id.tv_tip3);
        tv_tip4 = (TextView) converView.findViewById(R.id.tv_tip4);

        ll_tags = converView.findViewById(R.id.ll_tags);
        iv_line = (ImageView) converView.findViewById(R.id.iv_line);
        iv_line_v = (ImageView) converView.findViewById(R.id.iv_line_v);


        tips_array = new TextView[]{tv_tip1, tv_tip2, tv_tip3, tv_tip4};

    }

    public void update(final View converView, final SimpleHouseTypeOutOption data, int showCount, boolean offlineEvent) {
        // The special-sale icon shows only for a discount above 0.
        iv_te.setVisibility(data.getDiscount() > 0 ? View.VISIBLE : View.GONE);
        float fAmount = AndroidUtils.parseFloatTextSafely(data.getAmount());
        tv_average_price_unit.setVisibility(View.VISIBLE);
        // Zero shows "售价待定" and hides the unit. Below 10000 the amount is shown with "起", so 8500
        // shows with "起". From 10000 up it is divided by 10000 first, so 25000 becomes 2.5 shown
        // with "万起".
        if (fAmount==0)
        {
            tv_house_average_price.setText("售价待定");
            tv_average_price_unit.setVisibility(View.GONE);
        }else{
            if (fAmount < 10000)
            {
                tv_house_average_price.setText(AndroidUtils.subZeroAndDot(AndroidUtils.formatFloatValueFriendly(fAmount)));
                tv_average_price_unit.setText("起");
            }else
            {
                tv_house_average_price.setText(AndroidUtils.subZeroAndDot(AndroidUtils.formatFloatValueFriendly(fAmount / 10000F)));
                tv_average_price_unit.setText("万起");
            }
        }



        // The tag container always stays visible and all four tags are hidden first. Then only the
        // first four tags are shown, and a fifth tag or any later one is skipped.
        ll_tags.setVisibility(View.VISIBLE);
        tv_tip1.setVisibility(View.GONE);
        tv_tip2.setVisibility(View.GONE);
        tv_tip3.setVisibility(View.GONE);
        tv_tip4.setVisibility(View.GONE);

        if (data.getTags() != null && data.getTags().size() > 0) {
            final int tagCount = data.getTags().size();

            for (int index = 0; index < tagCount; index++) {
                String tag = data.getTags().get(index);
                if (index < tips_array.length) {
                    tips_array[index].setVisibility(View.VISIBLE);
                    tips_array[index].setText(tag);
                }

            }
        }

        tv_house_area.setText(data.getArea());
        tv_house_name.setText(data.getHouseTypeName());
        tv_house_room.setText(data.getStandardName());
        // Shown only when the sale status has text.
        tv_house_status.setVisibility(View.GONE);
        if(AndroidUtils.hasText(data.getSaleStatus())){
            tv_house_status.setText(data.getSaleStatus());
            tv_house_status.setVisibility(View.VISIBLE);
        }
        tv_hasFullView.setVisibility(View.GONE);
        if (data.getHas360Show() > 0) {
            tv_hasFullView.setVisibility(View.VISIBLE);
        }

        // The summary keeps the standard name up to and including "室", then a line break, so
        // "3室2厅1卫" contributes "3室". A name with no "室" adds nothing.
        StringBuilder sb = new StringBuilder();
        if(AndroidUtils.hasText(data.getStandardName())){
            int roomIndex=data.getStandardName().indexOf("室");
            if(roomIndex>-1){
                sb.append(data.getStandardName().substring(0,roomIndex+1));
                sb.append("\n");
            }
        }
        // With a dot, the area is cut before it, so "89.5" gives "89平". Without a dot, the last
        // character is dropped, so "120㎡" gives "120平".
        if (AndroidUtils.hasText(data.getArea()) ) {
            String subString=data.getArea().substring(0,data.getArea().length() - 1);
            if(data.getArea().indexOf(".")>-1){
                int areaIndex=data.getArea().indexOf(".");
                subString=data.getArea().substring(0,areaIndex);
            }
            sb.append(subString).append("平");
        }
        tv_room_detail.setText(sb.toString());
    }

}
