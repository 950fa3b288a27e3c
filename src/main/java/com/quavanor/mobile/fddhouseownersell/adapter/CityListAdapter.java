/*
 * Shows a city list split into a hot-cities group and alphabetical groups, drawing a header only
 * on the first row of each group. The header for a row depends only on that row and the row before
 * it, so items must already be ordered with hot cities first and the rest grouped by first letter.
 * The id of the city stored in preferences is read once, when the adapter is created.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.AppPrefs;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;

import java.util.List;

public class CityListAdapter extends BaseListAdapter<CityVo> {
    public int selectedCityId;
    private boolean showIndex = true;
    /**
     * Read from preferences once when the adapter is built, so a city saved later is not reflected
     * in selectedCityId.
     */
    private CityVo currentCity = AppPrefs.getCityVo();

    public CityListAdapter(Activity activity, List<CityVo> items) {
        super(activity, items);
        if (currentCity != null) {
            selectedCityId = currentCity.getCityId();
        }
    }

    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CityViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_city_list, null);
            holder = new CityViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.city_item_text);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.firstWordText = (TextView) convertView.findViewById(R.id.tvFirstWord);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        if (items != null) {
            CityVo result = items.get(position);
            if (result != null) {
                holder.nameText.setText(items.get(position).getName());
                // Header rules, traced on [hot Beijing, hot Shanghai, Anqing(A), Anshan(A),
                // Baoding(B)]: row 0 shows "热门城市"; row 1 is hot, so no header; row 2 differs from
                // row 1 in isHot, so it shows "A"; row 3 has the same letter, so no header; row 4
                // shows "B".
                if (position == 0) {
                    holder.firstWordText.setVisibility(View.VISIBLE);
                    if (result.getIsHot() == 1) {
                        holder.firstWordText.setText("热门城市");
                    } else {
                        holder.firstWordText.setText(result.getFirstWord());
                    }
                } else if (result.getIsHot() == 1) {
                    holder.firstWordText.setVisibility(View.GONE);
                } else {
                    // position is at least 1 here, so the previous row always exists.
                    CityVo preResult = items.get(position - 1);
                    if (preResult != null) {
                        if (result.getIsHot() != preResult.getIsHot()) {
                            holder.firstWordText.setVisibility(View.VISIBLE);
                            holder.firstWordText.setText(result.getFirstWord());
                        } else if (result.getFirstWord().equals(preResult.getFirstWord())) {
                            holder.firstWordText.setVisibility(View.GONE);
                        } else {
                            holder.firstWordText.setVisibility(View.VISIBLE);
                            holder.firstWordText.setText(result.getFirstWord());
                        }
                    }
                }
            }
        }

        return convertView;
    }

    private LayoutInflater getInflater() {
        return LayoutInflater.from(activity);
    }

    class CityViewHolder {
        TextView nameText;
        ImageView checkIcon;
        TextView firstWordText;
    }
}
