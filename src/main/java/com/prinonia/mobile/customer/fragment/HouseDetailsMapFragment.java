/*
 * Shows a house on a Baidu map and searches for nearby places in the category picked from seven
 * tabs. onCreate reads the house name and coordinates from the arguments. initViews configures the
 * map, centres it on the house, adds the house marker and creates the PoiSearch with a
 * PoiResultListener. A tab click clears the map, selects that tab, re-centres and starts a nearby
 * keyword search; PoiResultListener then draws the results and re-adds the house marker, and
 * MarkerClickListener re-centres on tapped markers. The listeners read the package-visible fields
 * bdMap, poiSearch, itemOverlay and msu directly.
 */
package com.prinonia.mobile.customer.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.view.MyOverlay;
import com.prinonia.mobile.library.fragment.support.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class HouseDetailsMapFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvTab0;
    private TextView tvTab1;
    private TextView tvTab2;
    private TextView tvTab3;
    private TextView tvTab4;
    private TextView tvTab5;
    private TextView tvTab6;
    /**
     * Its lifecycle is forwarded from onPause, onResume and onDestroy.
     */
    private MapView mMapView = null;
    BaiduMap bdMap;
    MyOverlay itemOverlay;
    PoiSearch poiSearch;
    /**
     * Stays empty unless the arguments contain EXTRA_HOUSE_NAME.
     */
    private String houseName = "";
    private String lat;
    private String lng;
    private MapStatusUpdateFactory msuFactory;
    @SuppressWarnings("UnusedDeclaration")
    public static final String EXTRA_HOUSE_NAME = "houseName";
    public static final String EXTRA_HOUSE_LAT = "lat";
    public static final String EXTRA_HOUSE_LNG = "lng";
    /**
     * Filled by initEvents; a tab's array index equals its tag and its index in tabsStr.
     */
    private TextView[] tvTabs;
    MapStatusUpdate msu;
    private LatLng center;
    /**
     * Search keywords, one per tab in tv_type0 to tv_type6 order.
     */
    private String[] tabsStr = {"公交站","地铁站","学校","餐饮","医院","ATM","购物"};
    private int[] range = {1500,1500,2000,2000,3000,2000,2000};
    private int[] iconsRes = {R.drawable.dingwei_gongjiao,R.drawable.dingwei_ditie,R.drawable.dingwei_xuexiao,
            R.drawable.dingwei_chanying,R.drawable.dingwei_yiyuan,R.drawable.dingwei_yinghang,R.drawable.dingwei_gouwu};
    private int tabsIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey(EXTRA_HOUSE_NAME)) {
                houseName = (String) getArgument(EXTRA_HOUSE_NAME);
            }
            // Whenever arguments exist, both coordinates must be present as numeric strings;
            // parseDouble throws on null or non-numeric text. Without arguments, center stays
            // null.
            lat = (String) getArgument(EXTRA_HOUSE_LAT);
            lng = (String) getArgument(EXTRA_HOUSE_LNG);
            center = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.house_detail_map;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Clearing removes every overlay, including the house marker, which PoiResultListener adds
        // back once results arrive.
        bdMap.clear();
        mMapView.refreshDrawableState();
        tabsIndex = (Integer) v.getTag();
        String keyStr = null;
        v.setSelected(true);
        // Picks the keyword for the clicked tab and deselects all the others; for example, tag 2
        // selects the school keyword and deselects tabs 0, 1 and 3 to 6.
        for(int i = 0;i < tabsStr.length;i++){
            if(tabsIndex == i){
                keyStr = tabsStr[i];
                int cal = range[i];
                continue;
            }
            tvTabs[i].setSelected(false);
        }
        // initEvents only assigns tags 0 to 6, and tabsStr has seven entries, so every tab click
        // sets a keyword.
        if(keyStr != null){
            msu = MapStatusUpdateFactory.newLatLng(center);
            bdMap.animateMapStatus(msu);
            PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
            poiNearbySearchOption.location(center);
            poiNearbySearchOption.keyword(keyStr);
            // Every tab uses a fixed radius of 1000 and asks for the first page of up to 100
            // results.
            poiNearbySearchOption.radius(1000);
            poiNearbySearchOption.pageNum(0);
            poiNearbySearchOption.pageCapacity(100);
            // The search is asynchronous; results arrive in PoiResultListener.onGetPoiResult.
            poiSearch.searchNearby(poiNearbySearchOption);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        tvTab0 = (TextView) findViewById(R.id.tv_type0);
        tvTab1 = (TextView) findViewById(R.id.tv_type1);
        tvTab2 = (TextView) findViewById(R.id.tv_type2);
        tvTab3 = (TextView) findViewById(R.id.tv_type3);
        tvTab4 = (TextView) findViewById(R.id.tv_type4);
        tvTab5 = (TextView) findViewById(R.id.tv_type5);
        tvTab6 = (TextView) findViewById(R.id.tv_type6);
        mMapView = (MapView) findViewById(R.id.bmapView);
        bdMap = mMapView.getMap();
        // Must run after all seven views are found, because initEvents builds the tab array from
        // them.
        initEvents();
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        // Limits zoom to levels 9 through 19.
        bdMap.setMaxAndMinZoomLevel(19,9);
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        bdMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        bdMap.getUiSettings().setRotateGesturesEnabled(false);
        bdMap.getUiSettings().setCompassEnabled(false);
        bdMap.setMyLocationEnabled(true);
        // Zooms to level 16 and then centres on the house coordinates parsed in onCreate.
        msu = MapStatusUpdateFactory.zoomTo(16f);
        bdMap.animateMapStatus(msu);
        msu = MapStatusUpdateFactory.newLatLng(center);
        bdMap.animateMapStatus(msu);
        Marker mMarker = (Marker) bdMap.addOverlay(getHouseItem());
        bdMap.setOnMarkerClickListener(new MarkerClickListener(this));
        bdMap.setOnMapClickListener(new MapClickListener(this));
        // Created here and released in onDestroy.
        poiSearch = PoiSearch.newInstance();
        PoiResultListener listener = new PoiResultListener(this);
        poiSearch.setOnGetPoiSearchResultListener(listener);
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        poiSearch.destroy();
        super.onDestroy();
    }

    private void initEvents() {
        tvTabs = new TextView[] { tvTab0, tvTab1, tvTab2, tvTab3,
                tvTab4,tvTab5,tvTab6};

        for (int i = 0; i < tvTabs.length; i++) {
            tvTabs[i].setOnClickListener(this);
            tvTabs[i].setTag(i);
        }
    }

    /**
     * Builds new marker options at the house position on each call, both for initial setup and for
     * re-adding the marker after a search.
     */
    final OverlayOptions getHouseItem(){
        BitmapDescriptor iconHouse = BitmapDescriptorFactory.fromResource(R.drawable.dingwei);
        return new MarkerOptions()
                .position(center).icon(iconHouse);
    }


}
