/*
 * Narrows RangeSeekBar to steps 0 to 50 in its constructor and adds a second listener type. Every
 * change made by a drag goes through notifyRangeChanged. This class overrides it to tell the
 * parent's listener first and then the area listener, and both receive the same Integer values.
 */
package com.quavanor.mobile.fddhouseownersell.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The area bar: a RangeSeekBar over the steps 0 to 50 (one step is 10 square metres) that tells
 * an OnAreaRangeChangeListener.
 */
public class AreaRangeSeekBar<T extends Number> extends RangeSeekBar<T> {

    /**
     * Told the selected range while the user drags.
     */
    public interface OnAreaRangeChangeListener<T> {
        void onRangeChanged(AreaRangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private static final int AREA_MAX = 50;

    private OnAreaRangeChangeListener<T> areaListener;

    public AreaRangeSeekBar(Context context) {
        this(context, null);
    }

    public AreaRangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AreaRangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Also selects the whole range, so before any drag the bar reads 0 and 50.
        setAbsoluteRange(0, AREA_MAX);
    }

    /**
     * Overloads the parent's setter rather than overriding it, since the parameter type differs. A
     * listener set through the parent's setter is still told about changes.
     */
    public void setOnRangeSeekBarChangeListener(OnAreaRangeChangeListener<T> listener) {
        this.areaListener = listener;
    }

    @Override
    protected void notifyRangeChanged() {
        super.notifyRangeChanged();
        if (areaListener != null) {
            areaListener.onRangeChanged(this, toValue(selectedMinValue), toValue(selectedMaxValue));
        }
    }
}
