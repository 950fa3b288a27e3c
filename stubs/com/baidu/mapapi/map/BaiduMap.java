/*
 * Stand-in for the Baidu map SDK: the map behind a MapView. Nothing is rendered: it keeps its camera
 * (centre and zoom, clamped to the zoom limits), its overlays and its listeners.
 * - setMapStatus/animateMapStatus change the camera at once; OnMapStatusChangeListener hears about it
 *   afterwards on the main looper (start, change, finish), once for changes made in a row.
 * - A tap on the MapView goes to OnMarkerClickListener when it falls on a marker's icon (anchored at the
 *   bottom centre on the marker's point), otherwise to OnMapClickListener with the tapped point.
 * - A drag on the MapView pans the camera.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    /** Hit box used for a marker whose icon size is unknown (made from a resource id). */
    private static final int DEFAULT_ICON_SIZE = 48;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    LatLng target = new LatLng(0, 0);
    float zoom = 12f;
    private float maxZoom = 21f;
    private float minZoom = 3f;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private boolean statusChangePending;

    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener mapStatusChangeListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        zoom = clampZoom(zoom);
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public MapStatus getMapStatus() {
        Point topLeft = new Point(0, 0);
        Point bottomRight = new Point(width(), height());
        LatLng nw = projection.fromScreenLocation(topLeft);
        LatLng se = projection.fromScreenLocation(bottomRight);
        LatLngBounds bound = new LatLngBounds(new LatLng(nw.latitude, se.longitude),
                new LatLng(se.latitude, nw.longitude));
        return new MapStatus(zoom, target, bound);
    }

    public Projection getProjection() {
        return projection;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay(this);
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    private void apply(MapStatusUpdate update) {
        if (update.bounds != null) {
            LatLng ne = update.bounds.northeast;
            LatLng sw = update.bounds.southwest;
            target = new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2);
            // The latitude span is scaled flat, like longitude; the Baidu map projects with
            // Mercator, so its fitted zoom differs away from the equator.
            double scale = Math.max((ne.longitude - sw.longitude) / Math.max(width(), 1),
                    (ne.latitude - sw.latitude) / Math.max(height(), 1));
            if (scale > 0) {
                zoom = clampZoom((float) (Math.log(360.0 / (256 * scale)) / Math.log(2)));
            }
        }
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = clampZoom(update.zoom);
        }
        if (!statusChangePending) {
            statusChangePending = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    statusChangePending = false;
                    if (mapStatusChangeListener != null) {
                        MapStatus status = getMapStatus();
                        mapStatusChangeListener.onMapStatusChangeStart(status);
                        mapStatusChangeListener.onMapStatusChange(status);
                        mapStatusChangeListener.onMapStatusChangeFinish(status);
                    }
                }
            });
        }
    }

    /** A tap at view pixel (x, y): the topmost marker under it, else the map. */
    void tap(int x, int y) {
        List<Overlay> ordered = new ArrayList<Overlay>(overlays);
        // stable sort: higher z-index on top, and among equals the one added last
        Collections.sort(ordered, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return a.zIndex - b.zIndex;
            }
        });
        for (int i = ordered.size() - 1; i >= 0; i--) {
            Overlay o = ordered.get(i);
            if (o instanceof Marker && hits((Marker) o, x, y)) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick((Marker) o);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    /** A drag by (dx, dy) pixels moves the map with the finger. */
    void pan(int dx, int dy) {
        LatLng newTarget = projection.fromScreenLocation(new Point(width() / 2 - dx, height() / 2 - dy));
        apply(MapStatusUpdateFactory.newLatLng(newTarget));
    }

    private boolean hits(Marker marker, int x, int y) {
        int w = marker.icon != null && marker.icon.width > 0 ? marker.icon.width : DEFAULT_ICON_SIZE;
        int h = marker.icon != null && marker.icon.height > 0 ? marker.icon.height : DEFAULT_ICON_SIZE;
        Point p = projection.toScreenLocation(marker.getPosition());
        return x >= p.x - w / 2 && x <= p.x + w / 2 && y >= p.y - h && y <= p.y;
    }

    private float clampZoom(float z) {
        return Math.max(minZoom, Math.min(maxZoom, z));
    }

    int width() {
        return mapView.getWidth();
    }

    int height() {
        return mapView.getHeight();
    }

    static double degreesPerPixel(float zoom) {
        return 360.0 / (256 * Math.pow(2, zoom));
    }
}
