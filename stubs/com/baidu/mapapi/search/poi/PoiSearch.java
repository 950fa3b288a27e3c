/*
 * Stand-in for the Baidu search SDK: POI search without network. The POIs come from the system property
 * "baidu.poi", entries "name,lat,lng" separated by ';' (the i-th entry has uid "poi<i>"); unset means
 * none. A nearby search answers the entries whose name contains the keyword and that lie within the
 * radius of the centre, paged by pageNum/pageCapacity (none found: RESULT_NOT_FOUND). A detail search
 * answers the entry's name. Answers reach the listener on the main looper, like the SDK's callbacks.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public static final String SETTING = "baidu.poi";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (PoiInfo poi : configuredPois()) {
            if (option.keyword != null && !poi.name.contains(option.keyword)) {
                continue;
            }
            if (option.location != null && distance(option.location, poi.location) > option.radius) {
                continue;
            }
            found.add(poi);
        }
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        int to = Math.min(found.size(), from + option.pageCapacity);
        deliver(new PoiResult(new ArrayList<PoiInfo>(found.subList(from, to)), found.size()), null);
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        String name = null;
        for (PoiInfo poi : configuredPois()) {
            if (poi.uid.equals(option.poiUid)) {
                name = poi.name;
            }
        }
        deliver(null, new PoiDetailResult(name));
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private void deliver(final PoiResult result, final PoiDetailResult detail) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (result != null) {
                    listener.onGetPoiResult(result);
                } else {
                    listener.onGetPoiDetailResult(detail);
                }
            }
        });
    }

    private static List<PoiInfo> configuredPois() {
        List<PoiInfo> pois = new ArrayList<PoiInfo>();
        String setting = System.getProperty(SETTING, "");
        String[] entries = setting.split(";");
        for (int i = 0; i < entries.length; i++) {
            String[] parts = entries[i].split(",");
            if (parts.length != 3) {
                continue;
            }
            PoiInfo poi = new PoiInfo();
            poi.uid = "poi" + i;
            poi.name = parts[0].trim();
            poi.location = new LatLng(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[2].trim()));
            pois.add(poi);
        }
        return pois;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
