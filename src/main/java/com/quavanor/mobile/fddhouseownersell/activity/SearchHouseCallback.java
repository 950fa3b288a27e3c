/*
 * Handles the reply of a house search for SearchHouseActivity. Success stores the results, passed
 * through markGroupFirstItems, on the activity and updates its heading and adapter. When hasMore
 * is set, as SearchSuggestionClickListener does before searching, it instead picks one result,
 * opens it or returns it to the caller, and finishes the screen. Failure only goes to the base
 * callback. The activity's loading, hasMore and standalone flags choose the path.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.SearchHouseResultVo;
import com.prinonia.mobile.NewHouseSDK;

import java.util.List;

class SearchHouseCallback extends Toolkit.EmptyApiCallback {


    final SearchHouseActivity activity;
    final String keyword;

    SearchHouseCallback(SearchHouseActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onFailure(Object value, String ecode, String emsg) {
        notifySearchResult((List<SearchHouseResultVo>) value, ecode, emsg);
    }

    @Override
    public void onSuccess(Object value, String errno, String emsg) {
        handleSearchResult((List<SearchHouseResultVo>) value, errno, emsg);
    }

    public void handleSearchResult(List<SearchHouseResultVo> value, String errno, String emsg) {
        super.onSuccess(value, errno, emsg);
        activity.searchResults = SearchHouseActivity.markGroupFirstItems(value);
        // A null or empty result shows the hint to try another keyword and redraws the list.
        if (activity.searchResults == null || activity.searchResults.isEmpty()) {
            activity.resultTitleContainer.setVisibility(View.VISIBLE);
            activity.resultTitle.setText("换个关键词试试?");
            activity.resultAdapter.notifyDataSetChanged();
        } else {
            // While loading is set, results are listed under a heading asking whether they are
            // popular communities in the area, and nothing is auto-picked.
            if (activity.loading) {
                activity.resultTitleContainer.setVisibility(View.VISIBLE);
                activity.resultTitle.setText("是否是以下范围内热门小区");
                activity.resultAdapter.notifyDataSetChanged();
            } else {
                // Picks the result whose name equals the keyword ignoring case, else the first
                // one. Example: keyword "abc" with names "ABC Garden" and "abc" gives index 1.
                if (activity.hasMore) {
                    int index = -1;
                    for (int i = 0; i < value.size(); i++) {
                        if (keyword.equalsIgnoreCase(activity.searchResults.get(i).getName())) {
                            index = i;
                            break;
                        }
                    }
                    if (index == -1) {
                        index = 0;
                    } else {
                        // A match starts another search with its trimmed name before this reply
                        // finishes the screen.
                        activity.searchHouses(value.get(index).getName().trim());
                    }
                    // Cleared before navigating, so a later reply takes the plain listing path
                    // instead of picking again.
                    activity.hasMore = false;
                    SearchHouseResultVo searchResult = value.get(index);
                    Logger.error("DEBUG", searchResult.toString());
                    // Standalone: type 1 opens the new-house SDK detail, and other types open
                    // BuyerMainActivity with the item and fragmentType 3. Otherwise the item goes
                    // back to the caller with RESULT_OK.
                    if (activity.standalone) {
                        if (searchResult.getType() == 1) {
                            NewHouseSDK.getInstance().startHouseDetail(searchResult.getId(), searchResult.getName());
                        } else {
                            Intent intent = new Intent(activity.getActivity2(), BuyerMainActivity.class);
                            intent.putExtra("item", searchResult);
                            intent.putExtra("fragmentType", 3);
                            activity.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("item", searchResult);
                        activity.setResult(Activity.RESULT_OK, intent);
                    }
                    activity.finish();
                } else {
                    // Ordinary refresh: the heading is hidden and the list redrawn.
                    activity.resultTitleContainer.setVisibility(View.GONE);
                    activity.resultAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void notifySearchResult(List<SearchHouseResultVo> value, String ecode, String emsg) {
        super.onFailure(value, ecode, emsg);
    }
}
