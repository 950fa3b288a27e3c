/*
 * Drives a Baidu map screen that shows aggregated house markers at four zoom-dependent levels,
 * plus a detail panel for a chosen marker. Each finished pan or zoom maps the zoom to a level and
 * clears the overlay when the level changes. It then either requests fresh data through
 * ensureNetwork or redraws levels 2 and 3 from cachedMarkers, filtered to the visible bounds.
 * Responses reach onSuccess and pass through handleMapData into showMarkers, which records each
 * drawn marker's id in markerVos so duplicates are skipped. Marker clicks either zoom to a finer
 * level or open the HouseListFloatFragment panel; houseType, set by the filter buttons or the
 * city's support type, goes with every request and decides which layouts are drawn.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.BuyerMainActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.dialog.MapFillterDialog;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.fragment.support.Base_Map_Fragment;
import com.quavanor.mobile.fddhouseownersell.utils.AnalyticsUtils;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.BaiduMapUtils;
import com.quavanor.mobile.fddhouseownersell.utils.LocationHelper;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;
import com.quavanor.mobile.fddhouseownersell.vo.MapDataVo;
import com.quavanor.mobile.fddhouseownersell.vo.MapFilterVo;
import com.quavanor.mobile.fddhouseownersell.vo.MarkerVo;
import com.quavanor.mobile.fddhouseownersell.vo.SearchHouseResultVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapMainFragment extends Base_Map_Fragment implements ApiCallback {
    private PopupWindow popupWindow;
    /**
     * Static, so it is shared by every instance and refilled on each onCreate; the
     * centerAboveMarker calls read it to place a tapped marker on screen.
     */
    static DisplayMetrics screenMetrics = null;

    /**
     * Community-level marker currently drawn with the highlighted pop_cell icon; it is reset
     * whenever the zoom settles on levels 1 to 3, and by clearSelection.
     */
    Marker selectedMarker;

    @Bind(R.id.iv_location)
    ImageView iv_location;

    @Bind(R.id.ll_choose)
    LinearLayout ll_choose;

    @Bind(R.id.fr_filter_house)
    FrameLayout frFilterHouse;

    @Bind(R.id.tv_filter_all)
    TextView tvFilterAll;

    @Bind(R.id.tv_filter_second)
    TextView tvFilterSecond;

    @Bind(R.id.tv_filter_new)
    TextView tvFilterNew;

    /**
     * Detail panel attached in initData; clearSelection and isNetworkRequired dereference it, so
     * it must exist before map events or network checks reach them.
     */
    HouseListFloatFragment houseTypeController;

    @Bind(R.id.ll_filter_type)
    LinearLayout llFilterType;

    /**
     * Ids of markers already on the map, used by showMarkers to skip duplicates; it is replaced
     * with an empty map whenever the overlay is cleared, so the next showMarkers call redraws
     * everything.
     */
    private Map<Integer, Object> markerVos;
    OverlayOptions markerOptions = null;
    BitmapDescriptor markerIcon;
    LayoutInflater inflater = null;
    /**
     * Last aggregation list accepted by handleMapData; mergeSelection reads selection flags from
     * it.
     */
    List<MarkerVo> currentMarkerVos = new ArrayList<MarkerVo>();
    /**
     * Overlays added by showMarkers; handleMapData searches them for the marker of a pending
     * search result.
     */
    List<Marker> markerOverlays = new ArrayList<Marker>();
    float screenWidth;
    View markerView;

    /**
     * Lower zoom bounds of levels 2, 3 and 4 in onMapStatusChangeFinish; any zoom below
     * zoomCityMin is level 1.
     */
    float zoomCityMin = 11f;
    float zoomRegionMin = 14.9f;
    float zoomBlockMin = 16.5f;

    /**
     * Zoom targets used when a marker is tapped; each lies inside the next finer level's range,
     * for example zoomCity 12.5 falls in [11, 14.9) and so lands on level 2.
     */
    float zoomCity = 12.5f;
    float zoomRegion = 15.5f;
    float zoomBlock = 17.5f;

    /**
     * Current aggregation level, 1 to 4, sent with every map request and used as the cache key;
     * starts at 2.
     */
    int zoomLevel2 = 2;

    boolean levelChanged = false;

    /**
     * Set by selectHouse and cleared by clearSelection.
     */
    boolean selectionPending = false;

    int totalHouseCount = 0;
    int visibleMarkerCount = 0;

    /**
     * When true, the next marker handled by showMarkers starts a fresh id map and overlay list;
     * the flag is reset at that moment.
     */
    boolean resetMarkers = false;
    String label = "";
    String locatedCityName;
    /**
     * Set by resetWithSupportType so the next onMapStatusChangeFinish clears the map and
     * cachedMarkers even when the level is unchanged.
     */
    boolean needsRefresh = false;
    /**
     * Type sent with map requests: 1 from tv_filter_new, 2 from tv_filter_second, 3 from
     * tv_filter_all. Type 1 always fetches from the network and reports a marker count instead of
     * a summed house count.
     */
    int houseType = 3;

    @Bind(R.id.tv_all_house)
    TextView tv_all_house;

    @Bind(R.id.tv_house_choose)
    TextView tv_house_choose;


    /**
     * Set in onActivityResult and consumed by handleMapData once a marker with the same id is
     * drawn; it stays set until then.
     */
    SearchHouseResultVo searchResult;

    /**
     * Source 1 marker last tapped; clearSelection recenters the map on it.
     */
    Marker clickedMarker;

    /**
     * Aggregations for levels 2 and 3, keyed by the level as a string such as "3"; cleared on a
     * type change or a refresh.
     */
    HashMap<String, List<MarkerVo>> cachedMarkers;

    MapFillterDialog filterDialog;

    /**
     * True only after the location button is tapped, which makes startLocation show a toast;
     * showLocationDialog clears it.
     */
    boolean locating = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(getActivity());
        screenWidth = AppUtils.getDisplayMetrics2(getActivity()).widthPixels;
        // Refilled on every creation; because the field is static, an older instance sees the new
        // values too.
        screenMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(screenMetrics);
        cachedMarkers = new HashMap<String, List<MarkerVo>>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_map_fragment;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Each of these views sends its clicks to onClick, which dispatches on the view id.
        tv_all_house.setOnClickListener(this);
        iv_location.setOnClickListener(this);
        ll_choose.setOnClickListener(this);
        frFilterHouse.setOnClickListener(this);
        tvFilterAll.setOnClickListener(this);
        tvFilterNew.setOnClickListener(this);
        tvFilterSecond.setOnClickListener(this);
        mMapView.setOnTouchListener(new MapTouchListener(this));
    }

    Dialog dialog;

    /**
     * Asks whether to switch to the located city. Clearing locating first means a new
     * startLocation no longer shows the "locating" toast.
     */
    void showLocationDialog(String cityName) {
        locating = false;
        dialog = new Dialog(getActivity(), R.style.BaseDialog);
        dialog.setCancelable(true);
        View v = inflater.inflate(R.layout.dialog_alert, null);
        ((TextView) v.findViewById(R.id.tv_content)).setText("当前定位城市是"
                + cityName);
        ((Button) v.findViewById(R.id.btn_sure)).setText("切换到" + cityName);

        dialog.setContentView(v);

        ((Button) v.findViewById(R.id.btn_cancel)).setOnClickListener(new PopupDismissListener(this));
        ((Button) v.findViewById(R.id.btn_sure)).setOnClickListener(new MapCityClickListener(this, cityName));

        dialog.show();
    }

    @Override
    public void startLocation() {
        if (locating) {
            showToast("正在定位...");
        }
        // A new LocationHelper and callback are built on each call, overwriting the previous
        // locationHelper reference.
        locationHelper = new LocationHelper(getActivity());
        locationHelper.setCallback(new MapLocationCallback(this));
        locationHelper.startLocate();
    }


    @Override
    public void initData() {
        super.initData();

        // Must run before any map event or isNetworkRequired call, because clearSelection and
        // isNetworkRequired dereference houseTypeController.
        houseTypeController = new HouseListFloatFragment().attachTo(getActivity().getSupportFragmentManager(), R.id.fl_houseType);
        resetWithSupportType();

        startLocation();

        resetZoom = true;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        super.onMapStatusChangeStart(mapStatus);
        // Any pan or zoom that starts closes the detail panel and restores the selected marker's
        // normal icon.
        clearSelection();
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        super.onMapStatusChangeFinish(mapStatus);

        // A negative zoomLevel stops here and leaves the level, overlay and requests untouched.
        if (zoomLevel < 0)
            return;

        // Kept so a level change can be detected below.
        int lastLevel = zoomLevel2;

        // map the zoom to the aggregation level: 1 city, 2 region, 3 block, 4 community
        if(zoomLevel >= 0 && zoomLevel < zoomCityMin) {
            zoomLevel2 = 1;
            selectedMarker = null;
        }
        if (zoomLevel >= zoomCityMin && zoomLevel < zoomRegionMin) {
            zoomLevel2 = 2;

            selectedMarker = null;
        }

        // For example, zoom 15.0 is at least 14.9 and below 16.5, so the level becomes 3.
        if (zoomLevel >= zoomRegionMin && zoomLevel < zoomBlockMin) {
            zoomLevel2 = 3;

            selectedMarker = null;
        }

        // Level 4 keeps selectedMarker, so its highlight survives a redraw; showMarkers checks it
        // when drawing pop_cell markers.
        if (zoomLevel >= zoomBlockMin) {
            zoomLevel2 = 4;
        }

        levelChanged = lastLevel == zoomLevel2 ? false : true;

        // After a level change the old aggregation no longer fits, so the overlay is cleared and
        // markerVos is emptied, letting showMarkers draw the new level from scratch.
        if (levelChanged || needsRefresh) {
            baiduMap.clear();
            if (needsRefresh) {
                needsRefresh = false;
                // The refresh requested by resetWithSupportType also drops every cached level, so
                // older data is not redrawn from cache.
                cachedMarkers.clear();
            }
            markerVos = new ConcurrentHashMap<Integer, Object>();

            // The center marker is shown only at community level and removed at coarser levels.
            if (zoomLevel2 != 4) {
                zoomedIn = false;
                if (centerMarker != null)
                    centerMarker.remove();
            } else {
                zoomedIn = true;
                showCenterMarker();
            }

        }


        // Once loaded, only levels 2 and 3 with type 2 or 3 are served from cache; level 1, level
        // 4, new-house mode and an empty cache entry always query the server. For example, panning
        // at zoom 13 with type 3 after a first load redraws from cachedMarkers without a request.
        if (cachedMarkers.get(String.valueOf(zoomLevel2)) == null
                || houseType == 1 || zoomLevel2 == 1 || zoomLevel2 == 4) {
            ensureNetwork();
        } else {
            // filterVisibleMarkers only checks currentMarkerVos for null; the markers it returns
            // are copied from cachedMarkers.
            List<MarkerVo> list = filterVisibleMarkers(currentMarkerVos, mapStatus);
            showMarkers(list);
        }

    }

    /**
     * Returns a filtered copy of the cached list for the current level (level 3 when houseType is
     * 1) holding only entries inside mapStatus.bound, and updates totalHouseCount,
     * visibleMarkerCount and the tv_all_house label. A null list returns null and changes nothing.
     * The matching cache entry must exist, or get(...).size() throws.
     */
    private List<MarkerVo> filterVisibleMarkers(List<MarkerVo> list, MapStatus mapStatus) {

        if (list != null) {
            tv_all_house.setText("数据刷新在中。。");
            if (houseType != 1) {
                // Collections.copy needs a destination at least as long as the source, so the list
                // is first filled with nulls of the same size; the removals below then change only
                // this copy, not cachedMarkers.
                list = new ArrayList<MarkerVo>(Arrays.asList(new MarkerVo[cachedMarkers
                        .get(String.valueOf(zoomLevel2)).size()]));
                Collections.copy(list, cachedMarkers
                        .get(String.valueOf(zoomLevel2)));
            } else {
                list = new ArrayList<MarkerVo>(Arrays.asList(new MarkerVo[cachedMarkers
                        .get(String.valueOf(3)).size()]));
                Collections.copy(list, cachedMarkers
                        .get(String.valueOf(3)));
            }
            totalHouseCount = 0;
            visibleMarkerCount = 0;
            long l1 = System.currentTimeMillis();
            // keep only the markers inside the visible bounds
            for (int i = list.size(); i > 0; i--) {
                // Walking backwards means a removal never shifts an element still to be visited.
                // With three entries and only the last outside the bounds, index 2 is removed
                // first and indexes 1 and 0 are then counted.
                MarkerVo marker = list.get(i - 1);
                if (mapStatus.bound.contains(marker.getLatLng())) {
                    // totalHouseCount sums the per-marker counts while visibleMarkerCount counts
                    // markers; two visible markers with counts 5 and 7 give 12 and 2.
                    totalHouseCount += marker.getCount();
                    visibleMarkerCount++;
                } else {
                    list.remove(marker);
                }
            }


            // New-house mode reports the number of markers and other modes the summed count; a
            // zero shows a prompt instead of a number.
            if (houseType == 1) {
                if (visibleMarkerCount != 0)
                    tv_all_house.setText("当前可视范围内共找到" + visibleMarkerCount + "个楼盘");
                else
                    tv_all_house.setText("当前可视范围内无结果，点击看看！");
            } else {
                if (totalHouseCount != 0)
                    tv_all_house.setText("当前可视范围内共找到" + totalHouseCount + "套房源");
                else
                    tv_all_house.setText("当前可视范围内无结果，点击看看！");
            }
            long l2 = System.currentTimeMillis();
        }
        return list;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        super.onMapClick(latLng);
        // Tapping an empty spot on the map also closes the panel.
        clearSelection();
    }

    /**
     * Closes the detail panel and undoes the selection. A highlighted non-source-1 marker gets its
     * normal pop_cell icon back and the map recenters on it; the map also recenters on
     * clickedMarker. Returns at once if the panel is already hidden, leaving the selection fields
     * as they are.
     */
    public void clearSelection() {
        if (houseTypeController.isHidden())
            return;
        if (selectedMarker != null) {
            MarkerVo info = (MarkerVo) selectedMarker.getExtraInfo().get(
                    "info");
            // Source 1 markers never get the pop_cell highlight, so their icon is left alone.
            if (info.getSource() != 1) {
                BaiduMapUtils.moveTo(info.getLatLng());
                markerIcon = BitmapDescriptorFactory
                        .fromView(createMarkerView(false, info));

                if (selectedMarker != null)
                    selectedMarker
                            .setIcon(markerIcon);
            }
        }
        if (clickedMarker != null) {
            MarkerVo i2 = (MarkerVo) clickedMarker.getExtraInfo().get(
                    "info");
            BaiduMapUtils.moveTo(i2.getLatLng());
        }
        houseTypeController.hide();
        selectionPending = false;
        selectedMarker = null;
        clickedMarker = null;
    }

    /**
     * Adds one overlay for each MarkerVo whose id is not yet in markerVos, choosing a layout by
     * level and source. Calling it again with overlapping data adds only the new ids.
     */
    public void showMarkers(List<MarkerVo> vos) {
        if (vos != null) {
            for (MarkerVo vo : vos) {
                // A fresh id map and overlay list start when none exist, when the map holds no
                // ids, or when resetMarkers asks for it; since clearing the overlay elsewhere
                // empties markerVos, this path runs on the first marker after each clear.
                if (markerVos == null || markerVos.size() == 0 || resetMarkers) {
                    resetMarkers = false;
                    markerVos = new ConcurrentHashMap<Integer, Object>();
                    markerOverlays = new ArrayList<Marker>();
                    markerOverlays.clear();
                }
                if (!markerVos.containsKey(vo.getId())) {
                    // A failure while building one marker is logged and skips that marker; because
                    // its id was not recorded, a later call tries it again.
                    try {
                        switch (vo.getLevel()) {
                            // Level 1: source 1 uses the new-region layout, source 2 the region
                            // layout with its new-count view hidden, and other sources the full
                            // region layout; no price is shown at this level.
                            case 1:
                                switch (vo.getSource()) {
                                    case 1:
                                        markerView = inflater.inflate(
                                                R.layout.pop_direction_new_region, null);
                                        break;
                                    case 2:
                                        markerView = inflater.inflate(
                                                R.layout.pop_direction_region, null);
                                        markerView.findViewById(R.id.tv_new_region_count).setVisibility(View.GONE);
                                        break;
                                    default:
                                        markerView = inflater.inflate(
                                                R.layout.pop_direction_region, null);

                                        break;
                                }

                                ((TextView) markerView.findViewById(R.id.tv_region_count))
                                        .setText(String.valueOf(vo.getCount()));
                                ((TextView) markerView.findViewById(R.id.tv_region))
                                        .setText(vo.getName());
                                markerIcon = BitmapDescriptorFactory
                                        .fromView(markerView);
                                markerOptions = new MarkerOptions()
                                        .position(vo.getLatLng()).icon(markerIcon)
                                        .zIndex(5);
                                break;

                            case 2:
                                switch (vo.getSource()) {
                                    case 1:
                                        // A source 1 marker gets the priced new-house layout only
                                        // when it has a price and either the city supports type 1
                                        // or houseType is 1; otherwise the plain new-region layout
                                        // is used. This break leaves only the inner switch, so the
                                        // count and name below are still set.
                                        if (vo.getPrice() == null || (CustomerApplication.getInstance().getCity().getSupportType() != 1 && houseType != 1)) {
                                            markerView = inflater.inflate(
                                                    R.layout.pop_direction_new_region, null);
                                            break;
                                        }
                                        markerView = inflater.inflate(
                                                R.layout.pop_map_new_house, null);

                                        // Each badge is shown only when its flag equals 1 and
                                        // hidden for any other value.
                                        if (vo.getJuan() == 1) {
                                            markerView.findViewById(R.id.ic_new_juan).setVisibility(View.VISIBLE);
                                        } else {
                                            markerView.findViewById(R.id.ic_new_juan).setVisibility(View.GONE);
                                        }
                                        if (vo.getTuan() == 1) {
                                            markerView.findViewById(R.id.ic_new_tuan).setVisibility(View.VISIBLE);
                                        } else {
                                            markerView.findViewById(R.id.ic_new_tuan).setVisibility(View.GONE);
                                        }
                                        if (vo.getHongbao() == 1) {
                                            markerView.findViewById(R.id.ic_new_hongbao).setVisibility(View.VISIBLE);
                                        } else {
                                            markerView.findViewById(R.id.ic_new_hongbao).setVisibility(View.GONE);
                                        }
                                        if (vo.getYouhui() == 1) {
                                            markerView.findViewById(R.id.ic_new_hui).setVisibility(View.VISIBLE);
                                        } else {
                                            markerView.findViewById(R.id.ic_new_hui).setVisibility(View.GONE);
                                        }

                                        // A price of 0 shows a no-price label; any other price is
                                        // placed between a currency sign and a per-square-metre
                                        // unit, so 23000 becomes ￥23000元/㎡.
                                        if (vo.getPrice() == 0) {
                                            ((TextView) markerView.findViewById(R.id.tv_price))
                                                    .setText("暂无价格");
                                        } else
                                            ((TextView) markerView.findViewById(R.id.tv_price))
                                                    .setText("￥" + vo.getPrice() + "元/㎡");

                                        break;
                                    case 2:
                                        markerView = inflater.inflate(R.layout.pop_direction_region,
                                                null);

                                        markerView.findViewById(R.id.tv_new_region_count).setVisibility(View.GONE);
                                        break;
                                    default:
                                        markerView = inflater.inflate(R.layout.pop_direction_region,
                                                null);
                                        break;
                                }
                                ((TextView) markerView.findViewById(R.id.tv_region_count))
                                        .setText(String.valueOf(vo.getCount()));
                                ((TextView) markerView.findViewById(R.id.tv_region))
                                        .setText(vo.getName());
                                markerIcon = BitmapDescriptorFactory
                                        .fromView(markerView);
                                markerOptions = new MarkerOptions()
                                        .position(vo.getLatLng()).icon(markerIcon)
                                        .zIndex(5);
                                break;

                            // Level 3 uses the same layout rules as level 2, with the price set
                            // before the badges.
                            case 3:

                                switch (vo.getSource()) {
                                    case 1:
                                        if (vo.getPrice() == null || (CustomerApplication.getInstance().getCity().getSupportType() != 1 && houseType != 1)) {
                                            markerView = inflater.inflate(
                                                    R.layout.pop_direction_new_region, null);
                                            break;
                                        }
                                        markerView = inflater.inflate(
                                                R.layout.pop_map_new_house, null);

                                        if (vo.getPrice() == 0) {
                                            ((TextView) markerView.findViewById(R.id.tv_price))
                                                    .setText("暂无价格");
                                        } else
                                            ((TextView) markerView.findViewById(R.id.tv_price))
                                                    .setText("￥" + vo.getPrice() + "元/㎡");

                                        if (vo.getJuan() == 1) {
                                            markerView.findViewById(R.id.ic_new_juan).setVisibility(View.VISIBLE);
                                        } else {
                                            markerView.findViewById(R.id.ic_new_juan).setVisibility(View.GONE);
                                        }
                                        if (vo.getTuan() == 1) {
                                            markerView.findViewById(R.id.ic_new_tuan).setVisibility(View.VISIBLE);
                                        } else {
                                            markerView.findViewById(R.id.ic_new_tuan).setVisibility(View.GONE);
                                        }
                                        if (vo.getHongbao() == 1) {
                                            markerView.findViewById(R.id.ic_new_hongbao).setVisibility(View.VISIBLE);
                                        } else {
                                            markerView.findViewById(R.id.ic_new_hongbao).setVisibility(View.GONE);
                                        }
                                        if (vo.getYouhui() == 1) {
                                            markerView.findViewById(R.id.ic_new_hui).setVisibility(View.VISIBLE);
                                        } else {
                                            markerView.findViewById(R.id.ic_new_hui).setVisibility(View.GONE);
                                        }
                                        break;
                                    case 2:
                                        markerView = inflater.inflate(R.layout.pop_direction_region,
                                                null);

                                        markerView.findViewById(R.id.tv_new_region_count).setVisibility(View.GONE);
                                        break;
                                    default:
                                        markerView = inflater.inflate(R.layout.pop_direction_region,
                                                null);
                                        break;
                                }


                                ((TextView) markerView.findViewById(R.id.tv_region_count))
                                        .setText(String.valueOf(vo.getCount()));
                                ((TextView) markerView.findViewById(R.id.tv_region))
                                        .setText(vo.getName());

                                markerIcon = BitmapDescriptorFactory
                                        .fromView(markerView);
                                markerOptions = new MarkerOptions()
                                        .position(vo.getLatLng()).icon(markerIcon)
                                        .zIndex(5);
                                break;

                            // Level 4: source 1 follows the same priced-or-plain rule inside its
                            // own block, and every other source gets a pop_cell view.
                            case 4:

                                switch (vo.getSource()) {
                                    case 1: {

                                        if (vo.getPrice() == null || (CustomerApplication.getInstance().getCity().getSupportType() != 1 && houseType != 1)) {
                                            markerView = inflater.inflate(
                                                    R.layout.pop_direction_new_region, null);
                                        } else {
                                            markerView = inflater.inflate(
                                                    R.layout.pop_map_new_house, null);
                                            if (vo.getPrice() == 0) {
                                                ((TextView) markerView.findViewById(R.id.tv_price))
                                                        .setText("暂无价格");
                                            } else
                                                ((TextView) markerView.findViewById(R.id.tv_price))
                                                        .setText("￥" + vo.getPrice() + "元/㎡");

                                            if (vo.getJuan() == 1) {
                                                markerView.findViewById(R.id.ic_new_juan).setVisibility(View.VISIBLE);
                                            } else {
                                                markerView.findViewById(R.id.ic_new_juan).setVisibility(View.GONE);
                                            }
                                            if (vo.getTuan() == 1) {
                                                markerView.findViewById(R.id.ic_new_tuan).setVisibility(View.VISIBLE);
                                            } else {
                                                markerView.findViewById(R.id.ic_new_tuan).setVisibility(View.GONE);
                                            }
                                            if (vo.getHongbao() == 1) {
                                                markerView.findViewById(R.id.ic_new_hongbao).setVisibility(View.VISIBLE);
                                            } else {
                                                markerView.findViewById(R.id.ic_new_hongbao).setVisibility(View.GONE);
                                            }
                                            if (vo.getYouhui() == 1) {
                                                markerView.findViewById(R.id.ic_new_hui).setVisibility(View.VISIBLE);
                                            } else {
                                                markerView.findViewById(R.id.ic_new_hui).setVisibility(View.GONE);
                                            }
                                        }

                                        ((TextView) markerView.findViewById(R.id.tv_region_count))
                                                .setText(String.valueOf(vo.getCount()));
                                        ((TextView) markerView.findViewById(R.id.tv_region))
                                                .setText(vo.getName());
                                    }
                                    break;
                                    default: {
                                        // A marker whose id matches the current selection is drawn
                                        // highlighted, so the selection stays visible after the
                                        // overlay is rebuilt.
                                        if (selectedMarker != null && ((MarkerVo) selectedMarker.getExtraInfo().get("info")).getId() == vo.getId())
                                            markerView = createMarkerView(true, vo);
                                        else {
                                            markerView = createMarkerView(false, vo);
                                        }
                                    }
                                }

                                markerIcon = BitmapDescriptorFactory
                                        .fromView(markerView);
                                markerOptions = new MarkerOptions()
                                        .position(vo.getLatLng()).icon(markerIcon)
                                        .zIndex(5);
                                break;
                            default:
                                break;
                        }
                        // The vo is stored with the overlay under the "info" key; onMarkerClick,
                        // clearSelection and handleMapData read it back from there.
                        Marker marker = (Marker) (baiduMap
                                .addOverlay(markerOptions));
                        Bundle b = new Bundle();
                        b.putSerializable("info", vo);
                        marker.setExtraInfo(b);

                        markerVos.put(vo.getId(), vo);

                        markerOverlays.add(marker);
                    } catch (Exception ex) {
                        Log.e("Main_Map_Fragment", ex.toString());
                    }
                }
            }
        }
        // At community level the center marker is shown again after the batch.
        if (zoomedIn) {
            showCenterMarker();
        }
    }

    /**
     * Returns the given markers in a new list after copying hasSelected onto them from any
     * currentMarkerVos entry with the same id; the vo objects themselves are changed, not copied.
     * Each input is compared with every cached entry, so the cost grows with the product of both
     * sizes.
     */
    public List<MarkerVo> mergeSelection(List<MarkerVo> vos) {


        List<MarkerVo> newMarks = new ArrayList<MarkerVo>();

        for (MarkerVo vo : vos) {
            for (MarkerVo cacheVo : currentMarkerVos) {
                if (vo.getId() == cacheVo.getId()) vo.setHasSelected(cacheVo.isHasSelected());
            }
            newMarks.add(vo);
        }

        return newMarks;
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // The center marker goes straight to the base handler.
        if (marker == centerMarker)
            return super.onMarkerClick(marker);

        MarkerVo vo = (MarkerVo) marker.getExtraInfo().get("info");

        // Levels 1 to 3 (except source 1 at level 3) clear the overlay and zoom to the next
        // level's target: a level 1 marker moves to zoom 12.5, which onMapStatusChangeFinish maps
        // to level 2; level 2 goes to 15.5 (level 3) and level 3 to 17.5 (level 4).
        if (vo.getLevel() == 1) {
            baiduMap.clear();
            AnalyticsUtils.onEvent(getActivity(), "地图_点击城市");
            BaiduMapUtils.moveToZoomed(vo.getLatLng(), zoomCity);
        } else if (vo.getLevel() == 2) {
            baiduMap.clear();
            AnalyticsUtils.onEvent(getActivity(), "地图_点击区域");
            BaiduMapUtils.moveToZoomed(vo.getLatLng(), zoomRegion);
        } else if (vo.getLevel() == 3 && vo.getSource() != 1) {
            baiduMap.clear();
            AnalyticsUtils.onEvent(getActivity(), "地图_点击板块");
            BaiduMapUtils.moveToZoomed(vo.getLatLng(), zoomBlock);
        } else if (vo.getLevel() == 3 && vo.getSource() == 1) {
            // A source 1 marker at level 3 is not zoomed into; it opens the detail panel instead.
            BaiduMapUtils.centerAboveMarker(marker,
                    screenMetrics, getActivity());
            clickedMarker = marker;
            selectHouse(vo.getId(), vo.getSource());
            AnalyticsUtils.onEvent(getActivity(), "地图_选择楼盘");

        } else if (vo.getLevel() == 4) {

            // Source 2 at level 4: tapping a different marker removes the highlight from the
            // previous one and highlights this one; tapping the selected marker again only
            // restores its normal icon and leaves selectedMarker pointing at it.
            if (vo.getSource() == 2) {
                AnalyticsUtils.onEvent(getActivity(), "地图_选择小区");

                if (selectedMarker != marker) {
                    // hasSelected stays on the vo, so createMarkerView gives it the selected state
                    // on every later redraw.
                    vo.setHasSelected(true);
                    if (selectedMarker != null) {

                        MarkerVo selectedVo = ((MarkerVo) selectedMarker
                                .getExtraInfo().get("info"));

                        markerIcon = BitmapDescriptorFactory
                                .fromView(createMarkerView(false, selectedVo));

                        selectedMarker
                                .setIcon(markerIcon);
                    }

                    markerIcon = BitmapDescriptorFactory
                            .fromView(createMarkerView(true, vo));

                    marker.setIcon(markerIcon);

                    selectedMarker = marker;
                } else {
                    if (selectedMarker != null) {

                        MarkerVo selectedVo = ((MarkerVo) selectedMarker
                                .getExtraInfo().get("info"));

                        markerIcon = BitmapDescriptorFactory
                                .fromView(createMarkerView(false, selectedVo));


                        selectedMarker
                                .setIcon(markerIcon);
                    }
                }
            }

            // Source 1 at level 4 leaves selectedMarker unchanged but removes the highlight from a
            // previous non-source-1 selection.
            if (vo.getSource() == 1) {
                if (selectedMarker != marker && selectedMarker != null && ((MarkerVo) selectedMarker
                        .getExtraInfo().get("info")).getSource() != 1) {
                    MarkerVo selectedVo = ((MarkerVo) selectedMarker
                            .getExtraInfo().get("info"));
                    markerIcon = BitmapDescriptorFactory
                            .fromView(createMarkerView(false, selectedVo));
                    selectedMarker
                            .setIcon(markerIcon);
                }
                clickedMarker = marker;
                AnalyticsUtils.onEvent(getActivity(), "地图_选择楼盘");
            }
            // Every level 4 tap, whatever its source, centers the marker and opens the panel.
            BaiduMapUtils.centerAboveMarker(marker,
                    screenMetrics, getActivity());
            selectHouse(vo.getId(), vo.getSource());

        }
        return super.onMarkerClick(marker);
    }

    /**
     * Inflates a fresh pop_cell view, also storing it in markerView, with the count as its text.
     * Passing enable as true disables the count view, which is the look used for the selected
     * marker; hasSelected sets its selected state separately.
     */
    public View createMarkerView(boolean enable, MarkerVo vo) {
        markerView = inflater
                .inflate(R.layout.pop_cell, null);
        TextView v = ((TextView) markerView.findViewById(R.id.tv_cell_count));
        if (enable) {
            v.setEnabled(false);
        } else {
            v.setEnabled(true);
        }
        if (vo.isHasSelected()) {
            v.setSelected(true);
        } else {
            v.setSelected(false);
        }
        v.setText(String
                .valueOf(vo.getCount()));
        Log.d("marke", String
                .valueOf(vo.getCount()));
        return markerView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        Map<String, String> pamams;
        switch (v.getId()) {
            case R.id.tv_all_house:
                // The jump back to the current city at zoomCity happens only when the total is
                // zero; without a city it does nothing.
                if (totalHouseCount == 0) {
                    CityVo vo = CustomerApplication.getInstance().getCity();
                    if (vo != null)
                        BaiduMapUtils.moveToZoomed(
                                vo.getLatLng(), zoomCity);
                }

                break;

            case R.id.ll_choose:
                AnalyticsUtils.onEvent(getActivity(), "地图_筛选");
                // No second dialog is opened while one is already showing.
                if (filterDialog == null || !filterDialog.isShowing()) {
                    clearSelection();
                    filterDialog = new MapFillterDialog(getActivity());
                    filterDialog.setConfirmListener(new MapFilterResetListener(this));
                    filterDialog.show();
                }
                break;
            case R.id.iv_location:

                AnalyticsUtils.onEvent(getActivity(), "地图_点击定位");
                // Without a loaded city list the tap only requests the list and does not start
                // locating.
                if (CustomerApplication.getInstance().getCities() == null || CustomerApplication.getInstance().getCities().size() == 0) {
                    FddApiClient.getInstance(getActivity()).requestCityList(new CityListCallback(this));
                    return;
                }
                // Setting locating before startLocation makes it show the locating toast.
                locating = true;
                startLocation();
                break;

            case R.id.fr_filter_house:
                AnalyticsUtils.onEvent(getActivity(), "地图_筛选新房/二手房");
                // Toggles the type panel with a fade in or a fade out.
                if (llFilterType.getVisibility() == View.GONE) {
                    llFilterType.setVisibility(View.VISIBLE);
                    llFilterType.setAnimation(AnimationUtils.loadAnimation(getActivity(),
                            R.anim.alphain));
                } else {
                    llFilterType.setAnimation(AnimationUtils.loadAnimation(getActivity(),
                            R.anim.alphaout));
                    llFilterType.setVisibility(View.GONE);
                }
                break;

            case R.id.tv_filter_all:
                // The analytics parameter uses 0 for the all-types button, while houseType uses 3.
                pamams = Toolkit.buildParamMap(new String[]{"type", "0"});
                AnalyticsUtils.onEventWithParams(getActivity(), "地图_切换", pamams);
                // Only a real type change drops the cache, ids, overlays and map markers and then
                // refetches; the type panel is hidden either way.
                if (houseType != 3) {
                    cachedMarkers.clear();
                    markerVos = new ConcurrentHashMap<Integer, Object>();
                    markerOverlays.clear();
                    baiduMap.clear();
                    houseType = 3;
                    updateFilterButtons();
                    ensureNetwork();
                }
                llFilterType.setVisibility(View.GONE);
                break;
            case R.id.tv_filter_new:
                pamams = Toolkit.buildParamMap(new String[]{"type", "1"});
                AnalyticsUtils.onEventWithParams(getActivity(), "地图_切换", pamams);
                // The same reset for new houses; the next response is then drawn with the
                // new-house rules in showMarkers.
                if (houseType != 1) {
                    cachedMarkers.clear();
                    markerVos = new ConcurrentHashMap<Integer, Object>();
                    markerOverlays.clear();
                    baiduMap.clear();
                    houseType = 1;
                    updateFilterButtons();
                    ensureNetwork();
                }
                llFilterType.setVisibility(View.GONE);
                break;

            case R.id.tv_filter_second:
                pamams = Toolkit.buildParamMap(new String[]{"type", "2"});
                AnalyticsUtils.onEventWithParams(getActivity(), "地图_切换", pamams);
                // The same reset for type 2.
                if (houseType != 2) {
                    cachedMarkers.clear();
                    markerVos = new ConcurrentHashMap<Integer, Object>();
                    markerOverlays.clear();
                    baiduMap.clear();
                    houseType = 2;
                    updateFilterButtons();
                    ensureNetwork();
                }
                llFilterType.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Marks exactly one type button as selected and sets the toggle's background for houseType 1,
     * 2 or 3; any other value leaves the views as they are.
     */
    private void updateFilterButtons() {
        switch (houseType) {
            case 1:
                tvFilterAll.setSelected(false);
                tvFilterNew.setSelected(true);
                tvFilterSecond.setSelected(false);
                frFilterHouse.setBackgroundResource(R.drawable.iv_map_filter_blue);

                break;
            case 2:
                tvFilterAll.setSelected(false);
                tvFilterNew.setSelected(false);
                tvFilterSecond.setSelected(true);
                frFilterHouse.setBackgroundResource(R.drawable.iv_map_filter_red);

                break;
            case 3:
                tvFilterAll.setSelected(true);
                tvFilterNew.setSelected(false);
                tvFilterSecond.setSelected(false);
                frFilterHouse.setBackgroundResource(R.drawable.iv_map_filter);
                break;
        }

    }

    /**
     * Shows the detail panel for a marker's id and source, and keeps selectionPending set until
     * clearSelection runs.
     */
    private void selectHouse(long id, int source) {
        houseTypeController.showDetail(id, source);
        selectionPending = true;
    }

    @Override
    public void ensureNetwork(Object... param) {
        super.ensureNetwork(param);
        // Requests still pending under the getMainMap tag are cancelled before the new one is
        // sent, so for that tag only the newest viewport's response is delivered; the result comes
        // back through this fragment's ApiCallback methods.
        CustomerApplication.getInstance().getRequestQueue().cancelAll("getMainMap");
        FddApiClient.getInstance(getActivity()).requestMainMap(topLeft, bottomRight,
                zoomLevel2, houseType, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4097 with data carries a SearchHouseResultVo under "item".
        if (requestCode == 4097 && data != null) {
            clearSelection();
            searchResult = (SearchHouseResultVo) data
                    .getSerializableExtra("item");
            CustomerApplication.getInstance().mapFilter = null;
            // Moving to zoomBlock, 17.5, lands on level 4, and handleMapData uses that level's
            // response to select the marker matching searchResult.
            BaiduMapUtils.setZoom(17);
            BaiduMapUtils.moveToZoomed(
                    searchResult.getLatLng(), zoomBlock);
            showToast("搜索中...");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (searchResult != null) {
        }
        // Each resume refetches the current viewport with the current level and type.
        ensureNetwork();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Applies a map response. A missing or empty aggregation list resets the label and the total.
     * Otherwise the data is used only if its first entry's level equals zoomLevel2, or in
     * new-house mode, which drops responses for a level the user has already left.
     */
    public void handleMapData(MapDataVo data, String url, String cacheKey) {
        if (data.getAgg() != null && data.getAgg().size() != 0) {
            if (data.getAgg().get(0).getLevel() == zoomLevel2 || houseType == 1) {
                currentMarkerVos = data.getAgg();
                // Levels 1 and 4 and new-house mode use the server's totals and draw every entry;
                // levels 2 and 3 are cached and filtered locally.
                if (zoomLevel2 == 4 || zoomLevel2 == 1 || houseType == 1) {
                    totalHouseCount = data.getTotal();
                    visibleMarkerCount = data.getAgg().size();
                    if (houseType == 1) {
                        if (visibleMarkerCount != 0)
                            tv_all_house.setText("当前可视范围内共找到" + visibleMarkerCount + "个楼盘");
                        else
                            tv_all_house.setText("当前可视范围内无结果，点击看看！");
                    } else {
                        if (totalHouseCount != 0)
                            tv_all_house.setText("当前可视范围内共找到" + totalHouseCount + "套房源");
                        else
                            tv_all_house.setText("当前可视范围内无结果，点击看看！");
                    }
                    showMarkers(currentMarkerVos);
                    // A pending search result is applied only if one of the drawn markers has its
                    // id; otherwise searchResult stays set for a later response.
                    if (searchResult != null) {

                        Marker selectedLastMaker;
                        selectedLastMaker = selectedMarker;

                        // select the marker of the search result, if it is on the map
                        for (Marker marker : markerOverlays) {
                            MarkerVo vo = (MarkerVo) marker.getExtraInfo().get("info");
                            if (searchResult != null && searchResult.getId() == vo.getId()) {
                                BaiduMapUtils.centerAboveMarker(marker, screenMetrics, getActivity());
                                if (selectedLastMaker != marker) {
                                    vo.setHasSelected(true);
                                    // A previous source 2 selection gets its normal icon back, and
                                    // the found marker gets the highlighted one.
                                    if (selectedLastMaker != null && ((MarkerVo) selectedLastMaker.getExtraInfo().get("info")).getSource() == 2) {
                                        markerIcon = BitmapDescriptorFactory
                                                .fromView(createMarkerView(false, (MarkerVo) selectedLastMaker.getExtraInfo().get("info")));
                                        selectedLastMaker.setIcon(markerIcon);
                                        markerIcon = BitmapDescriptorFactory
                                                .fromView(createMarkerView(true, vo));
                                        marker.setIcon(markerIcon);
                                    }
                                    if (selectedLastMaker != null && ((MarkerVo) selectedLastMaker.getExtraInfo().get("info")).getSource() != 1) {
                                        markerIcon = BitmapDescriptorFactory
                                                .fromView(createMarkerView(false, (MarkerVo) selectedLastMaker.getExtraInfo().get("info")));
                                        selectedLastMaker.setIcon(markerIcon);
                                    }
                                }
                                // searchResult is cleared once matched, so later responses do not
                                // select it again.
                                selectedMarker = marker;
                                selectHouse(vo.getId(), vo.getSource());
                                searchResult = null;
                                break;
                            }

                        }
                    }
                } else {
                    // The list is cached before filtering because filterVisibleMarkers reads it
                    // back from cachedMarkers by level.
                    cachedMarkers.put(String.valueOf(zoomLevel2), currentMarkerVos);
                    List<MarkerVo> filterVisibleMarkers = filterVisibleMarkers(currentMarkerVos, baiduMap.getMapStatus());
                    showMarkers(filterVisibleMarkers);
                }
            }
        } else {
            tv_all_house.setText("当前可视范围内无结果，点击看看！");
            totalHouseCount = 0;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling both tags stops Volley from delivering those responses to a destroyed
        // fragment.
        CustomerApplication.getInstance().getRequestQueue().cancelAll("getNews");
        CustomerApplication.getInstance().getRequestQueue().cancelAll("getMainMap");
    }

    public void showMapMessage(MapDataVo req, String url, String msg) {
        showToast(msg);
    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public void onFailure(Object req, String url, String msg) {
        // The request object is cast to MapDataVo; only the message is shown, as a toast.
        MapDataVo mapDataVo = (MapDataVo) req;
        showMapMessage(mapDataVo, url, msg);
    }

    @Override
    public void onSuccess(Object req, String url, String cacheKey) {
        // Every successful map response is passed to handleMapData.
        MapDataVo mapDataVo = (MapDataVo) req;
        handleMapData(mapDataVo, url, cacheKey);
    }

    /**
     * Sets houseType to the city's support type (1, 2 or 3; anything else becomes 3), updates the
     * filter and title through onTabSelected, and moves to the city at zoomCity. needsRefresh
     * makes the next finished map change clear the overlay and cachedMarkers.
     */
    public void resetWithSupportType() {
        needsRefresh = true;
        int type = CustomerApplication.getInstance().getCity().getSupportType();
        switch (type) {
            case 1:
                houseType = type;
                break;
            case 2:
                houseType = type;
                break;
            case 3:
                houseType = type;
                break;
            default:
                houseType = 3;
                break;
        }
        // onTabSelected receives the raw support type, so a value outside 1 to 3 takes its last
        // branch and shows the filter with all types.
        onTabSelected(type);
        BaiduMapUtils.moveToZoomed(CustomerApplication.getInstance().getCity().getLatLng(), zoomCity);
    }

    @Override
    public boolean isNetworkRequired() {
        // Delegates to the detail panel, so houseTypeController must already exist.
        return houseTypeController.isNetworkRequired();
    }

    /**
     * Position 3 shows the type filter and keeps houseType, while positions 1 and 2 fix houseType
     * and hide the filter. The activity shows a title for new houses and the search box otherwise.
     * Any exception, such as the activity not being a BuyerMainActivity, is reported and not
     * rethrown.
     */
    public void onTabSelected(int position) {
        try {
            if (position == 3) {
                showFilterForType(houseType);
                if (houseType == 3 || houseType == 2) {
                    ((BuyerMainActivity)getActivity()).showSearchBox();
                } else if (houseType == 1) {
                    ((BuyerMainActivity)getActivity()).showSearchTitle("新房地图");
                }
            } else if (position == 1) {
                applyHouseType(position);
                ((BuyerMainActivity)getActivity()).showSearchTitle("新房地图");
            } else if (position == 2) {
                applyHouseType(position);
                ((BuyerMainActivity)getActivity()).showSearchBox();
            } else {
                showFilterForType(3);
                ((BuyerMainActivity)getActivity()).showSearchBox();
            }
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }

    /**
     * Same switch as showFilterForType, but it hides the filter toggle; values outside 1 to 3
     * leave houseType unchanged.
     */
    private void applyHouseType(int type) {
        frFilterHouse.setVisibility(View.GONE);
        switch (type) {
            case 1:
                houseType = 1;
                break;
            case 2:
                houseType = 2;
                break;
            case 3:
                houseType = 3;
                break;
        }

        updateFilterButtons();
    }

    private void showFilterForType(int type) {
        frFilterHouse.setVisibility(View.VISIBLE);
        switch (type) {
            case 1:
                houseType = 1;
                break;
            case 2:
                houseType = 2;
                break;
            case 3:
                houseType = 3;
                break;
        }
        updateFilterButtons();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // mapFilter is static and shared, so this reset affects every reader of
            // CustomerApplication.mapFilter.
            CustomerApplication.mapFilter = new MapFilterVo();
        } catch (Exception e) {
            Logger.reportException(e, false);
        }

    }
}
