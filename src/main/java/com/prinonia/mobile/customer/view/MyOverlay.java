/*
 * Map overlay of POI search results. When a marker is tapped, it runs the default handling and
 * then starts a detail search for that POI by its uid. The detail result arrives through the
 * listener set on the PoiSearch, and returning true marks the tap as handled.
 */
package com.prinonia.mobile.customer.view;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

/**
 * 周边检索结果的覆盖物：点击某个点时检索它的详情，结果由 PoiSearch 的监听回调
 */
public class MyOverlay extends PoiOverlay {

    private PoiSearch mPoiSearch;

    public MyOverlay(BaiduMap baiduMap, PoiSearch poiSearch) {
        super(baiduMap);
        mPoiSearch = poiSearch;
    }

    @Override
    public boolean onPoiClick(int index) {
        super.onPoiClick(index);
        PoiInfo poi = getPoiResult().getAllPoi().get(index);
        mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(poi.uid));
        return true;
    }
}
