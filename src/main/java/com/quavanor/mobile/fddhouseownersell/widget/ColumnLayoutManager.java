/*
 * Measures a staggered grid so that it wraps its content. Every adapter item is measured up front,
 * and its length along the scrolling axis is added to whichever span is currently shortest,
 * imitating how the staggered layout fills its spans. The longest span gives the height for
 * vertical orientation or the width for horizontal, and an EXACTLY spec replaces the computed size
 * on that axis. The reported height then gets the top padding plus 5 dp added.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;

public class ColumnLayoutManager extends StaggeredGridLayoutManager {

    /**
     * 每列的总高度
     */
    private int[] columnHeights;
    /*当前view的大小*/
    private int[] measuredSize = new int[2];

    public ColumnLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /**
     * Rebuilds columnHeights from zero and measures every item on each call, so the cost grows
     * with the item count rather than with the visible items.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                          int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        final int itemCount = getItemCount();
        /*每列的总高度*/
        columnHeights = new int[getSpanCount()];

        /*测量子View的高度*/
        for (int i = 0; i < itemCount; ++i) {
            // Along the scrolling axis the child gets an UNSPECIFIED spec, so it reports its full
            // natural length; the cross axis keeps the parent's own spec.
            measureChild(recycler, i, getOrientation() == VERTICAL ? widthSpec
                            : View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.UNSPECIFIED),
                    getOrientation() == VERTICAL ? View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.UNSPECIFIED)
                            : heightSpec, measuredSize);

            final int specMode = getOrientation();
            if (specMode == VERTICAL) {
                // Example with two spans and item heights 100, 60, 80: 100 goes to span 0, 60 to
                // span 1, and 80 to span 1 again because 60 < 100, ending at 100 and 140.
                columnHeights[findShortestColumn(columnHeights)] += measuredSize[1];
            } else {
                columnHeights[findShortestColumn(columnHeights)] += measuredSize[0];
            }
        }

        // With no items every span stays 0, so the size along the scrolling axis is 0.
        if (getOrientation() == VERTICAL) {
            height = getMaxValue(columnHeights);
        } else {
            width = getMaxValue(columnHeights);
        }

        /*获得ColumnLayoutManager的宽度*/
        switch (widthMode) {
            // EXACTLY falls through into cases that do nothing, so only EXACTLY changes the width;
            // AT_MOST and UNSPECIFIED keep the computed value.
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
            default:
        }

        /*获得ColumnLayoutManager的高度*/
        switch (heightMode) {
            // Same rule as for the width: only EXACTLY replaces the computed height.
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
            default:
        }

        // Top padding and the 5 dp margin are added in every mode, including EXACTLY.
        setMeasuredDimension(width, height + getPaddingTop() + AppUtils.dpToPx(CustomerApplication.getInstance(), 5));
    }

    /**
     * 测量子View的大小
     *
     * @param recycler
     * @param i        子View的位置
     */
    private void measureChild(RecyclerView.Recycler recycler, int i, int widthSpec, int heightSpec, int[] size) {
        // Gets a view for position i from the recycler, measures it with all padding subtracted
        // from the given specs, writes its margin-inclusive width and height into size[0] and
        // size[1], and returns the view to the recycler. If the lookup throws, size is left
        // unchanged and the caller adds whatever it held from the previous item.
        if (i < getItemCount()) {
            try {
                RecyclerView.LayoutParams params;
                View view = recycler.getViewForPosition(i);
                if (null != view) {
                    // The cast gives access to the margins added below.
                    params = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int widthUsed = getPaddingLeft() + getPaddingRight();
                    int heightUsed = getPaddingTop() + getPaddingBottom();

                    /*测量子View 的宽度*/
                    final int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, widthUsed, params.width);
                    /*测量子View的高度*/
                    final int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, heightUsed, params.height);

                    view.measure(childWidth, childHeight);

                    /*子View的宽度（加上margin）*/
                    size[0] = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                    /*子view高度（加上margin）*/
                    size[1] = view.getMeasuredHeight() + params.topMargin + params.bottomMargin;

                    // Handing the view back lets the real layout pass reuse it instead of creating
                    // another.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 测量父view的最大高度
     *
     * @param mColumnaHeigth
     * @return
     */
    private int getMaxValue(int[] mColumnaHeigth) {
        // Starts from element 0, so the array needs at least one entry; columnHeights always has
        // getSpanCount entries.
        int max = mColumnaHeigth[0];
        for (int i : mColumnaHeigth) {
            max = i > max ? i : max;
        }
        return max;
    }

    /**
     * 寻找那个view高度最小
     *
     * @param columnHeights
     * @return
     */
    private int findShortestColumn(int[] columnHeights) {
        // Strict less-than sends ties to the lowest index, so an all-zero array yields span 0.
        int shortest = columnHeights[0];
        int index = 0;
        for (int i = 0; i < columnHeights.length; i++) {
            if (columnHeights[i] < shortest) {
                shortest = columnHeights[i];
                index = i;
            }
        }
        return index;
    }
}
