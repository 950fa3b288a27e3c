/*
 * Shows the photo through three matrices: baseMatrix fits the drawable to the view, suppMatrix
 * holds the user's zoom and pan, and drawMatrix joins them and is handed to the ImageView.
 * fitImage rebuilds baseMatrix whenever the view size or the drawable changes, and applyMatrix
 * must run after every change to either matrix. onTouchEvent feeds each event to a scale detector
 * and a gesture detector, whose callbacks edit suppMatrix. It then sets or clears the listener's
 * paging lock from the pointer count and the current zoom.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Album photo that fits the view, zooms with two fingers (up to 4x) and pans while zoomed; a
 * double tap goes back to the fitted size. While zoomed it asks its OnDragStateListener (the
 * pager) to stop paging, so dragging moves the photo instead of turning the page.
 */
public class MatrixImageView extends ImageView {

    /**
     * Told whether paging must be locked because the photo is being zoomed or dragged.
     */
    public interface OnDragStateListener {
        void setScrollLocked(boolean scrollLocked);
    }

    private static final float MAX_SCALE = 4.0f;

    private final Matrix baseMatrix = new Matrix();
    /**
     * Only uniform scales and translations are ever posted here, so its x scale is the zoom
     * relative to the fitted size.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array reused by getScale, so reading the zoom allocates nothing.
     */
    private final float[] values = new float[9];
    private OnDragStateListener dragListener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public MatrixImageView(Context context) {
        this(context, null);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView applies the image matrix only with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Keeps the scale between the fitted size and MAX_SCALE.
                if (scale * factor < 1.0f) {
                    factor = 1.0f / scale;
                } else if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                }
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At the fitted size a drag leaves the photo still.
                if (getScale() > 1.0f) {
                    // distanceX and distanceY are the previous position minus the new one, so
                    // negating them moves the photo with the finger.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                suppMatrix.reset();
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnDragListener(OnDragStateListener listener) {
        this.dragListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can call this before this class's fields exist; onSizeChanged
        // fits the image later.
        if (suppMatrix == null) {
            return;
        }
        // A new drawable drops the previous zoom and pan.
        suppMatrix.reset();
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch, a scroll and a double tap are all read from
        // one stream.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (dragListener != null) {
            // Only lifting the last finger or a cancel frees paging; a second finger going up does
            // not.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragListener.setScrollLocked(false);
            } else if (event.getPointerCount() > 1 || getScale() > 1.0f) {
                dragListener.setScrollLocked(true);
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    private float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Fits the drawable into the view, centred, keeping its aspect ratio.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        baseMatrix.reset();
        // With no drawable, an unmeasured view, or a drawable without an intrinsic size,
        // baseMatrix stays identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // Example: a 1000x500 image in a 500x500 view is scaled by 0.5 to 500x250 and shifted
            // down 125 pixels.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // Posting suppMatrix after the fit puts zoom and pan in view pixels, which match the
        // detectors' focus and scroll values.
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}
