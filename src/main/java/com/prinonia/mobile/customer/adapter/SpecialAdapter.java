/*
 * Lists discounted house options, each row showing building unit and room, area, current price and
 * a struck-through original price. In detail mode getCount caps the rows at mMaxCount, and the
 * count it computes is kept in currentCount so getView can hide the divider on the last shown row.
 * Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.prinonia.mobile.customer.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.DiscountHouseTypeOption;
import com.prinonia.mobile.customer.util.AndroidUtils;
import com.prinonia.mobile.library.adapter.BaseAdapter;

import java.util.List;

public class SpecialAdapter extends BaseAdapter<DiscountHouseTypeOption> {
    List<DiscountHouseTypeOption> discountHouseTypeOptionList;
    Context mContext;
    boolean isDetail;
    int mMaxCount = 5;
    int currentCount = 0;
    
    public SpecialAdapter(Context context,List<DiscountHouseTypeOption> list,boolean isDetail){
        discountHouseTypeOptionList = list;
        this.isDetail = isDetail;
        mContext = context;
    }

    @Override
    public int getCount() {
        if(discountHouseTypeOptionList != null){
            // currentCount is recomputed on every call. With 8 options it becomes 5 when isDetail
            // is true and 8 otherwise.
            currentCount =  discountHouseTypeOptionList.size();
            if(!isDetail){
                return currentCount;
            }
            if(currentCount > mMaxCount){
                currentCount = mMaxCount;
            }
            
        }
        return currentCount;
    }

    @Override
    public DiscountHouseTypeOption getItem(int position) {
        
        return discountHouseTypeOptionList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        DiscountHouseTypeOption typeOption = getItem(position);
        
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.xf_room_special_house_item, null);
            holder = new ViewHolder();
            holder.findViews(view);
            view.setTag(holder);
        } else {
            // A recycled row already carries the ViewHolder set when it was inflated, so no view
            // lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        
        if(typeOption != null){
            holder.tv_building.setText(typeOption.getBuildingUnitName() + typeOption.getRoomNo());
            updateAmountViews(typeOption, holder);
            holder.tv_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            holder.tv_house_area.setText(typeOption.getArea());
            
            holder.iv_line.setVisibility(View.GONE);
            // With 5 rows shown, position 4 hides the divider and the earlier rows show it. This
            // reads currentCount, so it depends on getCount having run first.
            if(position == currentCount - 1){
                holder.iv_line.setVisibility(View.GONE);
            }else{
                holder.iv_line.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    private void updateAmountViews(DiscountHouseTypeOption typeOption, ViewHolder holder) {
        // A parsed value of 0 shows placeholder text and hides the unit label. Amounts at or above
        // 10000 are divided by 10000 before formatting, so 1250000 is formatted from 125, and
        // subZeroAndDot is then applied to the formatted text.
        float priceValue = AndroidUtils.parseLongValueSafely(typeOption.getAmount());
        if (priceValue == 0) {
            holder.tv_price.setText("售价待定");
            holder.tv_price_unit.setVisibility(View.GONE);
        } else {
            if (priceValue < 10000) {
                holder.tv_price.setText(AndroidUtils.subZeroAndDot(AndroidUtils.formatFloatValueFriendly(priceValue)));
            } else {
                holder.tv_price.setText(AndroidUtils.subZeroAndDot(AndroidUtils.formatFloatValueFriendly(priceValue / 10000)));
            }
            holder.tv_price_unit.setVisibility(View.VISIBLE);
        }
        // The original price uses the same thresholds but puts its unit into the text itself: the
        // yuan suffix below 10000 and the ten-thousand suffix at or above it. For example, 25000
        // is formatted from 2.5 and given the ten-thousand suffix.
        priceValue = AndroidUtils.parseLongValueSafely(typeOption.getOriginalAmount());
        if (priceValue == 0) {
            holder.tv_price_old.setText("售价待定");

        } else if (priceValue < 10000) {
            String priceValueText = "原价:" + AndroidUtils.subZeroAndDot(AndroidUtils.formatFloatValueFriendly(priceValue)) + "元";
            holder.tv_price_old.setText(priceValueText);
        } else {
            String priceValueText = "原价:" + AndroidUtils.subZeroAndDot(AndroidUtils.formatFloatValueFriendly(priceValue / 10000))
                    + "万";
            holder.tv_price_old.setText(priceValueText);
        }
    }

    /**
     * Caches the row's child views, which findViews looks up once when the row is inflated.
     */
    class ViewHolder {
        ImageView iv_line;
        TextView tv_building,tv_house_area,tv_price,tv_price_unit,tv_price_old;

        public void findViews(View view) {
            iv_line = (ImageView) view.findViewById(R.id.iv_line);
            tv_building = (TextView) view.findViewById(R.id.tv_building);
            tv_house_area = (TextView) view.findViewById(R.id.tv_house_area);
            tv_price_old = (TextView) view.findViewById(R.id.tv_price_old);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_price_unit = (TextView) view.findViewById(R.id.tv_price_unit);
        }
    }

}
