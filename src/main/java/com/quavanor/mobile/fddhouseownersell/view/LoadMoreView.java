/*
 * Draws a fixed-height footer strip with a status text for loading more content, and a logo with a
 * spinning progress icon while loading. The owning RefreshLayout drives it through two calls:
 * setProgress maps a state code to a text and the loading flag, and setHide switches measuring
 * between the fixed height and the default. The paint, text size and icon sizes are all derived
 * from the view height in onSizeChanged. onDraw only draws once the height exceeds one pixel.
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
 * 上拉加载更多
 */
public class LoadMoreView extends View implements RefreshLayout.RefreshStatus {

    private static String LOADING_TEXT = "加载更多";
    /**
     * Strip height in dp; at density 3, onMeasure gives (int)(52 × 3 + 0.5) = 156 px.
     */
    private static final int REFRESH_HEIGHT_DP = 52;

    private Paint paint = null;
    private float textScale = 1;
    private float offset = 1;
    private Rect bounds = null;
    private Drawable progressDrawable = null;
    private Drawable logoDrawable = null;
    private boolean loading = false;
    /**
     * Spinner angle, raised by 7 on each animated frame and never reset in this class.
     */
    private int rotation = 0;
    private String text = LOADING_TEXT;
    private boolean hidden = false;

    public LoadMoreView(final Context context) {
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
        // When hidden, default View measuring replaces the fixed strip height.
        if (hidden) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(width, height);
        }
    }

    private void loadDrawables(Context context) {
        final Resources r = getResources();
        progressDrawable = r.getDrawable(R.drawable.icon_refresh_pros);
        logoDrawable = r.getDrawable(R.drawable.icon_refresh_logo);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Every drawing size scales with height: at h = 156, textScale is 3.12 and offset is 31.2,
        // so the icon bounds span about -31 to 31 around the origin.
        textScale = h * 0.02f;
        offset = 10 * textScale;

        bounds = new Rect(
                (int) -offset,
                (int) -offset,
                (int) offset,
                (int) offset
        );

        // The paint is only created here, so drawing relies on a size change having happened
        // first.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);

        postInvalidate();
    }

    @Override
    public void setHide(boolean hide) {
        this.hidden = hide;
        // requestLayout re-runs onMeasure so the new hidden flag changes the height.
        requestLayout();
    }

    @Override
    public void setProgress(float progress, int state) {
        // Only state 4 turns loading on. States 3, 5 and 6 stop the spinner and set their own
        // text, and any other code falls back to the default text.
        switch (state) {
            case 3:
                loading = false;
                text = "加载更多";
                break;
            case 4:
                loading = true;
                text = "正在加载更多";
                break;
            case 5:
                loading = false;
                text = "没有更多内容";
                break;
            case 6:
                loading = false;
                text = "加载失败，点击重试";
                break;
            default:
                loading = false;
                text = LOADING_TEXT;
                break;
        }
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Skips drawing while the view is collapsed to one pixel or less.
        if (getHeight() > 1) {
            Paint brush = paint;
            int state = canvas.getSaveCount();

            canvas.translate(
                    getWidth() * 0.5f,
                    getHeight() * 0.5f
            );


            {
                // While loading, the text moves right by two offsets to leave room for the icons
                // on its left.
                canvas.translate(loading ? offset * 2 : 0, 0);
                brush.setTextSize(textScale * 10);
                Paint.FontMetrics metrics = brush.getFontMetrics();
                // Baseline correction taken from the font metrics and applied as y = -shift, so
                // the text sits vertically centred on the middle line.
                float shift = (metrics.ascent + 2 * metrics.bottom + metrics.top) * 0.25f;
                brush.setColor(0xff999999);
                brush.setStyle(Paint.Style.FILL);
                brush.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, 0, -shift, brush);
            }


            if (loading) {
                // Requesting another frame keeps the spinner turning for as long as loading stays
                // true.
                postInvalidate();

                float tw = brush.measureText(text);
                // Moves left from the text centre by half the text width plus three offsets, where
                // both icons are centred.
                canvas.translate(-tw * 0.5f - 3 * offset, 0);

                {
                    canvas.scale(0.9f, 0.9f);
                    if (logoDrawable != null) {
                        logoDrawable.setBounds(bounds);
                        logoDrawable.draw(canvas);
                    }
                }

                {
                    int saveCount = canvas.getSaveCount();
                    // Combined with the 0.9 scale above, the spinner draws at 1.62 times the
                    // bounds.
                    canvas.scale(1.8f, 1.8f);
                    rotation += 7;
                    canvas.rotate(rotation);

                    if (progressDrawable != null) {
                        progressDrawable.setBounds(bounds);
                        progressDrawable.draw(canvas);
                    }
                    canvas.restoreToCount(saveCount);
                }
            }

            canvas.restoreToCount(state);
        }
    }
}
