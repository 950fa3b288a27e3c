/*
 * Shows a bitmap through a matrix made of baseMatrix followed by suppMatrix, where suppMatrix
 * carries all zooming and panning. Setting a drawable records the bitmap size and fits it into a
 * display area taken from the screen size, not from the view's own size, then places it in the
 * middle. Zoom calls scale suppMatrix about a point, clamped to maxScale and minScale, and then
 * align the image with the view. ZoomAnimator and FlingAnimator share this object's handler and
 * fields to animate zooms and vertical flings step by step.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public class ZoomableImageView extends ImageView {

    /**
     * Factor applied per step by zoomIn and zoomOut.
     */
    static final float ZOOM_STEP = 1.25f;
    private static final String TAG = "ImageViewTouchBase";
    /**
     * Reused by getImageViewMatrix, so each call overwrites the previous result.
     */
    private final Matrix imageViewMatrix = new Matrix();
    /**
     * Scratch array reused for every matrix read.
     */
    private final float[] matrixValues = new float[9];
    protected Matrix baseMatrix = new Matrix();
    protected Matrix suppMatrix = new Matrix();
    protected Bitmap bitmap = null;
    /**
     * Created with the constructing thread's Looper, so the animators' posts run on that thread.
     */
    protected Handler handler = new Handler();
    int initialWidth = -1;
    int initialHeight = -1;
    float maxScale = 2.5f;
    float minScale;
    /**
     * Fling distance covered so far, written by FlingAnimator and reset by startFling.
     */
    float lastScrollOffset = 0f;
    private float scaleRate;
    private int viewWidth;
    /**
     * 显示的图片的真实高度和宽度
     */
    private int imageHeight;
    /**
     * The image size recorded here is replaced whenever a bitmap drawable is set.
     */
    private int imageWidth;
    private int viewHeight;

    public ZoomableImageView(Context context) {
        super(context);
        setup();
    }

    /**
     * The given size is kept until a drawable is set, which overwrites it with the bitmap's own
     * size.
     */
    public ZoomableImageView(Context context, int width, int height) {

        super(context);
        imageHeight = height;
        imageWidth = width;
        setup();
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * 计算图片的显示比例，等比缩放
     */
    private void computeScaleRate() {
        // Takes the smaller of the two ratios so the whole image fits: a 2000 × 1000 image on a
        // 1080 × 1920 area gives min(0.54, 1.92) = 0.54. A zero image size makes the float
        // division give infinity rather than throw.
        float widthRate = (float) viewWidth / (float) imageWidth;
        float heightRate = (float) viewHeight / (float) imageHeight;
        scaleRate = Math.min(widthRate, heightRate);
        if (scaleRate > 1) {
        }
    }

    /**
     * 获得显示比例
     *
     * @return
     */
    public float getScaleRate() {
        return scaleRate;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int width) {
        this.imageWidth = width;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int h) {
        this.imageHeight = h;
    }

    /**
     * 根据resource来设置图片
     *
     * @param resId 资源id
     */
    @Override
    public void setImageResource(int resId) {
        Bitmap bitmap = null;
        try {
            // An out-of-memory failure while decoding is caught, leaving the current image in
            // place.
            bitmap = NBSBitmapFactoryInstrumentation.decodeResource(this.getResources(), resId);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Expects a BitmapDrawable or null; null skips the size update and the fit.
        BitmapDrawable b = (BitmapDrawable) drawable;
        if (b != null) {
            Bitmap bmp = b.getBitmap();
            if (bmp != null) {
                imageHeight = bmp.getHeight();
                imageWidth = bmp.getWidth();

                bitmap = bmp;
                // Fitting runs on every new bitmap, replacing any earlier zoom.
                fitToView();
            }

        }
    }

    /**
     * Sets a new bitmap to this view.
     *
     * @param bitmap A bitmap to be set as a content of this ImageViewTouch.
     */
    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        // ImageView wraps the bitmap in a drawable and passes it to setImageDrawable, so the
        // override records its size and fits it.
        super.setImageBitmap(bitmap);
    }

    /**
     * 缩放图片到适合屏幕大小
     */
    public void fitToView() {
        // Zooms suppMatrix to the fit ratio, then moves the scaled image into the middle of the
        // display area.
        computeScaleRate();
        zoomTo(scaleRate, viewWidth / 2f, viewWidth / 2f);
        centerContent();
    }

    /**
     * Center the image in the view
     *
     * @param horizontalCenter whether to align the horizontal center of the image and the view
     * @param verticalCenter   whether to align the vertical center of the image and the view
     */
    protected void centerImage(final boolean horizontalCenter,
                               final boolean verticalCenter) {
        // Aligns the image with the view's real size, unlike centerContent, which uses the screen
        // size.
        if (bitmap == null) {
            return;
        }
        float deltaX = 0;
        float deltaY = 0;
        final Matrix m = getImageViewMatrix();
        final RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Maps the bitmap bounds through the full matrix to get where the image is drawn now.
        m.mapRect(rect);

        final float height = rect.height();
        final float width = rect.width();

        if (verticalCenter) {
            int viewHeight = getHeight();
            // Smaller than the view: centre it. Larger: close any gap at the top or bottom.
            // Example: view 1000 high, image 600 high with top 100 gives deltaY = 200 − 100 = 100.
            if (height < viewHeight) {
                deltaY = (viewHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = getHeight() - rect.bottom;
            }
        }
        if (horizontalCenter) {
            int viewWidth = getWidth();
            if (width < viewWidth) {
                deltaX = (viewWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }

        translate(deltaX, deltaY);
        // translate already applies the matrix; this call sets it again.
        setImageMatrix(getImageViewMatrix());
    }


    // 以屏幕尺寸作为显示区域
    private void setup() {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // The display area is the whole screen in pixels, whatever size the view is laid out at.
        viewWidth = dm.widthPixels;
        viewHeight = dm.heightPixels;
        // MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * 将图片移到屏幕区域的中间
     */
    public void centerContent() {
        float dx = 0;
        float dy = 0;

        // Uses the recorded image size and the current supp scale, e.g. 2000 × 1000 at 0.54 gives
        // 1080 × 540.
        float w = imageWidth * getScale();
        float h = imageHeight * getScale();
        dx = viewWidth - w;
        // A positive gap is halved to centre the image; an image larger than the area is pinned to
        // the left or top edge instead. On a 1920 px area, 540 px high gives dy = 690.
        if (dx > 0f)
            dx = dx / 2f;
        else dx = 0;
        dy = viewHeight - h;
        if (dy > 0f)
            dy = dy / 2f;
        else dy = 0;

        float[] values = new float[9];
        getImageMatrix().getValues(values);
        // Moves by the difference from the current translation, so the image ends up exactly at
        // (dx, dy) whatever its previous offset.
        translate(dx - values[Matrix.MTRANS_X], dy - values[Matrix.MTRANS_Y]);

    }

    /**
     * 得到矩阵中指定位置的值
     *
     * @param matrix
     * @param whichValue
     * @return
     */
    protected float getMatrixValue(final Matrix matrix, final int whichValue) {
        matrix.getValues(matrixValues);
        minScale = 0;
        return matrixValues[whichValue];
    }

    /**
     * 得到当前矩阵的缩放比
     *
     * @param matrix
     * @return
     */
    protected float getMatrixScale(final Matrix matrix) {
        // Reads only the x scale, relying on zooms scaling both axes equally.
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }

    /**
     * 得到当前图片的缩放比
     *
     * @return
     */
    protected float getScale() {
        // Scale of suppMatrix alone; baseMatrix is not included.
        return getMatrixScale(suppMatrix);
    }

    /**
     * Setup the base matrix so that the image is centered and scaled properly.
     *
     * @return
     */
    protected Matrix getImageViewMatrix() {
        imageViewMatrix.set(baseMatrix);
        // postConcat applies suppMatrix after baseMatrix, so zoom and pan act in view coordinates
        // on top of the base placement.
        imageViewMatrix.postConcat(suppMatrix);
        return imageViewMatrix;
    }

    /**
     * Maximum scale allowed. A value of 1 means 1:1 pixels at maximum scale.
     *
     * @return
     */
    protected float getMaxScale() {
        if (bitmap == null) {
            return 1;
        }
        final float fitScale = Math.max((float) bitmap.getWidth() / (float) initialWidth,
                (float) bitmap.getHeight() / (float) initialHeight);
        return fitScale * 4;
    }

    /**
     * 缩放到基矩阵（base Matrix）的一定比率，中心点是view的中心
     *
     * @param scale
     */
    protected void zoomTo(float scale) {
        final float cx = getWidth() / 2f;
        final float cy = getHeight() / 2f;
        zoomTo(scale, cx, cy);
    }

    /**
     * 缩小或放大到基matrix和suppMatrix的一定的中心点和一定的比率（比基matrix大）
     *
     * @param scale
     * @param centerX
     * @param centerY
     */
    protected void zoomTo(float scale, final float centerX, final float centerY) {

        if (scale > maxScale) {
            scale = maxScale;
        } else if (scale < minScale) {
            scale = minScale;
        }

        float oldScale = getScale();
        // The ratio turns an absolute target into a relative step: going from 0.5 to 1.0 posts a
        // scale of 2 about the centre.
        float deltaScale = scale / oldScale;

        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        // Re-aligns after scaling so the zoom does not leave gaps that can be closed.
        centerImage(true, true);
    }

    /**
     * 动画缩小或放大到基matrix和suppMatrix的一定的中心点和一定的比率(比基matrix大).
     *
     * @param scale
     * @param centerX
     * @param centerY
     */
    protected void zoomToAnimated(final float scale, final float centerX,
                                  final float centerY, final float durationMs) {
        // Per-millisecond step derived from the current scale, e.g. from 1.0 to 2.0 over 200 ms
        // gives 0.005.
        final float incrementPerMs = (scale - getScale()) / durationMs;
        final float oldScale = getScale();
        final long startTime = System.currentTimeMillis();
        handler.post(new ZoomAnimator(this, durationMs, startTime, oldScale, incrementPerMs,
                centerX, centerY));
    }

    /**
     * Zoom to a specific scale in an absolute point.
     *
     * @param scale
     * @param x
     * @param y
     */
    protected void zoomAndCenter(final float scale, final float x, final float y) {
        final float cx = getWidth() / 2f;
        final float cy = getHeight() / 2f;
        // Pans so that (x, y) moves to the view centre, then zooms about that centre.
        panBy(cx - x, cy - y);
        zoomTo(scale, cx, cy);
    }

    protected void zoomIn() {
        zoomByFactor(ZOOM_STEP);
    }

    protected void zoomOut() {
        zoomOutByFactor(ZOOM_STEP);
    }

    protected void zoomByFactor(final float factor) {
        // No step when the scale is already at or past either limit, or when there is no bitmap;
        // scaling is about the view centre, without re-aligning.
        if (getScale() >= maxScale || getScale() <= minScale) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        final float width = getWidth();
        final float height = getHeight();
        final float cx = width / 2;
        final float cy = height / 2;
        suppMatrix.postScale(factor, factor, cx, cy);
        setImageMatrix(getImageViewMatrix());
    }

    protected void zoomOutByFactor(final float factor) {
        if (bitmap == null) {
            return;
        }
        final float width = getWidth();
        final float height = getHeight();
        final float cx = width / 2;
        final float cy = height / 2;

        // Can we fit the image even when zooming out?
        final Matrix tmp = new Matrix(suppMatrix);
        // Tries the step on a copy first: from 1.1, dividing by 1.25 gives 0.88.
        tmp.postScale(1 / factor, 1 / factor, cx, cy);
        if (getMatrixScale(tmp) < 1) {
            // Below 1 the supp matrix is reset to scale 1, which also drops any panning.
            suppMatrix.setScale(1, 1, cx, cy);
        } else {
            suppMatrix.postScale(1 / factor, 1 / factor, cx, cy);
        }
        setImageMatrix(getImageViewMatrix());
        centerImage(true, true);
    }

    /**
     * @param distanceX
     * @param distanceY
     */
    public void translate(final float distanceX, final float distanceY) {
        // Posted after scaling, so distances are in view pixels regardless of zoom.
        suppMatrix.postTranslate(distanceX, distanceY);
        setImageMatrix(getImageViewMatrix());
    }

    protected void startFling(final float velocityY, final float durationMs) {
        lastScrollOffset = 0;
        final long startTime = System.currentTimeMillis();
        // Dividing by duration makes the fling cover exactly velocityY pixels in total.
        final float velocity = velocityY / durationMs;
        final FlingAnimator fling = new FlingAnimator(this, durationMs,
                startTime, velocity);
        handler.post(fling);
    }

    /**
     * @param distanceX
     * @param distanceY
     */
    protected void panBy(final float distanceX, final float distanceY) {
        translate(distanceX, distanceY);
        setImageMatrix(getImageViewMatrix());
    }

}
