/*
 * Draws the pull-to-refresh header: a left-aligned prompt text followed by a logo and a ring icon,
 * with the ring spinning once refreshing starts. RefreshLayout calls setProgress with the pull
 * amount and a state code. State 1 starts the spinning loop, and any other state picks the pull
 * text or the release text depending on whether progress has passed 1. Text size, icon bounds and
 * the paint are derived from the height in onSizeChanged.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;

/**
 * 下拉刷新
 */
public class PullRefreshView extends View implements RefreshLayout.RefreshStatus {

    private static String PULL_TEXT = "继续下拉刷新";
    /**
     * Header height in dp; at density 2 this measures (int)(64 × 2 + 0.5) = 128 px.
     */
    private static final int REFRESH_HEIGHT_DP = 64;

    private Paint paint = null;
    private float textScale = 1;
    private float offset = 1;
    /**
     * Pull amount, rescaled in setProgress to the range 0 to 360.
     */
    private float progress = 0;
    private Rect bounds = null;
    private Drawable progressDrawable = null;
    private Drawable logoDrawable = null;
    private boolean refreshing = false;
    private int rotation = 0;
    private String text = PULL_TEXT;

    public PullRefreshView(final Context context) {
        super(context);
        loadDrawables(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = getContext();
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        float density = metrics.density;

        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = (int) (REFRESH_HEIGHT_DP * density + 0.5f);
        // The height stays fixed whatever height spec the parent passes.
        setMeasuredDimension(width, height);
    }

    private void loadDrawables(Context context) {
        final Resources r = getResources();
        progressDrawable = r.getDrawable(R.drawable.icon_refresh_pros);
        logoDrawable = r.getDrawable(R.drawable.icon_refresh_logo);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // At h = 128, textScale is 2.56, so the text size is 25.6 px, offset is 25.6 and the icon
        // bounds run about -25 to 25.
        textScale = h * 0.02f;
        offset = 10 * textScale;

        bounds = new Rect(
                (int) -offset,
                (int) -offset,
                (int) offset,
                (int) offset
        );

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);

        postInvalidate();
    }

    /**
     * Hiding is ignored here; the header keeps its fixed height.
     */
    @Override
    public void setHide(boolean hide) {

    }

    @Override
    public void setProgress(float progress, int state) {
        switch (state) {
            case 1:
                refreshing = true;
                text = "正在刷新中……";
                // Resetting the angle starts every refresh spin from the same orientation.
                rotation = 0;
                break;
            default:
                // Progress above 1 means the header is pulled past the trigger point, so the text
                // asks the user to release.
                if (progress <= 1) {
                    text = PULL_TEXT;
                } else {
                    text = "松开开始刷新";
                }
                refreshing = false;
                // Maps progress 0.6 to 1.0 onto 0 to 360. For example, 0.8 gives 900 × 0.2 = 180,
                // anything at or below 0.6 gives 0, and anything at or above 1.0 is capped at 360.
                this.progress = 900 * Math.min(0.4f, Math.max(0, progress - 0.6f));
                break;
        }
        invalidate();
    }

    private void drawDrawable(Canvas canvas, Drawable drawable) {
        // A null drawable is skipped.
        if (drawable!=null){
            drawable.setBounds(bounds);
            drawable.draw(canvas);
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        Paint brush = paint;
        int state = canvas.getSaveCount();

        canvas.translate(
                getWidth() * 0.5f,
                getHeight() * 0.5f
        );


        {
            // The text starts one offset left of centre.
            canvas.translate(-offset, 0);
            brush.setTextSize(textScale * 10);
            Paint.FontMetrics metrics = brush.getFontMetrics();
            float shift = (metrics.ascent + 2 * metrics.bottom + metrics.top) * 0.25f;
            brush.setColor(0xff999999);
            brush.setStyle(Paint.Style.FILL);
            brush.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(text, 0, -shift, brush);
            // Reuses shift to move the origin by the negated metric correction minus three
            // offsets, so the icons land left of where the text starts.
            shift = - shift - 3 * offset;
            canvas.translate(shift, 0);
        }

        if (refreshing) {
            // Each frame schedules the next, keeping the spin going until a state other than 1
            // arrives.
            postInvalidate();

            {
                canvas.scale(0.76f, 0.76f);
                drawDrawable(canvas, logoDrawable);
            } {
                int saveCount = canvas.getSaveCount();
                // With the 0.76 logo scale applied before it, the ring draws at about 1.31 times
                // the bounds.
                canvas.scale(1.72f, 1.72f);
                rotation += 7;
                canvas.rotate(rotation);
                drawDrawable(canvas, progressDrawable);
                canvas.restoreToCount(saveCount);
            }

        } else {
            {
                // When not refreshing, both icons are drawn unrotated at the same scales.
                canvas.scale(0.76f, 0.76f);
                drawDrawable(canvas, logoDrawable);
            } {
                canvas.scale(1.72f, 1.72f);
                drawDrawable(canvas, progressDrawable);
            }
        }

        canvas.restoreToCount(state);
    }


}
