/*
 * Pull-down header for RefreshLayout that draws a grey status message with a logo and ring
 * drawable to its left. setup picks the message from the slip state and pull offset, and spins the
 * ring only in state 1; there it also posts an invalidate from each onDraw. The height is always
 * 64 dp, and setHide has no effect.
 */
package com.prinonia.mobile.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.library.widget.RefreshLayout;

public class RefreshHeadView extends View implements RefreshLayout.RefreshStatus {

    /**
     * In dp; at density 2.0 this is (int)(64 × 2 + 0.5) = 128 px, whatever height the parent
     * offers.
     */
    private static final int MINSIZE = 64;
    private static String DEFAULT_MESSAGE = "继续下拉刷新";
    private Paint mPaint = null;
    private float stroke = 1;
    private float radius = 1;
    private float sweepAngle = 0;
    private Rect bound = null;
    private Drawable progress = null;
    private Drawable proThimb = null;
    private boolean animation = false;
    private int startAngle = 0;
    private String message = DEFAULT_MESSAGE;

    public RefreshHeadView(Context context) {
        super(context);
        initView(context);
    }


    @Override
    protected void onMeasure(int wms, int hms) {
        float density = getContext().getResources().getDisplayMetrics().density;

        int widthSize = getDefaultSize(getSuggestedMinimumWidth(), wms);
        int heightSize;
        heightSize = (int) (MINSIZE * density + 0.5f);
        setMeasuredDimension(widthSize, heightSize);

    }


    private void initView(Context context) {
        progress = getResources().getDrawable(R.drawable.xf_icon_refresh_pros);
        proThimb = getResources().getDrawable(R.drawable.xf_icon_refresh_logo);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        stroke = h * 0.02f;
        radius = stroke * 10;
        bound = new Rect((int) -radius, (int) -radius, (int) (radius), (int) (radius));
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        postInvalidate();

    }

    /**
     * Does nothing: the header keeps its fixed height even when asked to hide.
     */
    @Override
    public void setHide(boolean hide) {

    }

    @Override
    public void setup(RefreshLayout container, float offset, int slipState) {


        // Entering state 1 starts the spin from angle 0, so every refresh begins from the same
        // position.
        switch (slipState) {
            case 1:
                message = "正在刷新中……";
                this.animation = true;
                this.startAngle = 0;
                break;
            default:
                // offset above 1 switches to the release prompt: 1.2 shows it, while 1.0 still
                // asks the user to keep pulling.
                if(offset<=1){
                    message = DEFAULT_MESSAGE;
                }else{
                    message = "松开开始刷新";
                }

                this.animation = false;
                // offset - 0.6 is clamped to 0..0.4 and scaled by 900: offset 0.8 gives 180,
                // offset 1.0 or more gives 360, and 0.6 or less gives 0.
                this.sweepAngle = Math.min(0.4f, Math.max(0, offset - 0.6f)) * 900;
                break;
        }

        invalidate();
    }

    private void drawDrawable(Canvas canvas, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(bound);
            drawable.draw(canvas);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint mPaint = this.mPaint;
        int sc2 = canvas.getSaveCount();
        // Moves to the centre, then one radius left, so the left-aligned text starts slightly left
        // of centre.
        canvas.translate(getWidth() * 0.5f, getHeight() * 0.5f);
        if (true) {
            canvas.translate(-radius, 0);
        }

        // Text size equals radius: at 128 px, stroke is 2.56 and the text is 25.6 px.
        mPaint.setTextSize(stroke * 10);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float centerLine = (float) (fm.ascent + (fm.bottom * 2.0));
        centerLine = (float) ((centerLine + (fm.top * 1.0)) * 0.25);

        mPaint.setColor(0xFF999999);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.LEFT);

        canvas.drawText(message, 0, -centerLine, mPaint);
        // The icons are drawn left of where the text begins, about three radii back.
        canvas.translate(-(centerLine) - radius * 3, 0);


        if (animation) {
            postInvalidate();
            // The logo is drawn at 0.76 times the bound, and the ring at 0.76 × 1.72 ≈ 1.31 times,
            // so the ring surrounds the logo.
            canvas.scale(0.76f, 0.76f);
            drawDrawable(canvas, proThimb);
            sc2 = canvas.getSaveCount();
            canvas.scale(1.72f, 1.72f);
            // Advances 7 degrees per frame; the postInvalidate above drives the next frame.
            canvas.rotate(startAngle += 7);
            drawDrawable(canvas, progress);
            canvas.restoreToCount(sc2);
        } else {
            canvas.scale(0.76f, 0.76f);
            drawDrawable(canvas, proThimb);
            sc2 = canvas.getSaveCount();
            canvas.scale(1.72f, 1.72f);
            drawDrawable(canvas, progress);
        }


        canvas.restoreToCount(sc2);


    }
}
