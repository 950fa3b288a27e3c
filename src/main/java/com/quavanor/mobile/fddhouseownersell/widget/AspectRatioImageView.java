package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 宽度取测量宽度，高度按图片的宽高比计算的ImageView
 */
public class AspectRatioImageView extends ImageView {
    /**
     * 图片的宽度
     */
    private int imageWidth;

    /**
     * 图片的高度
     */
    private int imageHeight;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size is read once, from the drawable set in XML. Later image changes do not update
        // it. A non-bitmap drawable uses its intrinsic size when that is known.
        getImageSize();
    }

    /**
     * 获取图片的尺寸
     */
    private void getImageSize() {
        Drawable d = getDrawable();
        if (d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            imageWidth = b.getWidth();
            imageHeight = b.getHeight();
        } else if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            imageWidth = d.getIntrinsicWidth();
            imageHeight = d.getIntrinsicHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (imageHeight == 0) {//如果imageHeight为0，即img高度无效，则设定控件的高度为0，
            // 来避免imgHeight做除数。
            height = 0;
        } else {
            // Multiplying before dividing keeps integer precision. Example: width 1080 and image
            // 800×600 give 810. The height spec is not consulted.
            height = width * imageHeight / imageWidth;
        }
        setMeasuredDimension(width, height);
    }
}
