/*
 * Header view for RefreshLayout that draws a spinning disc image with a house on top, switching
 * between day and night house images as the disc turns. Its height is fixed at 100 dp, while its
 * width comes from the parent's measure spec. RefreshLayout drives it through setProgress, and
 * onDraw keeps the animation going by requesting a new frame while refreshing is true.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.Calendar;

public class PullRefreshView2 extends View implements RefreshLayout.RefreshStatus {

    private Paint paint = null;
    private float scale = 1;
    private float radius = 1;

    private float progressOffset = 0;

    private Rect bounds = null;
    private static final int DEFAULT_HEIGHT_DP = 100;
    private static String defaultHint = "继续下拉刷新";

    public PullRefreshView2(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = this.getContext().getResources()
                .getDisplayMetrics().density;
        final int w = getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);
        // The height ignores heightMeasureSpec; adding 0.5 before truncating rounds it, e.g. 100
        // dp at density 2.625 gives 262.5 + 0.5, which becomes 263 px.
        final int h = (int) (DEFAULT_HEIGHT_DP * density + 0.5f);
        setMeasuredDimension(w, h);
    }

    private void init(Context context) {
        menuBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),R.drawable.ic_menu_bg);
        dayBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_day_house);
        nightBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_night_house);
        // Starting at 0 shows the day house first and starting at 180 the night house, because
        // onDraw uses the night image for angles 90 to 269.
        if(isDaytime()) {
            rotation = 0;

        }else {
            rotation = 180;
        }
    }

    private boolean isDaytime() {
        Calendar calendar = Calendar.getInstance();
        // Hours 6 through 17 count as day: 17:59 is day and 18:00 is night.
        return calendar.get(Calendar.HOUR_OF_DAY) >= 6 && calendar.get(Calendar.HOUR_OF_DAY) < 18;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // scale is 2% of the height, e.g. h = 300 gives scale 6, radius 60 and a 120 px square
        // centred on the origin.
        scale = h * 0.02f;
        radius = 10 * scale;
        bounds = new Rect((int) -radius, (int) -radius, (int) radius,
                (int) radius);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        postInvalidate();

    }

    private String text = "继续下拉刷新";
    private Bitmap menuBitmap = null;
    private Bitmap dayBitmap = null;
    private Bitmap nightBitmap = null;
    private boolean refreshing = false;
    @Override
    public void setHide(boolean hide) {
    }

    @Override
    public void setProgress(float progress,int refreshStatus) {
        // Status 1 sets the refreshing text and leaves the offset unchanged; any other status
        // picks one of two hints by whether progress exceeds 1.0 and recomputes the offset.
        switch (refreshStatus){
            case 1:
                // refreshing in progress
                text = "正在刷新中……";
                refreshing = true;
                break;
            default:
                if (progress <= 1.0f) {
                    text = defaultHint;
                } else {
                    text = "松开开始刷新";
                }
                refreshing = true;
                // The offset starts at 60% progress and is capped at 100%: progress 0.8 gives
                // min(0.4, 0.2) * 900 = 180, and 1.0 or more gives 360.
                progressOffset = Math.min(0.4f, Math.max(0f, progress - 0.6f)) * 900;
                break;
        }

        invalidate();
    }

    /**
     * Draws into the radius-sized square set in onSizeChanged; a null drawable is skipped.
     */
    private void drawDrawable(Canvas canvas, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(bounds);
            drawable.draw(canvas);
        }
    }
    private int rotation = 0;
    private boolean enabled = true;
    @Override
    public void onDraw(Canvas canvas) {
        Boolean daytime = isDaytime();
        Paint paint = this.paint;
        int count = canvas.getSaveCount();
        paint.setTextSize(10 * scale);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        paint.setColor(0xff999999);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);

        if(refreshing){
            // Requesting the next frame keeps the disc spinning for as long as refreshing stays
            // true.
            postInvalidate();
            // rotation is an int, so += 1.5 truncates and advances one degree per frame (180
            // becomes (int) 181.5 = 181). The turn is about the bottom centre, where the disc is
            // centred, so half of the disc lies below the edge.
            canvas.rotate(rotation += 1.5, getWidth()/2, getHeight());
            canvas.drawBitmap(menuBitmap, getWidth()/2 - menuBitmap.getWidth()/2, getHeight() - menuBitmap.getHeight()/2, paint);
            // The negative rotate undoes the turn, so the house is drawn upright.
            canvas.rotate(-rotation, getWidth()/2, getHeight());
            // The modulo maps the growing angle into one turn, e.g. 541 % 360 = 181 selects the
            // night house.
            if((rotation % 360) >= 90 && (rotation % 360) < 270){
                canvas.drawBitmap(nightBitmap, getWidth()/2 - nightBitmap.getWidth()/2, getHeight() - nightBitmap.getHeight(), paint);
            }else {
                canvas.drawBitmap(dayBitmap, getWidth()/2 - dayBitmap.getWidth()/2, getHeight() - dayBitmap.getHeight(), paint);
            }
        }else {
            // Same drawing but without requesting another frame, so it turns only when something
            // else invalidates the view.
            canvas.rotate(rotation += 1.5, getWidth()/2, getHeight());
            canvas.drawBitmap(menuBitmap, getWidth()/2 - menuBitmap.getWidth()/2, getHeight() - menuBitmap.getHeight()/2, paint);
            canvas.rotate(-rotation, getWidth()/2, getHeight());
            if((rotation % 360) >= 90 && (rotation % 360) < 270){
                canvas.drawBitmap(nightBitmap, getWidth()/2 - nightBitmap.getWidth()/2, getHeight() - nightBitmap.getHeight(), paint);
            }else {
                canvas.drawBitmap(dayBitmap, getWidth()/2 - dayBitmap.getWidth()/2, getHeight() - dayBitmap.getHeight(), paint);
            }
        }

        canvas.restoreToCount(count);

    }
}
