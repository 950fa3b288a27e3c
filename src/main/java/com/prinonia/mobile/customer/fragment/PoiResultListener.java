/*
 * Handles results of the nearby searches started by tab clicks in HouseDetailsMapFragment. It
 * draws found places through a new MyOverlay, restores the house marker and zooms to fit them;
 * place-detail results are shown as a toast.
 */
package com.prinonia.mobile.customer.fragment;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.prinonia.mobile.customer.view.MyOverlay;

class PoiResultListener implements OnGetPoiSearchResultListener {
    final HouseDetailsMapFragment fragment;

    PoiResultListener(HouseDetailsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        //获取POI检索结果
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            fragment.showToast("未找到结果");
            return;
        }
        // Uses the total POI count; a count of zero draws nothing.
        int totalPage = result.getTotalPoiNum();

        if(totalPage > 0){
            // Replaces the fragment's overlay reference so that MarkerClickListener forwards taps
            // to the latest results.
            fragment.itemOverlay = new MyOverlay(fragment.bdMap,fragment.poiSearch);
            fragment.itemOverlay.setData(result);
            fragment.itemOverlay.addToMap();
            // Adds back the house marker that bdMap.clear removed in onClick.
            fragment.bdMap.addOverlay(fragment.getHouseItem());
            fragment.itemOverlay.zoomToSpan();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        //获取Place详情页检索结果
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            fragment.showToast("抱歉，未找到结果");
        } else {
            fragment.showToast(result.getName());
        }
    }
}
