/*
 * Runs when the map filter dialog is confirmed. It drops the cached markers and the map overlays
 * and clears the label, then makes sure the map bounds are known. Finally it calls ensureNetwork,
 * sets resetMarkers and shows the dialog's new filter label.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.graphics.Point;

import com.quavanor.mobile.fddhouseownersell.dialog.MapFillterDialog;

class MapFilterResetListener implements MapFillterDialog.FilterConfirmListener {
	
	final MapMainFragment fragment;
	
	MapFilterResetListener(MapMainFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		fragment.cachedMarkers.clear();
		fragment.baiduMap.clear();
		fragment.label = "";
		// Bounds are derived only when neither corner is known yet, by projecting the map view's
		// top-left and bottom-right corners to map coordinates; bounds that are already known are
		// kept.
		if (fragment.topLeft == null && fragment.bottomRight == null) {
			Point topLeftScreenLocation = new Point(fragment.mMapView.getLeft(), fragment.mMapView.getTop());
			fragment.topLeft = fragment.baiduMap.getProjection().fromScreenLocation(topLeftScreenLocation);
			Point bottomRightScreenLocation = new Point(fragment.mMapView.getRight(), fragment.mMapView.getBottom());
			fragment.bottomRight = fragment.baiduMap.getProjection().fromScreenLocation(bottomRightScreenLocation);
		}
		fragment.ensureNetwork();
		fragment.resetMarkers = true;
		fragment.tv_house_choose.setText(fragment.filterDialog.getFilterLabel());
	}
	
}
