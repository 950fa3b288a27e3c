/*
 * A RecyclerView that captures the platform's scaled touch slop in every constructor, so the value
 * is set whichever constructor inflation or code uses; it also holds an intercept flag and the
 * last touch coordinates.
 */
package com.quavanor.mobile.fddhouseownersell.view.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

public class TouchSlopRecyclerView extends RecyclerView {
    /**
     * Package-private and true by default, so classes in this package can switch it directly.
     */
    boolean interceptEnabled = true;

    private int touchSlop;

    private int lastX;
    private int lastY;

    public TouchSlopRecyclerView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public TouchSlopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public TouchSlopRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


}
