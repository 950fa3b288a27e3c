/*
 * Lists block-search results from the block screen's results field and highlights the current
 * query inside each name. The adapter keeps no list of its own: the count and items read
 * block.results directly, so callers change or replace that field and then notify. Each row stores
 * its result under a tag and gets a click listener that passes the row back to the block screen.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.adapter.SearchHouseResultAdapter;
import com.quavanor.mobile.fddhouseownersell.vo.SearchHouseResultVo;

class SearchResultAdapter extends SearchHouseResultAdapter {
    final ActivityHousePublishSearchBlock block;


    SearchResultAdapter(ActivityHousePublishSearchBlock block) {
        this.block = block;
    }

    @Override
    public int getCount() {
        // Reads the screen's list at every call, so results must be non-null whenever the list
        // view asks for a count.
        return block.results.size();
    }

    @Override
    public Object getItem(int position) {
        return block.results.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHouseResultVo bean = (SearchHouseResultVo) getItem(position);
        ViewHolder holder;
        View view;
        if (convertView == null) {
            view = View.inflate(block.getActivity2(), R.layout
                    .item_house_publish_search_result, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        String name = bean.getName();
        // Highlights the trimmed input as it is at bind time, so rows pick up a new query on the
        // next notify.
        holder.nameView.setText(block.highlight(name, block.edit_input.getText()
                .toString()
                .trim()));
        holder.addressView.setText(bean.getAddress());
        // Set on every bind because rows are recycled, so the click handler gets a view carrying
        // the result it currently shows.
        view.setTag(R.raw.tag_0, bean);
        // A fresh listener is attached on every bind.
        view.setOnClickListener(new SearchResultClickListener(this));

        return view;
    }

    class ViewHolder {
        TextView nameView;
        TextView addressView;

        public ViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_block_name);
            addressView = (TextView) view.findViewById(R.id.tv_block_address);
        }
    }
}
