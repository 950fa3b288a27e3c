/*
 * Draws a circular progress indicator. setProgress clamps and stores the value, and every setter
 * calls invalidate. onDraw then paints the background ring, an arc over it in the progress colour,
 * and the percent text. All three use one shared Paint whose style, stroke width and colour are
 * set again before each shape. The default text size and ring width are given in dp and turned
 * into pixels in the constructor.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top with the progress (0 to 100) and shows it as a
 * percentage in the middle.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int ringColor = Color.parseColor("#E5E5E5");
    private int progressColor = Color.parseColor("#F25824");
    private int textColor = Color.parseColor("#333333");
    private float textSize;
    private float ringWidth;
    private int progress = 0;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // Density turns dp into pixels: at density 2 the text is 24 px and the ring 6 px.
        textSize = 12 * density;
        ringWidth = 3 * density;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    /**
     * Text size in pixels.
     */
    public void setTextSize(int size) {
        // No density scaling is applied here, unlike the 12 dp default set by the constructor.
        textSize = size;
        invalidate();
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The stroke is centred on the radius, so half the ring width is taken off to keep it
        // inside the view. For a 100 by 80 px view with a 6 px ring, the radius is 40 - 3 = 37.
        float radius = Math.min(centerX, centerY) - ringWidth / 2;
        // A view too small to hold the stroke draws nothing at all, not even the text.
        if (radius <= 0) {
            return;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);
        canvas.drawCircle(centerX, centerY, radius, paint);

        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setColor(progressColor);
        // A start of -90 degrees is the top of the circle. The sweep is the progress share of 360
        // degrees, so progress 25 sweeps 90 degrees, a quarter turn clockwise.
        canvas.drawArc(arcRect, -90, 360f * progress / MAX, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        String text = progress + "%";
        // Moves the baseline so that the middle of the text sits on centerY. Ascent is negative,
        // so with ascent -20 and descent 5 the baseline is centerY + 7.5.
        float baseline = centerY - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, centerX, baseline, paint);
    }
}
