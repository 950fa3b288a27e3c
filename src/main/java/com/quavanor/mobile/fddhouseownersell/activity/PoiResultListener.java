/*
 * Draws Baidu map POI search results for HouseLocationMapActivity. For a list result it clears the
 * map, adds back the activity's own marker, then adds one numbered marker per POI, each made by
 * rendering a TextView into a bitmap. A null or not-found result only shows a toast. A detail
 * result adds the activity's marker again and shows a toast with either the POI name or a
 * not-found message.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.quavanor.mobile.fddhouseownersell.R;

import java.util.List;

class PoiResultListener implements OnGetPoiSearchResultListener {
	final HouseLocationMapActivity activity;

	PoiResultListener(HouseLocationMapActivity houseLocationMapActivity) {
		this.activity = houseLocationMapActivity;
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// Other error codes are not handled here; they go on to the POI count check.
		if (result == null
		|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(activity, "未找到结果", Toast.LENGTH_LONG)
					.show();
			return;
		}
		if (result.getTotalPoiNum() > 0) {
			// clear() also removes the activity's own marker, so it is added back before the POI
			// markers.
			activity.baiduMap.clear();
			activity.baiduMap.addOverlay(activity.buildMarkerOptions());
			List<PoiInfo> pois = result.getAllPoi();
			for (int i=0;i<pois.size();i++) {
				TextView tv = new TextView(activity);
				tv.setBackgroundResource(R.drawable.ic_details_location_poi);
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				tv.setTextColor(activity.getResources().getColor(R.color.text_06));
				tv.setPadding(0, 0, 0, 10);
				// Labels start at 1, so the first POI in getAllPoi is shown as 1.
				tv.setText((i + 1) + "");
				BitmapDescriptor marker = BitmapDescriptorFactory
						.fromView(tv);
				MarkerOptions ooA = new MarkerOptions()
						.position(pois.get(i).location).icon(marker);
				activity.baiduMap.addOverlay(ooA);
			}
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		activity.baiduMap.addOverlay(activity.buildMarkerOptions());
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_LONG)
					.show();
		} else {
			Toast.makeText(activity, result.getName(), Toast.LENGTH_LONG)
					.show();
		}
	}

}
