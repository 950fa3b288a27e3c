/*
 * Footer for RefreshLayout that draws a grey status message centred in the view, and while loading
 * more, a spinning logo and ring to the left of it. setup maps the layout's slip state to a
 * message and to whether the spinner runs. setHide switches measurement between a fixed height and
 * View's default, and onDraw draws nothing when the height is 1 px or less.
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

public class RefreshFootView extends View implements RefreshLayout.RefreshStatus {

    /**
     * In dp; at density 3.0 the footer is (int)(52 × 3 + 0.5) = 156 px tall when not hidden.
     */
    private static final int MINSIZE = 52;
    private static String DEFAULT_MESSAGE = "加载更多";
    private Paint mPaint = null;
    private float stroke = 1;
    private float radius = 1;
    private Rect bound = null;
    private Drawable progress = null;
    private Drawable proThimb = null;
    private boolean animation = false;
    private int startAngle = 0;
    private String message = DEFAULT_MESSAGE;
    private boolean hide = false;

    public RefreshFootView(Context context) {
        super(context);
        initView(context);
    }


    @Override
    protected void onMeasure(int wms, int hms) {
        float density = getContext().getResources().getDisplayMetrics().density;
        int widthSize = getDefaultSize(getSuggestedMinimumWidth(), wms);
        int heightSize;
        // When hidden, View's default measurement replaces the fixed height, so the height comes
        // from the parent's spec or the suggested minimum.
        if (hide) {
            super.onMeasure(wms, hms);
        } else {
            heightSize = (int) (MINSIZE * density + 0.5f);
            setMeasuredDimension(widthSize, heightSize);
        }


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

    @Override
    public void setHide(boolean hide) {
        this.hide = hide;
        // Remeasures, so the new hide value takes effect in onMeasure.
        requestLayout();
    }

    @Override
    public void setup(RefreshLayout container, float offset, int slipState) {
        // offset is not used here. Only state 4 starts the spinner; state 3 and any unlisted state
        // show the default message.
        switch (slipState) {
            case 3:
                this.animation = false;
                this.message = "加载更多";
                break;
            case 4:
                this.animation = true;
                this.message = "正在加载更多";
                break;
            case 5:
                this.animation = false;
                this.message = "没有更多内容";
                break;
            case 6:
                this.animation = false;
                this.message = "加载失败，点击重试";
                break;
            default:
                this.animation = false;
                this.message = DEFAULT_MESSAGE;
                break;
        }

        // A single redraw; while animation is true, onDraw keeps invalidating itself.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A footer collapsed to 0 or 1 px draws nothing.
        if (getHeight() > 1) {
            Paint mPaint = this.mPaint;
            int sc2 = canvas.getSaveCount();
            canvas.translate(getWidth() * 0.5f, getHeight() * 0.5f);
            // While animating, the text shifts right by two radii to make room for the spinner on
            // its left.
            canvas.translate(animation ? radius * 2 : 0, 0);

            // Text size equals radius, 20% of the height: at 156 px, stroke is 3.12 and the text
            // is 31.2 px.
            mPaint.setTextSize(stroke * 10);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // centerLine = (ascent + 2·bottom + top) / 4, and drawing at -centerLine roughly
            // centres the text vertically. For instance, ascent -28, bottom 8 and top -33 give
            // -11.25, so the baseline sits at y = 11.25.
            float centerLine = (float) (fm.ascent + (fm.bottom * 2.0));
            centerLine = (float) ((centerLine + (fm.top * 1.0)) * 0.25);

            mPaint.setColor(0xFF999999);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(message, 0, -centerLine, mPaint);

            if (animation) {
                postInvalidate();
                // Moves left past half the text width and three more radii, so the spinner ends up
                // to the left of the centred text.
                canvas.translate(-(mPaint.measureText(message) * 0.5f) - radius * 3, 0);
                // Shrinks both drawables; the ring ends up at 0.9 × 1.8 = 1.62 times the bound.
                canvas.scale(0.9f, 0.9f);
                if (proThimb != null) {
                    proThimb.setBounds(bound);
                    proThimb.draw(canvas);
                }
                sc2 = canvas.getSaveCount();
                canvas.scale(1.8f, 1.8f);
                canvas.rotate(startAngle += 7);
                if (progress != null) {
                    progress.setBounds(bound);
                    progress.draw(canvas);
                }
                canvas.restoreToCount(sc2);
            }
            canvas.restoreToCount(sc2);
        }
    }
}
