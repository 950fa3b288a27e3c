/*
 * Reacts to every change in the block search input. An empty trimmed query shows the search
 * history and hides the results, and any other query shows the result area with the loading
 * indicator in place of the list. In both cases the old results are cleared and the empty list is
 * shown before a search for the trimmed text starts. The clear button is shown only while text
 * remains.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final ActivityHousePublishSearchBlock block;

    SearchTextWatcher(ActivityHousePublishSearchBlock block) {
        this.block = block;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        String text = s.toString().trim();
        // Whitespace-only input counts as empty, because the text was trimmed.
        if ("".equals(text)) {
            block.ll_search_loading.setVisibility(View.GONE);
            block.fl_search_result.setVisibility(View.GONE);
            block.ll_search_record.setVisibility(View.VISIBLE);
        } else {
            block.ll_search_loading.setVisibility(View.VISIBLE);
            block.fl_search_result.setVisibility(View.VISIBLE);
            block.lv_search_result_list.setVisibility(View.GONE);
            block.ll_search_record.setVisibility(View.GONE);
        }

        // Clears the same list object the adapter reads, so the notify right after shows an empty
        // list.
        block.results.clear();
        block.resultAdapter.notifyDataSetChanged();

        // searchBlocks is called even when the text is empty.
        block.searchBlocks(text);
        if (TextUtils.isEmpty(text)) {
            block.ll_search_close.setVisibility(View.GONE);
        } else {
            block.ll_search_close.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
