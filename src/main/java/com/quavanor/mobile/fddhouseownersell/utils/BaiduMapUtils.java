/*
 * Static helpers that move or zoom one shared BaiduMap, which must be assigned to the static field
 * before any call. Each helper catches every exception and reports it through Logger instead of
 * throwing.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

public class BaiduMapUtils {
	/**
	 * Shared map that every helper acts on; while it is null, a call throws inside its try and is
	 * only reported.
	 */
	public static BaiduMap baiduMap;

	public static void moveToZoomed(LatLng latlng, float zoom) {
		try {
			MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(latlng,
					zoom);
			// Animates the change, while setZoom applies its zoom at once.
			baiduMap.animateMapStatus(status);
		} catch (Exception e) {
			Logger.reportException(e, false);
		}
	}

	public static void moveTo(LatLng latlng) {
		try {
			MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(latlng);
			baiduMap.animateMapStatus(status);
		} catch (Exception e) {
			Logger.reportException(e, false);
		}
	}

	public static void setZoom(float zoom) {
		try {
			MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(zoom);
			baiduMap.setMapStatus(status);
		} catch (Exception e) {
			Logger.reportException(e, false);
		}
	}

	public static void centerAboveMarker(Marker marker, DisplayMetrics dm,
			Context context) {
		try {
			Point relativePos = baiduMap.getProjection().toScreenLocation(
					marker.getPosition());
			// Recenters only when the marker sits below the top 30% of the screen; on a
			// 1920-pixel-tall screen a marker at y=800 (over 576) recenters on the point at
			// y=800+480=1280, so the map scrolls and the marker ends up higher.
			if (relativePos.y > dm.heightPixels * 0.3) {
				relativePos = new Point(relativePos.x, relativePos.y
						+ dm.heightPixels / 4);
				moveTo(baiduMap.getProjection().fromScreenLocation(relativePos));
			}
		} catch (Exception e) {
			Logger.reportException(e, false);
		}
	}
}
