/*
 * Stand-in for the Baidu map SDK: a marker icon. Keeps what it was made from (a drawable id or a view)
 * and its size in pixels, which BaiduMap uses to tell whether a tap hits the marker. Nothing is drawn.
 */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    final int resourceId;
    final View view;
    final int width;
    final int height;

    BitmapDescriptor(int resourceId, View view, int width, int height) {
        this.resourceId = resourceId;
        this.view = view;
        this.width = width;
        this.height = height;
    }
}
