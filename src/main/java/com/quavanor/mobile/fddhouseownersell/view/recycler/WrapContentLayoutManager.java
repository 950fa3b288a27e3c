/*
 * Sizes a staggered-grid RecyclerView to fit all its items when wrap-content mode is on. onMeasure
 * fetches the view at every adapter position, has measureChild measure it into the shared
 * childSize buffer, and adds that size to a span total in lineSizes; the largest total becomes the
 * content extent. With wrap-content off, StaggeredGridLayoutManager measures as usual.
 */
package com.quavanor.mobile.fddhouseownersell.view.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;

public class WrapContentLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Running extent per span along the scroll axis; replaced by a zeroed array sized to the span
     * count on each wrap-content pass, so no totals carry over between passes.
     */
    private int[] lineSizes;
    /**
     * Written by measureChild: index 0 is width and index 1 is height, each including the child's
     * margins.
     */
    private int[] childSize = new int[2];

    /**
     * Starts true, so the two-argument constructor also measures in wrap-content mode.
     */
    private boolean wrapContent = true;

    /**
     * The first argument reaches StaggeredGridLayoutManager as the span count and the second as
     * the orientation.
     */
    public WrapContentLayoutManager(int orientation, int orientation1, boolean wrapContent) {
        super(orientation, orientation1);
        this.wrapContent = wrapContent;
    }

    public WrapContentLayoutManager(int orientation, int orientation1) {
        super(orientation, orientation1);
    }

    // Adds each child's size to the currently shortest span and uses the tallest span as the content size.
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (wrapContent) {
            final int widthMode = View.MeasureSpec.getMode(widthSpec);
            final int widthSize = View.MeasureSpec.getSize(widthSpec);
            final int heightMode = View.MeasureSpec.getMode(heightSpec);
            final int heightSize = View.MeasureSpec.getSize(heightSpec);
            int width = 0;
            int height = 0;

            // Every adapter position is bound and measured, not only the visible ones, so this
            // pass grows with the item count.
            final int count = getItemCount();
            lineSizes = new int[getSpanCount()];
            for (int i = 0; i < count; ++i) {
                // Each child is measured against the available size across the scrolling axis and
                // unconstrained along it.
                measureChild(recycler, i, getOrientation() == VERTICAL ? widthSpec : View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.UNSPECIFIED),
                        getOrientation() == VERTICAL ? View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.UNSPECIFIED) : heightSpec, childSize);

                if (getOrientation() == VERTICAL) {
                    // Example with two spans and item heights 100, 80, 120: 100 goes to span 0, 80
                    // to span 1, then 120 to span 1 because 80 is smaller, giving totals [100,
                    // 200] and a content height of 200.
                    int plus = indexOfMin(lineSizes);
                    lineSizes[plus] += childSize[1];
                } else {
                    int plus = indexOfMin(lineSizes);
                    lineSizes[plus] += childSize[0];
                }
            }
            if (getOrientation() == VERTICAL) {
                height = findMax(lineSizes);
            } else {
                width = findMax(lineSizes);
            }
            // EXACTLY replaces the computed value with the parent's size; AT_MOST and UNSPECIFIED
            // keep the computed value unclamped, so in vertical orientation the width stays 0
            // unless its spec is EXACTLY.
            switch (widthMode) {
                case View.MeasureSpec.EXACTLY:
                    width = widthSize;
                    break;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:

            }
            switch (heightMode) {
                case View.MeasureSpec.EXACTLY:
                    height = heightSize;
                    break;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
            }
            // Top padding and 5 dp are added even when the height spec is EXACTLY; e.g. a span
            // maximum of 200, top padding 10 and density 2 give 200 + 10 + 10 = 220.
            setMeasuredDimension(width, height + getPaddingTop() + dpToPx(CustomerApplication.getInstance(), 5));
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    /**
     * Skips positions at or beyond the item count, derives child specs from the given specs minus
     * this manager's padding, and returns the view to the recycler after reading its size.
     * Exceptions are printed and swallowed, leaving dimensions with their previous values.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        if (position < getItemCount()) {
            try {
                View child = recycler.getViewForPosition(position);
                if (child != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

                    child.measure(
                            ViewGroup.getChildMeasureSpec(widthSpec,
                                    getPaddingLeft() + getPaddingRight(), p.width),
                            ViewGroup.getChildMeasureSpec(heightSpec,
                                    getPaddingTop() + getPaddingBottom(), p.height));

                    dimensions[0] = child.getMeasuredWidth() + p.leftMargin
                            + p.rightMargin;
                    dimensions[1] = child.getMeasuredHeight() + p.topMargin
                            + p.bottomMargin;
                    recycler.recycleView(child);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private int findMax(int[] array) {
        int max = array[0];
        for (int anArray : array) {
            max = anArray > max ? anArray : max;
        }
        return max;
    }

    /**
     * Returns the first index holding the smallest value, so ties go to the lower span.
     */
    private int indexOfMin(int[] array) {
        int min = array[0];
        int index = 0;
        for (int i = 0; i < array.length; i++) {
            if (array[i] < min) {
                min = array[i];
                index = i;
            }
        }
        return index;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel; e.g. 5 dp at density 1.5 is 7.5 +
     * 0.5 = 8.
     */
    public static int dpToPx(Context context, float dp){
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
