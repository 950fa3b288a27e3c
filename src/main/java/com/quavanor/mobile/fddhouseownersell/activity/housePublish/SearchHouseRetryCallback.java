/*
 * Behaves the same as SearchHouseCallback: casts the generic reply to a result list, runs the base
 * handler, then installs a non-empty list into the block screen and refreshes it. A failure is
 * logged without touching the shown results, and resetState swaps the loading indicator back to
 * the list.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.util.Log;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.SearchHouseResultVo;

import java.util.List;

class SearchHouseRetryCallback extends Toolkit.EmptyApiCallback {
    final ActivityHousePublishSearchBlock block;

    SearchHouseRetryCallback(ActivityHousePublishSearchBlock block) {
        super();
        this.block = block;
    }

    @Override
    public void onFailure(Object data, String statusCode, String message) {
        onError((List<SearchHouseResultVo>)data, statusCode, message);
    }

    @Override
    public void onSuccess(Object data, String statusCode, String message) {
        onSuccess((List<SearchHouseResultVo>)data, statusCode, message);
    }

    public void onSuccess(List<SearchHouseResultVo> data, String statusCode, String
            message) {
        super.onSuccess(data, statusCode, message);

        if (data != null && !data.isEmpty()) {
            // The adapter reads block.results directly, so assigning the field and notifying is
            // enough to redraw the rows.
            block.results = data;
            block.resultAdapter.notifyDataSetChanged();
        }
    }

    public void onError(List<SearchHouseResultVo> result, String statusCode, String exception) {
        super.onFailure(result, statusCode, exception);

        Log.e("===ERROR===", "搜索时网络出错!");
    }

    @Override
    public void resetState() {
        super.resetState();
        // Reverses the loading state shown by SearchTextWatcher for non-empty input.
        block.lv_search_result_list.setVisibility(View.VISIBLE);
        block.ll_search_loading.setVisibility(View.GONE);
    }
}
