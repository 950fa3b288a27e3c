/*
 * Stand-in for the Baidu map SDK: the map view. A plain FrameLayout usable in layouts that owns one
 * BaiduMap. It draws no map; a short touch (down/up without moving) is a tap handed to the BaiduMap
 * (marker or map click), a longer move pans the map. Lifecycle calls and control switches do nothing.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private float downX;
    private float downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Moves and second fingers are ignored here: a drag pans once, on release, and the Baidu
        // MapView's pinch and double-tap zoom do nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int dx = Math.round(event.getX() - downX);
                int dy = Math.round(event.getY() - downY);
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
                    map.tap(Math.round(event.getX()), Math.round(event.getY()));
                } else {
                    map.pan(dx, dy);
                }
                return true;
            default:
                return true;
        }
    }
}
