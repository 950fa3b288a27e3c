/*
 * List adapter that draws the results held in SearchHouseActivity.searchResults and routes row
 * clicks back to the activity. Each row reuses a ViewHolder stored as its view tag and shows a
 * group title on the first item of a group. A row shows either a plate line for type 4 or a cell
 * with name and address, with the typed keyword highlighted in the name. Before a click listener
 * is attached, the item is stored on the row view under the R.raw.tag_0 key.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.adapter.AppendableListAdapter;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.SearchHouseResultVo;

class SearchResultAdapter extends AppendableListAdapter {

    final SearchHouseActivity activity;

    SearchResultAdapter(SearchHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        try {
            // A null result list is caught here and reported as zero rows.
            return activity.searchResults.size();
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return activity.searchResults.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHouseResultVo item = activity.searchResults.get(position);
        // A new row stores its ViewHolder in the plain tag and a recycled row reads it back, so
        // the findViewById lookups run once per row view.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(activity.getActivity2(), R.layout.item_search_result_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // A recycled row may have been hidden by an earlier bind, so all its children are made
            // visible first.
            Toolkit.setChildrenVisibility(convertView, View.VISIBLE, false);
            if (item.isGroupFirstItem()) {
                holder.titleLayout.setVisibility(View.VISIBLE);
                holder.titleText.setText(item.getType() == 4 ? "" : "");
            } else {
                holder.titleLayout.setVisibility(View.GONE);
            }
            // Type 4 rows use the plate layout; every other type uses the cell layout.
            if (item.getType() == 4) {
                holder.plateLayout.setVisibility(View.VISIBLE);
                holder.cellLayout.setVisibility(View.GONE);
                holder.plateText.setText(activity.highlightKeyword(item.getName(), activity.searchInput.getText().toString().trim()));
            } else {
                holder.plateLayout.setVisibility(View.GONE);
                holder.cellLayout.setVisibility(View.VISIBLE);
                if (item.getType() == 1) {// 新房
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_search_result_new_type);
                    holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else if (item.getType() == 2) {
                    holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    // Types other than 1, 2 and 4 have their children hidden, though the name and
                    // address below are still set.
                    Toolkit.setChildrenVisibility(convertView, View.GONE, false);
                }
                // If highlighting throws, the name is set as plain text instead.
                try {
                    holder.nameText.setText(activity.highlightKeyword(item.getName(), activity.searchInput.getText().toString().trim()));
                } catch (Exception e) {
                    holder.nameText.setText(item.getName());
                }
                holder.addressText.setText(item.getAddress());
            }

            // The item is kept under the R.raw.tag_0 key, separate from the ViewHolder tag. A new
            // listener is attached on every bind.
            convertView.setTag(R.raw.tag_0, item);
            convertView.setOnClickListener(new SearchResultItemClickListener(this));
        } catch (Exception e) {
            // Any failure while binding hides the row's children and is reported, so the list
            // keeps drawing.
            Toolkit.setChildrenVisibility(convertView, View.GONE);
            Logger.reportException(e, false);
        }

        return convertView;
    }

    /**
     * Holds the row's child views, found by id once when the row is created.
     */
    class ViewHolder {
        LinearLayout titleLayout;
        TextView titleText;
        LinearLayout plateLayout;
        TextView plateText;
        LinearLayout cellLayout;
        TextView addressText;
        TextView nameText;

        public ViewHolder(View convertView) {
            titleLayout = (LinearLayout) convertView.findViewById(R.id.item_title);
            titleText = (TextView) convertView.findViewById(R.id.item_title_text);
            plateLayout = (LinearLayout) convertView.findViewById(R.id.item_plate);
            plateText = (TextView) convertView.findViewById(R.id.item_plate_text);
            cellLayout = (LinearLayout) convertView.findViewById(R.id.item_cell);
            addressText = (TextView) convertView.findViewById(R.id.tv_house_address);
            nameText = (TextView) convertView.findViewById(R.id.tv_house_name);
        }
    }
}
