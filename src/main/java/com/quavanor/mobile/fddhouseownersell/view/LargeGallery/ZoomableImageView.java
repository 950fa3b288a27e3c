/*
 * Every touch goes first to a pinch detector and then, unless a pinch is running, to a tap and
 * drag detector. Pinch, double tap and drag all funnel into zoomToRelative or the parent widget's
 * pan calls. The public scale field mirrors the zoom that the parent widget actually applied. Each
 * zoom change re-syncs the static HackyViewPager lock, and resetScale is the one path back to
 * fitted and unlocked.
 */
package com.quavanor.mobile.fddhouseownersell.view.LargeGallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Gallery photo built on the widget ZoomableImageView: pinch and double tap zoom it (up to
 * MAX_SCALE times the fitted size), a drag pans it while zoomed, and a single tap goes to the
 * OnSingleClickListener. While the photo is zoomed the gallery pager is locked, so a drag pans the
 * photo instead of turning the page.
 */
public class ZoomableImageView extends com.quavanor.mobile.fddhouseownersell.widget.ZoomableImageView {

    public interface OnSingleClickListener {
        boolean onSingleClick(MotionEvent e);
    }

    private static final float MAX_SCALE = 3.0f;
    private static final float DOUBLE_TAP_SCALE = 2.0f;

    /**
     * Zoom relative to the fitted size; 1 is fitted.
     */
    public float scale = 1.0f;
    private int position;
    private int count;
    private OnSingleClickListener singleClickListener;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public ZoomableImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds both detectors once, from the constructors; onTouchEvent relies on them being
     * non-null.
     */
    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // This fires only after the double-tap timeout passes, so a double tap never also
            // reaches the single-click listener.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return singleClickListener != null && singleClickListener.onSingleClick(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: a zoomed photo goes back to fitted, and a fitted one zooms to twice its
                // fitted size around the tap point.
                if (isScaled()) {
                    resetScale();
                } else {
                    zoomToRelative(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Distances are the previous point minus the current one, so they are negated to
                // move the image with the finger. Re-centring afterwards lets the parent widget
                // keep the image placed after the move.
                if (isScaled()) {
                    panBy(-distanceX, -distanceY);
                    centerImage(true, true);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the last event, so it multiplies the
                // current scale. For example, 2.5 × 1.5 = 3.75 is clamped to 3.
                zoomToRelative(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * Which page of how many this photo is.
     */
    public void setPageInfo(int position, int count) {
        this.position = position;
        this.count = count;
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        this.singleClickListener = listener;
    }

    public boolean isScaled() {
        return scale > 1.0f;
    }

    /**
     * Back to the fitted size, and the pager free again.
     */
    public void resetScale() {
        fitToView();
        scale = 1.0f;
        HackyViewPager.setLocked(false);
    }

    private void zoomToRelative(float relativeScale, float centerX, float centerY) {
        // Skips zooming while the parent reports a fitted rate that is not positive or is
        // infinite, since a ratio built on it would be meaningless.
        if (getScaleRate() <= 0 || Float.isInfinite(getScaleRate())) {
            return;
        }
        relativeScale = Math.max(1.0f, Math.min(MAX_SCALE, relativeScale));
        zoomTo(getScaleRate() * relativeScale, centerX, centerY);
        // Scale is read back from the parent's actual zoom rather than the requested one, so it
        // matches what the screen shows.
        scale = getScale() / getScaleRate();
        HackyViewPager.setLocked(isScaled());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the whole gesture stream. The pinch detector sees every event, and
        // taps and drags are held back mid-pinch so they don't pan or click during a zoom.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
