/*
 * Records one finger stroke and draws it. A press clears the stored points and starts a stroke,
 * each move inside the view's bounds appends a point and redraws, and the stroke ends when the
 * finger lifts or first leaves the bounds. onDraw joins consecutive points with straight lines, or
 * draws a single dot when only one point exists. On release the listener gets the live point list,
 * which the next press or clear() empties. Pen colour and width come from XML attributes or
 * setters, with width given in dp and converted to pixels by density.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.ResourceIds;

import java.util.ArrayList;

public class DrawableCanvasView extends View {
    private static final String TAG = DrawableCanvasView.class.getSimpleName();
    /**
     * Compile-time constant; while true, every draw, layout and touch event writes a debug log.
     */
    private static final boolean DEBUG_ENABLED = true;

    /**
     * IDLE until the first press; FINISHED stops further points until the next ACTION_DOWN.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAWING = 1;
    private static final int STATE_FINISHED = 2;

    private OnDrawFinishListener onDrawFinishListener;
    private Context context;
    private int penColor = 0;
    private int penSize = 1;
    private ArrayList<Point> pointList = new ArrayList<>();
    private Paint paint;
    private int state = STATE_IDLE;
    /**
     * Layout edges in parent coordinates, used only as differences to get the view's width and
     * height for the bounds check.
     */
    private int top, bottom;
    private int left, right;

    public DrawableCanvasView(Context context) {
        super(context);
        initPaint(context);
    }

    public DrawableCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is read as the pen colour, default 0 (fully transparent); index 1 as a dimension
        // in pixels, defaulting to one dp's worth of pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.Styleables.DrawableCanvasView);
        penColor = typedArray.getColor(0, 0);
        float density = context.getResources().getDisplayMetrics().density;
        // The pixel dimension is turned back into whole dp because initPaint multiplies by density
        // again, e.g. 6 px at density 2 gives penSize 3.
        penSize = Math.round(typedArray.getDimension(1, density) / density);
        initPaint(context);
    }

    /**
     * 初始化参数
     */
    private void initPaint(Context context) {
        // Kept so setPenSize can convert dp later.
        this.context = context;
        paint = new Paint();
        paint.setColor(penColor);
        // Stroke width is penSize × density + 0.5, truncated: penSize 3 at density 2.75 gives 8
        // px.
        paint.setStrokeWidth(dpToPx(this.context, penSize));
        if (DEBUG_ENABLED)
            Log.d(TAG, "penSize=" + dpToPx(this.context, penSize));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (DEBUG_ENABLED)
            Log.d(TAG, "onDraw");

        // Points are joined in touch order, so a fast move shows as straight segments between
        // samples.
        if (pointList.size() > 1) {
            for (int i = 1; i < pointList.size(); i++) {
                Point startPoint = pointList.get(i - 1);
                Point endPoint = pointList.get(i);
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
            }
        } else if (pointList.size() == 1) {
            Point point = pointList.get(0);
            // A single point has no segment, so it is drawn as a dot in the stroke width.
            canvas.drawPoint(point.x, point.y, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        top = t;
        bottom = b;
        left = l;
        right = r;
        if (DEBUG_ENABLED)
            Log.d(TAG, "left=" + left + "; right=" + right);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DEBUG_ENABLED)
            Log.d(TAG, "onTouchEvent");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (DEBUG_ENABLED)
                    Log.d(TAG, "point size=" + pointList.size());
                // A new press discards the previous stroke; the down position itself is not
                // stored, so the first point comes from the first move.
                pointList.clear();
                state = STATE_DRAWING;
                break;

            case MotionEvent.ACTION_MOVE:
                if (state == STATE_DRAWING) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    /*只有在有限的范围内才允许绘图*/
                    if (isInsideBounds(x, y)) {
                        Point point = new Point(x, y);
                        pointList.add(point);
                        invalidate();
                    } else {
                        // Leaving the bounds ends the stroke for the rest of this gesture; moving
                        // back inside adds nothing until the next press.
                        state = STATE_FINISHED;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // The listener receives the same list object the view draws from and that the next
                // press clears.
                state = STATE_FINISHED;
                if (onDrawFinishListener != null)
                    onDrawFinishListener.onDrawFinished(pointList);
                break;
        }
        // Returning true claims the whole gesture, so move and up events keep arriving.
        return true;
    }

    /**
     * 是否在触摸允许的范围内
     *
     * @param x
     * @param y
     * @return
     */
    private boolean isInsideBounds(int x, int y) {
        // Coordinates are view-local and inclusive at both ends: in a view 300 px wide, x from 0
        // to 300 is accepted.
        return x >= 0 && x <= right - left && y >= 0 && y <= bottom - top;
    }

    /**
     * 设置颜色
     *
     * @param penColor
     */
    public void setPenColor(int penColor) {
        this.penColor = penColor;
        // The paint changes at once but no redraw is requested, so existing points show the new
        // colour at the next redraw.
        paint.setColor(this.penColor);
    }

    public OnDrawFinishListener getOnDrawFinishListener() {
        return onDrawFinishListener;
    }

    public void setOnDrawFinishListener(OnDrawFinishListener listener) {
        this.onDrawFinishListener = listener;
    }

    public void clear() {
        // Empties the list that was also handed to the listener.
        this.pointList.clear();
        invalidate();
    }

    public void setPenSize(int penSize) {
        this.penSize = penSize;
        // Same dp conversion as initPaint; like setPenColor, it does not request a redraw.
        paint.setStrokeWidth(dpToPx(context, this.penSize));
    }

    public ArrayList<Point> getPointList() {
        // Returns the live list, not a copy.
        return this.pointList;
    }

    /**
     * 转换dp为px
     *
     * @param context
     * @param dpValue
     * @return
     */
    private int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Called once per ACTION_UP with the stored points.
     */
    public interface OnDrawFinishListener {
        void onDrawFinished(ArrayList<Point> points);
    }
}
