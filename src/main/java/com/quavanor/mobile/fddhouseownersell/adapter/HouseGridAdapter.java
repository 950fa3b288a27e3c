/*
 * Fills one cell per GridVo with its image, name, address and average price, reusing cell views
 * through a holder kept as the view tag. Both constructors build the same image display options,
 * which are used for every image load.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.GridVo;

import java.util.List;

public class HouseGridAdapter extends BaseListAdapter<GridVo> {

    private DisplayImageOptions displayOptions;

    public HouseGridAdapter(Activity a) {
        super(a);

        displayOptions = CustomerApplication.buildHouseTypeOptionsFixedCache()
                .build();
    }

    public HouseGridAdapter(Activity a, List<GridVo> datas) {
        super(a, datas);

        displayOptions = CustomerApplication.buildHouseTypeOptionsFixedCache()
                .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final GridViewHolder holder;

        // A cell is inflated only when no recycled view is passed in, and its new holder is stored
        // as the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_main_module4, null);
            holder = new GridViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // Child views are looked up again on every call, for new and recycled cells alike, before
        // the item is read.
        if (items != null) {
            // 解析控件
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.module4_image);
            holder.blockText = (TextView) convertView
                    .findViewById(R.id.module4_tv_block);
            holder.locationText = (TextView) convertView
                    .findViewById(R.id.module4_tv_location);
            holder.priceText = (TextView) convertView
                    .findViewById(R.id.module4_tv_price);


            if (items.get(position) != null) {
                ImageLoader.getInstance().displayImage(
                        items.get(position).getHouseImage(),
                        holder.imageView, displayOptions);

                if (!TextUtils.isEmpty(items.get(position).getHouseName())) {
                    holder.blockText.setText(items.get(position).getHouseName());
                }
                // A failure to set the address is only printed, so the price is still filled.
                try {
                    holder.locationText.setText(items.get(position).getHouseAddress());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty price leaves the text as it is, a price of "0" shows a fixed label, and
                // any other value is parsed as a double, formatted by Toolkit.formatDistance and
                // given a per-square-metre unit.
                if (!TextUtils.isEmpty(items.get(position).getNewHousePrice())) {
                    if (items.get(position).getNewHousePrice().equals("0")) {
                        holder.priceText.setText("均价暂定");
                    } else {
                        holder.priceText.setText(Toolkit.formatDistance(Double
                                .valueOf(items.get(position).getNewHousePrice()).doubleValue())
                                + "元/平米");
                    }
                }
            }
        }

        return convertView;
    }

    /**
     * Caches the four child views of a cell.
     */
    class GridViewHolder {
        ImageView imageView;

        TextView priceText;
        TextView blockText;
        TextView locationText;

    }
}
