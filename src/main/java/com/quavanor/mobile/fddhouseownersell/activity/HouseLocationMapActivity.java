/*
 * Shows one house's position on a Baidu map and lets the user search for nearby places by
 * category. bindViews reads the house name and coordinates from the launching Intent.
 * onPlayComplete then configures the map, centres it on that point with a marker, and creates the
 * PoiSearch client with its result listener. Each of the seven category tabs carries its index as
 * a tag, and onClick uses that index to choose a keyword and start a nearby search around the
 * house. The lifecycle methods forward to mapView and poiSearch, so they assume bindViews has
 * already run.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.graphics.Bitmap;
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
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.widget.LoadingDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 房源位置地图界面
 */
public class HouseLocationMapActivity extends TitleBarActivity implements View.OnClickListener {

    /**
     * Intent extra keys; lat and lng travel as text and are parsed into doubles in bindViews.
     */
    public static final String KEY_HOUSE_NAME = "house_name";
    public static final String KEY_LAT = "lat";
    public static final String KEY_LNG = "lng";
    private String latText;
    private String lngText;

    private MapView mapView = null;
    BaiduMap baiduMap;
    MapStatusUpdate statusUpdate;
    private MapStatusUpdateFactory statusUpdateFactory;

    private LatLng targetLocation;
    private String houseName = "";
    private PoiSearch poiSearch;

    /**
     * Paired by index with poiRadii and with the tab order in initTypeTabs, so all three must keep
     * the same length of seven.
     */
    private String[] poiKeywords = {"公交站", "地铁站", "学校", "餐饮", "医院", "ATM", "购物"};
    private TextView[] typeTabs;
    private int[] poiRadii = {1500, 1500, 2000, 2000, 3000, 2000, 2000};
    /**
     * Tag of the tab clicked last; onClick sets it before picking the keyword.
     */
    private int selectedIndex = 0;

    private TextView typeLabel0;

    private TextView typeLabel1;

    private TextView typeLabel2;

    private TextView typeLabel3;

    private TextView typeLabel4;

    private TextView typeLabel5;

    private TextView typeLabel6;

    LoadingDialog loadingDialog5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_location_map;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        houseName = getIntent().getStringExtra(KEY_HOUSE_NAME);
        latText = getIntent().getStringExtra(KEY_LAT);
        lngText = getIntent().getStringExtra(KEY_LNG);
        // A missing extra makes parseDouble throw NullPointerException, and non-numeric text makes
        // it throw NumberFormatException, so the screen cannot open without both coordinates.
        targetLocation = new LatLng(Double.parseDouble(latText), Double.parseDouble(lngText));
        // Must follow the assignment of targetLocation, because the map is centred and the marker
        // placed on it.
        onPlayComplete();
    }

    public void onPlayComplete() {
        setTitle(houseName);
        typeLabel0 = (TextView) findViewById(R.id.tv_type0);
        typeLabel1 = (TextView) findViewById(R.id.tv_type1);
        typeLabel2 = (TextView) findViewById(R.id.tv_type2);
        typeLabel3 = (TextView) findViewById(R.id.tv_type3);
        typeLabel4 = (TextView) findViewById(R.id.tv_type4);
        typeLabel5 = (TextView) findViewById(R.id.tv_type5);
        typeLabel6 = (TextView) findViewById(R.id.tv_type6);
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        // Runs after the label lookups above because it copies those fields into typeTabs.
        initTypeTabs();
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        // Zoom is bounded between 9 and 19, so the zoom level of 16 set below falls inside that
        // range.
        baiduMap.setMaxAndMinZoomLevel(19, 9);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        baiduMap.getUiSettings().setCompassEnabled(false);
        baiduMap.setMyLocationEnabled(true);
        // Zoom and centre are applied as two separate animations: first zoom to 16, then move to
        // the house.
        statusUpdate = MapStatusUpdateFactory.zoomTo(16f);
        baiduMap.animateMapStatus(statusUpdate);
        statusUpdate = MapStatusUpdateFactory.newLatLng(targetLocation);
        baiduMap.animateMapStatus(statusUpdate);
        Marker marker = (Marker) baiduMap.addOverlay(buildMarkerOptions());
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        baiduMap.setOnMapClickListener(new MapClickListener(this));
        // The search client is created only here, so onClick and onDestroy depend on bindViews
        // having run.
        poiSearch = PoiSearch.newInstance();
        PoiResultListener poiListener = new PoiResultListener(this);
        poiSearch.setOnGetPoiSearchResultListener(poiListener);
    }

    private void initTypeTabs() {
        // Array position becomes the tag; for example, typeLabel2 gets tag 2, which selects the
        // keyword 学校.
        typeTabs = new TextView[]{typeLabel0, typeLabel1, typeLabel2, typeLabel3, typeLabel4, typeLabel5, typeLabel6};
        for (int i = 0; i < typeTabs.length; i++) {
            typeTabs[i].setOnClickListener(this);
            typeTabs[i].setTag(i);
        }
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        poiSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Clearing removes every overlay, including the house marker, before new results are
        // drawn.
        baiduMap.clear();
        mapView.refreshDrawableState();
        // The tag was stored as a boxed Integer in initTypeTabs, so the cast relies on only tabs
        // using this listener.
        selectedIndex = (Integer) v.getTag();
        String keyword = null;
        int radius = 0;
        v.setSelected(true);
        // Selects the keyword for the clicked index and deselects every other tab; for example,
        // tag 3 picks 餐饮 and clears tabs 0–2 and 4–6.
        for (int i = 0; i < poiKeywords.length; i++) {
            if (selectedIndex == i) {
                keyword = poiKeywords[i];
                radius = poiRadii[i];
            } else {
                typeTabs[i].setSelected(false);
            }
        }
        // keyword stays null only when the tag falls outside the keyword array.
        if (keyword != null) {
            statusUpdate = MapStatusUpdateFactory.newLatLng(targetLocation);
            baiduMap.animateMapStatus(statusUpdate);
            PoiNearbySearchOption searchOption = new PoiNearbySearchOption();
            searchOption.location(targetLocation);
            searchOption.keyword(keyword);
            searchOption.radius(1000);
            // Requests the first page, with up to 100 results on it.
            searchOption.pageNum(0);
            searchOption.pageCapacity(100);
            poiSearch.searchNearby(searchOption);
        }

    }

    final OverlayOptions buildMarkerOptions() {
        BitmapDescriptor markerBitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_details_location);
        return new MarkerOptions().position(targetLocation).icon(markerBitmap);
    }

    /**
     * Measures the view with no size limits, lays it out at that measured size, and copies its
     * drawing cache into a new Bitmap.
     */
    private Bitmap getViewBitmap(View w) {
        w.setDrawingCacheEnabled(true);
        w.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        w.layout(0, 0, w.getMeasuredWidth(), w.getMeasuredHeight());
        w.buildDrawingCache();
        return Bitmap.createBitmap(w.getDrawingCache());
    }

}
