/*
 * Draws an endlessly spinning indicator. A logo drawable sits at the view's centre, and a progress
 * drawable is drawn over it at 1.8 times its size, turned 7 degrees further on each frame.
 * onSizeChanged sizes both drawables from the height, and each onDraw posts another invalidate to
 * keep the animation going.
 */
package com.prinonia.mobile.library.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.prinonia.mobile.customer.R;

public class LoadingView extends View {

    /**
     * In dp; at density 2.0 this becomes (int)(52 × 2 + 0.5) = 104 px.
     */
    private static final int MINSIZE = 52;
    private Paint mPaint = null;
    private float stroke = 1;
    private float radius = 1;
    private Rect bound = null;
    private Drawable progress = null;
    private Drawable proThimb = null;
    private int startAngle = 0;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    @Override
    protected void onMeasure(int wms, int hms) {
        float density = getContext().getResources().getDisplayMetrics().density;

        int minSize = (int) (MINSIZE * density + 0.5f);

        // getDefaultSize uses minSize only for an UNSPECIFIED spec; AT_MOST and EXACTLY both yield
        // the spec's size.
        int widthSize = getDefaultSize(minSize, wms);
        int heightSize = getDefaultSize(minSize, hms);
        setMeasuredDimension(widthSize, heightSize);
    }


    private void initView(Context context) {
        progress = getResources().getDrawable(R.drawable.xf_icon_refresh_pros);
        proThimb = getResources().getDrawable(R.drawable.xf_icon_refresh_logo);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // For h = 104, stroke is 2.08 and radius 20.8, so bound is (-20, -20, 20, 20): a square
        // centred on the origin, which is why onDraw translates to the view's centre.
        stroke = h * 0.02f;
        radius = stroke * 10;
        bound = new Rect((int) -radius, (int) -radius, (int) (radius), (int) (radius));
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);

        postInvalidate();
    }


    private void drawDrawable(Canvas canvas, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(bound);
            drawable.draw(canvas);
        }


    }


    @Override
    protected void onDraw(Canvas canvas) {
        Paint mPaint = this.mPaint;
        int sc2 = canvas.getSaveCount();
        canvas.translate(getWidth() * 0.5f, getHeight() * 0.5f);




        // Requesting the next frame from inside onDraw keeps the rotation running as long as the
        // view is drawn.
        postInvalidate();
        drawDrawable(canvas, proThimb);
        sc2 = canvas.getSaveCount();
        // Scaled after the logo is drawn, so only the progress drawable grows: its 40 px bound at
        // 104 px height covers about 72 px.
        canvas.scale(1.8f, 1.8f);
        canvas.rotate(startAngle += 7);
        drawDrawable(canvas, progress);
        canvas.restoreToCount(sc2);

    }
}
