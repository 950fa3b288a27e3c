/*
 * A Baidu map POI overlay that, when a marker is tapped, finds that POI in the current search
 * result and starts a detail search for its uid through the given PoiSearch.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

public class LoadingDialog extends PoiOverlay {

	private PoiSearch poiSearch;

	public LoadingDialog(BaiduMap baiduMap, PoiSearch poiSearch) {
		super(baiduMap);
		this.poiSearch = poiSearch;
	}

	@Override
	public boolean onPoiClick(int index) {
		super.onPoiClick(index);
		// The index comes from the overlay and is used directly against the current result's POI
		// list.
		PoiInfo poiInfo = getPoiResult().getAllPoi().get(index);
		poiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(poiInfo.uid));

		// Returning true reports the tap as handled.
		return true;
	}

}
