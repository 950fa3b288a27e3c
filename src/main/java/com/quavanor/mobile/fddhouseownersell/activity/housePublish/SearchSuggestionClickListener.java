/*
 * Runs a block search for a tapped suggestion. It sets the loading flag, copies the item's text
 * into the input, moves the cursor to the end and calls searchBlocks with that text.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;

class SearchSuggestionClickListener implements AdapterView.OnItemClickListener {
    final ActivityHousePublishSearchBlock block;

    SearchSuggestionClickListener(ActivityHousePublishSearchBlock block) {
        this.block = block;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long
            l) {
        block.loading = true;

        TextView tv = (TextView) view.findViewById(R.id.tv_search_list_item);
        String title = tv.getText().toString();

        // 把选中的单击拿来进行异步查询。
        block.edit_input.setText(title);
        // The index is always in range, because the input was just set to exactly this title.
        block.edit_input.setSelection(title.length());

        block.searchBlocks(title);
    }
}
