/*
 * Two-thumb range bar over whole integer steps. valueToX and xToValue map steps to x along a track
 * that runs from thumbRadius to the width minus thumbRadius, so a thumb at either end stays inside
 * the view. onTouchEvent picks a thumb on ACTION_DOWN and moves it on each MOVE and again on UP or
 * CANCEL. moveThumb keeps the minimum at or below the maximum and calls notifyRangeChanged only
 * when a value really changes. Subclasses set the bounds through setAbsoluteRange and may extend
 * notifyRangeChanged; the value fields are package-private so a subclass in this package can read
 * them.
 */
package com.quavanor.mobile.fddhouseownersell.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar with two thumbs that selects a range of whole steps from 0 to 100 (the price bar: one
 * step is 10 of the screen's unit). The listener hears the range while a thumb is dragged;
 * setting the values in code tells it nothing.
 */
public class RangeSeekBar<T extends Number> extends View {

    /**
     * Told the selected range while the user drags.
     */
    public interface OnRangeChangeListener<T> {
        void onRangeChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private static final int DEFAULT_MAX = 100;
    private static final int THUMB_NONE = 0;
    private static final int THUMB_MIN = 1;
    private static final int THUMB_MAX = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int trackColor = Color.parseColor("#DDDDDD");
    private final int rangeColor = Color.parseColor("#F25824");
    private final int thumbBorderColor = Color.parseColor("#CCCCCC");
    private final float thumbRadius;
    private final float trackHeight;
    /**
     * Bounds and selection are both counted in steps. Every public setter and every drag keeps
     * selectedMinValue at or below selectedMaxValue, with both inside the bounds.
     */
    int absoluteMinValue = 0;
    int absoluteMaxValue = DEFAULT_MAX;
    int selectedMinValue = 0;
    int selectedMaxValue = DEFAULT_MAX;
    /**
     * The thumb the current gesture drags; THUMB_NONE between gestures.
     */
    private int pressedThumb = THUMB_NONE;
    private OnRangeChangeListener<T> listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The thumb radius of 12 dp and the track height of 3 dp are turned into whole pixels
        // once; layout, drawing and touch picking all read these values.
        thumbRadius = DisplayUtils.dpToPx(context, 12);
        trackHeight = DisplayUtils.dpToPx(context, 3);
    }

    /**
     * Sets the whole range the thumbs move in, and selects all of it.
     */
    void setAbsoluteRange(int min, int max) {
        // Nothing is clamped here, so the caller must pass min at or below max.
        absoluteMinValue = min;
        absoluteMaxValue = max;
        selectedMinValue = min;
        selectedMaxValue = max;
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeChangeListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Values outside the bar's range are clamped. A minimum above the maximum takes the maximum
     * along, and the other way round.
     */
    public void setSelectedMinValue(T value) {
        selectedMinValue = clamp(value.intValue());
        // Pushes the maximum up when the new minimum passes it: with 20..40 selected, setting the
        // minimum to 60 gives 60..60.
        selectedMaxValue = Math.max(selectedMaxValue, selectedMinValue);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        selectedMaxValue = clamp(value.intValue());
        // Pulls the minimum down when the new maximum falls below it: with 20..40 selected,
        // setting the maximum to 10 gives 10..10.
        selectedMinValue = Math.min(selectedMinValue, selectedMaxValue);
        invalidate();
    }

    /**
     * Tells the listeners the selected range.
     */
    protected void notifyRangeChanged() {
        if (listener != null) {
            listener.onRangeChanged(this, toValue(selectedMinValue), toValue(selectedMaxValue));
        }
    }

    /**
     * The bars work in whole steps, so values are Integers.
     */
    @SuppressWarnings("unchecked")
    protected T toValue(int value) {
        // Always returns an Integer, whatever T is. Because of erasure, the cast to T is not
        // checked at run time here.
        return (T) Integer.valueOf(value);
    }

    private int clamp(int value) {
        return Math.max(absoluteMinValue, Math.min(absoluteMaxValue, value));
    }

    private float valueToX(int value) {
        float width = getWidth() - 2 * thumbRadius;
        int span = absoluteMaxValue - absoluteMinValue;
        // A linear map. On a 300 px bar with a 20 px thumb radius and bounds 0..100, value 25
        // gives 20 + 260 * 25 / 100 = 85. A zero span puts every value at the left end of the
        // track.
        return thumbRadius + (span == 0 ? 0 : width * (value - absoluteMinValue) / span);
    }

    private int xToValue(float x) {
        float width = getWidth() - 2 * thumbRadius;
        // Before layout the width is 0, so every x maps to the minimum rather than being divided
        // by a width of zero or less.
        if (width <= 0) {
            return absoluteMinValue;
        }
        float ratio = (x - thumbRadius) / width;
        // The inverse of valueToX, rounded to the nearest step and clamped. On the bar above, x 85
        // gives 25; x 5 gives -5.77, which rounds to -6 and is clamped to 0.
        return clamp(Math.round(absoluteMinValue + ratio * (absoluteMaxValue - absoluteMinValue)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, 200 dp is used. For EXACTLY and AT_MOST, the offered width is taken
        // in full.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = DisplayUtils.dpToPx(getContext(), 200);
        }
        // The wanted height is one thumb diameter plus the vertical padding. onDraw ignores the
        // padding and centres everything on the view's own height.
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float minX = valueToX(selectedMinValue);
        float maxX = valueToX(selectedMaxValue);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(trackColor);
        // The background track spans the thumbs' full travel, and the range is drawn over it
        // between the two thumb centres. The thumbs are drawn last so they cover the ends of the
        // range.
        canvas.drawRect(thumbRadius, centerY - trackHeight / 2, getWidth() - thumbRadius, centerY + trackHeight / 2, paint);
        paint.setColor(rangeColor);
        canvas.drawRect(minX, centerY - trackHeight / 2, maxX, centerY + trackHeight / 2, paint);

        drawThumb(canvas, minX, centerY);
        drawThumb(canvas, maxX, centerY);
    }

    private void drawThumb(Canvas canvas, float x, float y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // A radius 1 px smaller keeps the 1 px border inside the thumbRadius that the layout
        // reserves.
        canvas.drawCircle(x, y, thumbRadius - 1, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(thumbBorderColor);
        canvas.drawCircle(x, y, thumbRadius - 1, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar does not consume the touch.
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = pickThumb(x);
                if (pressedThumb == THUMB_NONE) {
                    // A press away from both thumbs is not consumed, so no later events of this
                    // gesture arrive here and a scrolling parent can still handle them.
                    return false;
                }
                if (getParent() != null) {
                    // Keeps a scrolling parent from intercepting the drag once a thumb is held.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != THUMB_NONE) {
                    moveThumb(x);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != THUMB_NONE) {
                    // The release point counts as one last move, so the thumb ends where the
                    // finger left even if no MOVE reported that spot.
                    moveThumb(x);
                    pressedThumb = THUMB_NONE;
                    setPressed(false);
                }
                break;
        }
        return true;
    }

    /**
     * The thumb nearer to x, when x is within a thumb's reach; when both thumbs stand together,
     * the one that can still move in the touched direction.
     */
    private int pickThumb(float x) {
        float minX = valueToX(selectedMinValue);
        float maxX = valueToX(selectedMaxValue);
        float minDistance = Math.abs(x - minX);
        float maxDistance = Math.abs(x - maxX);
        float reach = thumbRadius * 2;
        // The reach is two radii: with a 20 px radius, a press within 40 px of a thumb centre
        // picks that thumb.
        if (minDistance > reach && maxDistance > reach) {
            return THUMB_NONE;
        }
        if (minDistance == maxDistance) {
            // Equal distances mostly mean the thumbs stand together. A press left of them takes
            // the min thumb, which can still move left; any other press takes the max thumb. A
            // press exactly midway between two separate thumbs also takes the max thumb.
            return x < minX ? THUMB_MIN : THUMB_MAX;
        }
        return minDistance < maxDistance ? THUMB_MIN : THUMB_MAX;
    }

    private void moveThumb(float x) {
        int value = xToValue(x);
        int oldMin = selectedMinValue;
        int oldMax = selectedMaxValue;
        if (pressedThumb == THUMB_MIN) {
            // A thumb cannot pass the other one: dragging the min thumb beyond the max stops it at
            // the max's value.
            selectedMinValue = Math.min(value, selectedMaxValue);
        } else {
            selectedMaxValue = Math.max(value, selectedMinValue);
        }
        // Only a real change redraws and notifies, so movement within one step stays silent.
        if (oldMin != selectedMinValue || oldMax != selectedMaxValue) {
            invalidate();
            notifyRangeChanged();
        }
    }
}
