/*
 * Base map fragment built on a Baidu MapView. bindViews, called by the base class on first view
 * creation, takes the map, shares it with BaiduMapUtils, limits zoom to 9 to 20, turns off
 * rotation and the compass, registers this fragment as listener and starts at zoom 13. Each
 * finished pan or zoom records the zoom, the centre and the visible corner coordinates.
 * startLocation hands results to MapLocationCallback, which stores the position and calls
 * moveToLocation. The MapView lifecycle is forwarded from the fragment's pause, resume and
 * destroy.
 */
package com.quavanor.mobile.fddhouseownersell.fragment.support;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.BaiduMapUtils;
import com.quavanor.mobile.fddhouseownersell.utils.LocationHelper;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class Base_Map_Fragment extends BaseFragment2 implements View.OnClickListener, BaiduMap.OnMapClickListener,
    BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

  public BDLocation location;
  public LatLng centerLatLng;
  public LatLng currentLatLng;
  public LocationHelper locationHelper;
  public float zoomLevel = 0;
  public boolean zoomedIn = false;
  public boolean resetZoom = false;
  public BaiduMap baiduMap;
  public LatLng topLeft;
  public LatLng bottomRight;

  @Bind(R.id.bmapView)
  public MapView mMapView;

  public Marker centerMarker;

  private MapStatusUpdate statusUpdate;
  private MapStatusUpdateFactory statusUpdateFactory;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void bindViews() {
    super.bindViews();
    baiduMap = mMapView.getMap();
    // BaiduMapUtils works on this static map, so moveToZoomed moves this fragment's map; a map
    // fragment created later replaces it.
    BaiduMapUtils.baiduMap = baiduMap;
    mMapView.showZoomControls(false);
    mMapView.showScaleControl(false);
    baiduMap.setMaxAndMinZoomLevel(20, 9);
    mMapView.showScaleControl(false);
    mMapView.showZoomControls(false);
    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    baiduMap.getUiSettings().setRotateGesturesEnabled(false);
    baiduMap.getUiSettings().setCompassEnabled(false);
    baiduMap.setMyLocationEnabled(true);
    baiduMap.setOnMapStatusChangeListener(this);
    // Starts at zoom 13, the same level moveToLocation uses when resetZoom is set.
    statusUpdate = statusUpdateFactory.zoomTo(13f);
    baiduMap.animateMapStatus(statusUpdate);
    baiduMap.setOnMarkerClickListener(this);
    baiduMap.setOnMapClickListener(this);
  }

  @Override
  public void onViewReady() {
    super.onViewReady();
  }

  @Override
  public void onMapLoaded() {
  }

  public LatLng toLatLng(Point point) {
    return baiduMap.getProjection().fromScreenLocation(point);
  }

  @Override
  public void onMapStatusChangeFinish(MapStatus mapStatus) {
    try {
      zoomLevel = mapStatus.zoom;
      currentLatLng = mapStatus.target;
      // Projecting the view's corner pixels gives topLeft and bottomRight as the visible bounds.
      final Point topLeftPoint = new Point(mMapView.getLeft(), mMapView.getTop());
      topLeft = toLatLng(topLeftPoint);
      final Point bottomRightPoint = new Point(mMapView.getRight(), mMapView.getBottom());
      bottomRight = toLatLng(bottomRightPoint);
    } catch (Exception e) {
      // Errors are reported as non-fatal, and any fields not yet assigned keep their earlier
      // values.
      Logger.reportException(e, false);
    }
  }

  @Override
  public void onMapStatusChangeStart(MapStatus mapStatus) {
  }

  @Override
  public void onMapStatusChange(MapStatus mapStatus) {
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    return false;
  }

  @Override
  public void onPause() {
    // mMapView is null after ButterKnife.unbind in onDestroyView, so lifecycle calls reach the map
    // only while it is bound.
    if (mMapView != null) {
      mMapView.onPause();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    if (mMapView != null) {
      mMapView.onResume();
    }
    super.onResume();
  }

  @Override
  public void onDestroy() {
    if (mMapView != null) {
      mMapView.onDestroy();
    }
    super.onDestroy();
  }

  @Override
  public void onClick(View view) {
    NBSEventTrace.onClickEvent(view);
  }

  @Override
  public void onMapClick(LatLng latLng) {
  }

  @Override
  public boolean onMapPoiClick(MapPoi mapPoi) {
    return false;
  }

  @Override
  public int getLayoutId() {
    return R.layout.common_map_fragment;
  }

  /**
   * Requires location to be set already; a null location throws a NullPointerException.
   */
  public void updateCurrentLatLng() {
    double lat = location.getLatitude();
    double lng = location.getLongitude();
    currentLatLng = new LatLng(lat, lng);
  }

  public void startLocation() {
    showToast("正在定位...");
    locationHelper = new LocationHelper(getActivity());
    locationHelper.setCallback(new MapLocationCallback(this));
    locationHelper.startLocate();
  }

  /**
   * resetZoom is used once. If true, the map moves to zoom 13 and the flag is cleared; otherwise
   * it zooms in to 17.5 and zoomedIn is set. On NumberFormatException, true for showLocationMsg
   * starts locating again, and false shows a toast.
   */
  public void moveToLocation(boolean showLocationMsg) {
    try {
      if (resetZoom) {
        BaiduMapUtils.moveToZoomed(currentLatLng, 13);
        resetZoom = false;
      } else {
        BaiduMapUtils.moveToZoomed(currentLatLng, 17.5f);
        zoomedIn = true;
      }
    } catch (NumberFormatException e) {
      if (showLocationMsg) {
        startLocation();
      } else {
        showToast("无法定位");
      }
    }
  }

  /**
   * Removes the previous marker first so at most one centre marker stays; with a null centerLatLng
   * nothing changes.
   */
  public void showCenterMarker() {
    if (centerLatLng != null) {
      if (centerMarker != null) {
        centerMarker.remove();
      }
      BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.iv_center_icon);
      MarkerOptions option = new MarkerOptions()
          .position(centerLatLng)
          .icon(bitmapDescriptor);

      if (baiduMap != null) {
        centerMarker = (Marker) baiduMap.addOverlay(option);
      }
    }
  }
}
