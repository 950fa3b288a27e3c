/*
 * Each text change switches between the activity's two search pages and toggles the clear icon to
 * match.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

/**
 * Empty input shows the first page (hot words and search history); any text shows the result page
 * and asks the server for matches.
 */
class SearchTextWatcher extends Toolkit.EmptyTextWatcher {

    final SearchHouseActivity activity;

    SearchTextWatcher(SearchHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed, so input of only spaces counts as empty and shows the first page.
        String keyword = s.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            activity.iv_search_close.setVisibility(View.GONE);
            activity.searchPage1.setVisibility(View.VISIBLE);
            activity.searchPage2.setVisibility(View.GONE);
        } else {
            activity.iv_search_close.setVisibility(View.VISIBLE);
            activity.searchPage1.setVisibility(View.GONE);
            activity.searchPage2.setVisibility(View.VISIBLE);
            // A request goes out on every change that leaves non-empty text, one per keystroke.
            activity.searchHouses(keyword);
        }
    }
}
