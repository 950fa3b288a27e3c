/*
 * Horizontal slider with one stop per option: options are drawn as dots on a track with labels
 * above, and an icon follows the finger and eases to the nearest stop on release. onSizeChanged
 * derives all geometry from the width. onDraw moves offset toward touchX and picks the highlighted
 * option from offset, while onTouchEvent sets touchX, snaps it on release and reports a new index
 * to the listener. setItems replaces the options and requests layout so the stop spacing is
 * recomputed.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可滑动切换控件
 */
public class ToggleView extends View {
    private OnItemChangedListener listener = null;

    private LayerDrawable icons = null;
    //icons holds pairs of drawables, normal then pressed, starting at iconIndex * 2;
    //the pair 8 9 is used for items of type 1


    private float trackStartX = 0;
    private float trackWidth = 0;

    /**
     * Half the icon's size and the lift of the highlighted label, 72% of trackStartX.
     */
    private float labelOffset = 0;

    /**
     * Base size for stroke width, dots and text: 10% of trackStartX, e.g. 12 for a 1000-wide view.
     */
    private float unit = 0;

    /**
     * Distance between stops; with two options the single step spans the whole track.
     */
    private float stepWidth = 0;

    private Paint paint = null;
    private int itemCount = 0;

    private int selectedIndex = 0;

    /**
     * Drawn icon position along the track, moved toward touchX while animating.
     */
    private float offset = 0;
    private boolean animating = false;
    private boolean pressed = false;
    private List<ToggleOption> items = new ArrayList<ToggleOption>();
    /**
     * Target position in track coordinates, clamped to 0..trackWidth.
     */
    private float touchX = 0;

    public ToggleView(Context context) {
        super(context);
        loadIcons(context);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadIcons(context);
    }

    public ToggleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadIcons(context);
    }

    @TargetApi(21)
    public ToggleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadIcons(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasure = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height is always 28% of the width, whatever height spec the parent gives.
        int heightMeasure = (int) (widthMeasure * 0.28f);
        setMeasuredDimension(widthMeasure, heightMeasure);

        // Step width is recomputed here too because setItems requests layout without changing the
        // size, so onSizeChanged would not run for a new option count.
        if(itemCount == 2){
            stepWidth = trackWidth;
        }else{
            stepWidth = trackWidth / getCount();
        }
    }

    private void loadIcons(Context context) {
        icons = (LayerDrawable) getResources().getDrawable(R.drawable.ic_toggle);

    }

    /**
     * Number of steps, never below 2: four options give 3, while one, two or three options give 2.
     * Two options bypass this by using the whole track as one step.
     */
    public int getCount(){
        return Math.max(itemCount - 1, 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float width = w;
        // For width 1000: trackStartX 120, trackWidth 760, labelOffset 86.4, unit 12, and four
        // options give steps of 253.3.
        trackStartX = width * 0.12f;
        trackWidth = width - trackStartX * 2;
        labelOffset = trackStartX * 0.72f;
        unit = trackStartX * 0.1f;
        if(itemCount == 2){
            stepWidth = trackWidth;
        }else{
            stepWidth = trackWidth / getCount();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);

        // Icons are centred on the origin, so translating the canvas to offset centres the icon on
        // the thumb position.
        icons.setBounds((int) -labelOffset, (int) -labelOffset, (int) labelOffset, (int) labelOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getBackground() != null) {
            getBackground().setBounds(0, 0, getWidth(), getHeight());
            getBackground().draw(canvas);
        }

        Paint p = paint;
        //draw track
        int count = canvas.getSaveCount();
        // The origin moves to the track's start at 68% of the height; labels are drawn at negative
        // y, above the track.
        canvas.translate(trackStartX, getHeight() * 0.68f);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(0Xffc9c9c9);
        p.setStrokeWidth(unit);
        canvas.drawLine(0, 0, trackWidth, 0, p);

        p.setStyle(Paint.Style.FILL);
        for (int i = 0; i < itemCount; i++) {
            canvas.drawCircle(i * stepWidth, 0, unit * 1.6f, p);
        }


        // Each frame closes 20% of the remaining gap and requests another draw; once within one
        // unit of the target it stops and lands exactly on touchX.
        if (animating && Math.abs(touchX - offset) > unit) {
            postInvalidate();
            offset += (touchX - offset) * 0.2f;
        } else {
            animating = false;
            offset = touchX;
        }
        // Nearest stop to offset, capped at the last option: with four options on a 760 track,
        // offset 300 gives round(3*300/760) = 1. With no options it is 0.
        int value = Math.min(itemCount == 2 ? Math.round(offset / trackWidth) :
                Math.round(getCount() * offset / trackWidth), Math.max(itemCount - 1, 0));
        for (int i = 0; i < itemCount; ++i) {
            ToggleOption item = items.get(i);
            float y = 0;
            if (i == value) {
                p.setColor(0Xfff25824);
            } else {
                p.setColor(0Xff333333);
            }
            // The highlighted label sits at 1.09 × labelOffset, just above the icon's top edge;
            // the others sit three units above the track.
            if (i == value) {
                y = labelOffset * 1.09f;
            } else {
                y = unit * 3f;
            }
            p.setTextSize(unit * 3f);
            canvas.drawText(item.label, i * stepWidth, -y, p);

            // Options with count 0 get an extra line of smaller text above their label.
            if(item.count == 0){
                p.setTextSize(unit * 2.6f);
                p.setColor(i == value ? 0Xfff25824 : 0Xff999999);
                canvas.drawText("附近暂无", i * stepWidth, -y - unit * 3.6f, p);
            }

        }

        canvas.translate(offset, 0);
        drawIcon(value, canvas);
        canvas.restoreToCount(count);
    }

    /**
     * Picks the normal or pressed icon for the option at which; with no options nothing is drawn.
     */
    private void drawIcon(int which, Canvas canvas) {

        int index = 0;
        if(!items.isEmpty()){
            if(items.get(which).type != 1){
                int iconType = items.get(which).iconIndex;
                if(!pressed){
                    index = iconType * 2;
                }else{
                    index = iconType * 2 + 1;
                }
                icons.getDrawable(index).draw(canvas);
            } else {
                index = !pressed ? 8 : 9;
                icons.getDrawable(index).draw(canvas);
            }

        }


    }

    /**
     * Touch-down point, kept to judge later moves as vertical or horizontal.
     */
    float downY = 0, downX = 0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event first moves the target under the finger, so down and move events drag the
        // icon directly.
        touchX = Math.max(Math.min(event.getX(0) - trackStartX, trackWidth), 0);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                // Animation is turned on at touch-down and stays on through release, so onDraw
                // also eases the icon into the snapped stop.
                animating = true;
                pressed = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                // Snaps to the nearest stop with the same rounding as onDraw, then moves the
                // target onto it. The listener is called only when the index differs from the last
                // released one.
                int index = Math.min(itemCount == 2 ? Math.round(touchX / trackWidth) :
                        Math.round(getCount() * touchX / trackWidth), Math.max(itemCount - 1, 0));
                touchX = index * stepWidth;
                if (listener != null && selectedIndex != index) {
                    listener.onItemChanged(index, this);
                }
                selectedIndex = index;
                break;
            case MotionEvent.ACTION_MOVE:
                float disY = Math.abs(event.getY() - downY);
                float disX = Math.abs(event.getX() - downX);
                // A mostly vertical move lets the parent intercept so an enclosing list can
                // scroll: 30 down and 10 across gives 3. With no movement at all, 0/0 is NaN and
                // the view keeps the touch.
                if ((disY / disX) > 1) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    public void setItems(List<ToggleOption> items) {
        // Options are copied into the view's own list, and the icon returns to the first stop.
        this.items.clear();
        this.items.addAll(items);
        this.itemCount = items.size();
        this.touchX = 0;
        this.offset = 0;
        requestLayout();
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        this.listener = listener;
    }

    public interface OnItemChangedListener {
        public void onItemChanged(int whichItem, ToggleView view);
    }

    public static class ToggleOption {
        public int iconIndex;
        public int count;
        public String label;
        public int type;

        public ToggleOption(int iconIndex, int count, String label, int type) {
            this.iconIndex = iconIndex;
            this.count = count;
            this.label = label;
            this.type = type;
        }
    }


}
