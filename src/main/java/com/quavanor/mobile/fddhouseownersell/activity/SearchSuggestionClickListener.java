/*
 * Suggestion click handler. It copies the clicked suggestion text into the search box, moves the
 * cursor to its end and starts a search for it. Setting hasMore first makes SearchHouseCallback
 * pick a result and leave the screen instead of only listing it.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;

class SearchSuggestionClickListener implements AdapterView.OnItemClickListener {

    final SearchHouseActivity activity;

    SearchSuggestionClickListener(SearchHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // A failure here, such as a row without the expected text view, is reported instead of
        // thrown.
        try {
            activity.hasMore = true;
            String keyword = ((TextView) view.findViewById(R.id.tv_search_list_item)).getText().toString();
            activity.searchInput.setText(keyword);
            activity.searchInput.setSelection(keyword.length());
            activity.searchHouses(keyword);
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }
}
