/*
 * Stand-in for the Baidu map SDK: makes marker icons from a drawable id or from a view. fromView measures
 * the view (unconstrained) to learn the icon size; no bitmap is rendered.
 */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        // The size stays 0x0 here; the Baidu SDK decodes the drawable and knows its real size.
        return new BitmapDescriptor(resourceId, null, 0, 0);
    }

    public static BitmapDescriptor fromView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return new BitmapDescriptor(0, view, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
