/*
 * Bitmap helpers for JPEG encoding, size-limited re-encoding, sampled decoding with EXIF rotation,
 * circular or rounded-corner masking, and fitting an image to an ImageView's scale type. Decoding
 * runs through decodeScaledRounded, which reads the bounds first, picks a sample size, then
 * optionally calls getExifRotation and rotateBitmap. scaleToView works out source and destination
 * rectangles and hands them to drawRoundedBitmap. The displayImage overloads pass straight through
 * to the Universal Image Loader singleton.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BitmapUtils {

    /**
     * Quality 100 keeps the most detail at the largest byte size.
     */
    public static byte[] toJpegBytes(Bitmap bitmap) {
        return toJpegBytes(bitmap, 100);
    }

    public static byte[] toJpegBytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The whole image is encoded in memory, so the array holds the complete JPEG.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        return stream.toByteArray();
    }

    /**
     * Returns the file URI string with its percent-escapes decoded, so a space in the path shows
     * as a literal space rather than %20. If UTF-8 is reported unsupported, the still-encoded form
     * is returned instead.
     */
    public static String fileToUriString(File file) {
        try {
            String decode = URLDecoder.decode(Uri.fromFile(file)
                    .toString(), "UTF-8");
            return decode;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return Uri.fromFile(file).toString();
        }
    }

    /**
     * The output keeps the input's width and height, so a non-square input gives an ellipse rather
     * than a circle.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        Bitmap circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        RectF rect = new RectF(0, 0, width, height);
        // The oval is drawn first as an opaque mask. SRC_IN then keeps bitmap pixels only inside
        // it, so the corners of the ARGB_8888 output stay transparent.
        canvas.drawOval(rect, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), rect, paint);
        return circle;
    }

    // TODO 防止加载太大的图，应该根据实际情况调整
    public static Bitmap decodeSampledFile(String src) {
        // Samples the decode down toward 480 by 800 through decodeScaled, which also applies EXIF
        // rotation.
        return decodeScaled(src, 480, 800);
    }

    /**
     * 压缩图片到指定大小（KB），并生成新的Bitmap
     *
     * @param bitmap
     *            要压缩的Bitmap
     * @param size
     *            大小（KB）
     * @return 压缩后的新图像的Bitmap
     */
    public static Bitmap compressAndDecode(Bitmap bitmap, int size) {
        // compressToSizeKb recycles the input, so the caller must treat it as consumed. The
        // returned bitmap is newly decoded from the compressed JPEG.
        final byte[] byteArray = compressToSizeKb(bitmap, size);
        return NBSBitmapFactoryInstrumentation.decodeStream(new ByteArrayInputStream(
                byteArray), null, null);
    }

    /**
     * Re-encodes with lower JPEG quality until the size in whole KB, found by integer division, is
     * no more than size. At size 100, an array of 103,423 bytes counts as 100 KB and passes.
     */
    public static byte[] compressToSizeKb(Bitmap bitmap, int size) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = 100;

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        // Each pass that is still too large resets the stream and encodes again, with quality
        // dropping by 5 per pass.
        while (outputStream.toByteArray().length / 1024 > size) {
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            quality -= 5;
        }

        byte[] byteArray = outputStream.toByteArray();

        // The bitmap is recycled only after its bytes have been copied out, so later use by the
        // caller fails.
        bitmap.recycle();
        return byteArray;
    }

    /**
     * Two-pass decode: the first pass uses inJustDecodeBounds to fill only outWidth and outHeight,
     * and the second pass decodes the pixels using the sample size chosen in between.
     */
    public static Bitmap decodeScaledRounded(String src, float maxWidth,
            float maxHeight, boolean honoringRotation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(src, options);
        options.inJustDecodeBounds = false;

        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;

        int scale = 1;
        // Only the longer side is compared with its limit, so a square image keeps scale 1 at any
        // size. For example, 4000x3000 with maxWidth 480 gives scale (int)(4000/480)=8.
        if (bitmapWidth > bitmapHeight && bitmapWidth > maxWidth) {
            scale = (int) (options.outWidth / maxWidth);
        } else if (bitmapWidth < bitmapHeight && bitmapHeight > maxHeight) {
            scale = (int) (options.outHeight / maxHeight);
        }

        // Keeps the sample size at least 1.
        options.inSampleSize = (scale > 0 ? scale : 1);
        Bitmap result = NBSBitmapFactoryInstrumentation.decodeFile(src, options);

        // Rotation runs after sampling, so it works on the smaller bitmap.
        if (honoringRotation) {
            int orientation = BitmapUtils.getExifRotation(src);
            result = BitmapUtils.rotateBitmap(orientation, result);
        }

        return result;
    }

    public static Bitmap decodeScaled(String src, float maxWidth, float maxHeight) {
        return decodeScaledRounded(src, maxWidth, maxHeight, true);
    }

    /**
     * From API 12 getByteCount is used; earlier versions compute the same row-bytes times height
     * by hand.
     */
    @SuppressLint("NewApi")
    public static long getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        } else {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

    public static Bitmap recompress(Bitmap bitmap) {
        // Targets 100 KB and, like compressAndDecode, recycles the input.
        return compressAndDecode(bitmap, 100);
    }

    // 显示图片
    public static void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    // 显示图片
    public static void displayImage(String url, ImageView imageView,
            DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    // 显示图片
    public static void displayImage(String url, ImageView imageView,
            DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, options, listener);
    }

    /**
     * 获取图片文件的旋转角度
     *
     * @param imagePath
     *            图片绝对路径
     * @return 旋转角度，可能的角度包括90,180,270.不支持的格式将返回0
     */
    public static int getExifRotation(String imagePath) {
        // Stays 0 for the normal, flipped and transposed orientations and when reading the file
        // throws IOException.
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface;
            exifInterface = new ExifInterface(imagePath);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            default:
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Draws onto a transparent canvas of viewWidth by viewHeight. A rounded rectangle over dst
     * serves as the mask, and the src region of the bitmap is then scaled into dst with SRC_IN, so
     * everything outside dst stays transparent.
     */
    private static Bitmap drawRoundedBitmap(Bitmap bitmap, int radius,
            Rect src, Rect dst, int viewWidth, int viewHeight) {
        Bitmap output = Bitmap.createBitmap(viewWidth, viewHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, rectF, paint);
        return output;
    }

    /**
     * 创建圆角图片
     *
     * @param bitmap
     *            原始图像
     * @param radius
     *            圆角半径
     * @return 圆角图像
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, int radius) {
        Bitmap output;
        try {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            // The mask colour only has to be opaque, because SRC_IN keeps the bitmap's own colours
            // and uses only the mask's alpha.
            final int color = 0xff424242;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());
            final RectF rectF = new RectF(rect);
            final float roundPx = radius;

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
        return output;
    }

    /**
     * Returns the same instance when angle is a multiple of 360 and a new filtered bitmap
     * otherwise. At 90 or 270 degrees, width and height swap.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap inputBitmap) {
        if (angle % 360 == 0) {
            return inputBitmap;
        }

        // Rotation matrix
        Matrix mtx = new Matrix();
        mtx.postRotate(angle);

        Bitmap rotatedBitmap = Bitmap.createBitmap(inputBitmap, 0, 0,
                inputBitmap.getWidth(), inputBitmap.getHeight(), mtx, true);

        return rotatedBitmap;
    }

    /**
     * Builds rectangles that imitate the view's scale type, then renders them through
     * drawRoundedBitmap with the given corner radius. An unmeasured view, with size 0, falls back
     * to the bitmap's own size. If rendering runs out of memory, the input is returned unchanged.
     */
    public static Bitmap scaleToView(Bitmap input, ImageView view,
            int cornerInPixel) {
        Bitmap output = input;
        int bitmapW = input.getWidth();
        int bitmapH = input.getHeight();
        int viewW = view.getWidth();
        int viewH = view.getHeight();
        if (viewW <= 0) {
            viewW = bitmapW;
        }
        if (viewH <= 0) {
            viewH = bitmapH;
        }
        // FIT_CENTER、FIT_START、FIT_END 按 default 处理
        Rect src, dst;
        switch (view.getScaleType()) {
        case FIT_XY:
            src = new Rect(0, 0, bitmapW, bitmapH);
            dst = new Rect(0, 0, viewW, viewH);
            break;
        // Crops the middle of the bitmap at its original scale. A 1000x800 bitmap in a 600x600
        // view takes src (200,100)-(800,700), and the output becomes 600x600.
        case CENTER:
        case MATRIX:
            int width = Math.min(viewW, bitmapW);
            int height = Math.min(viewH, bitmapH);
            int left = (bitmapW - width) / 2;
            int top = (bitmapH - height) / 2;
            src = new Rect(left, top, left + width, top + height);
            dst = new Rect(0, 0, width, height);
            viewW = width;
            viewH = height;
            break;

        // Fits the whole bitmap inside the view without enlarging it and centers it. A 400x200
        // bitmap in a 600x600 view fails the ratio test (1.0 is not above 2.0), so it is drawn at
        // 400x200 at (100,200) on a 600x600 canvas with transparent margins.
        case CENTER_INSIDE:
            if ((float) viewW / viewH > (float) bitmapW / bitmapH) {
                height = Math.min(viewH, bitmapH);
                width = (int) ((float) bitmapW / ((float) bitmapH / height));
            } else {
                width = Math.min(viewW, bitmapW);
                height = (int) ((float) bitmapH / ((float) bitmapW / width));
            }
            int posX = (viewW - width) / 2;
            int posY = (viewH - height) / 2;
            src = new Rect(0, 0, bitmapW, bitmapH);
            dst = new Rect(posX, posY, posX + width, posY + height);
            break;

        // Takes the largest centered region of the bitmap that has the view's aspect ratio. For a
        // 1000x500 bitmap in a 300x300 view, 1.0 is not above 2.0, so width is about 500, left is
        // about 250, and that square is drawn into 300x300.
        case CENTER_CROP:
            if ((float) viewW / viewH > (float) bitmapW / bitmapH) {
                height = (int) ((float) viewH * ((float) bitmapW / viewW));
                top = (bitmapH - height) / 2;
                left = 0;
                width = bitmapW;
            } else {
                width = (int) ((float) viewW * ((float) bitmapH / viewH));
                top = 0;
                left = (bitmapW - width) / 2;
                height = bitmapH;
            }
            // If the view is larger than the cropped region, the output shrinks to the region's
            // size instead of enlarging it.
            if (viewW > width || viewH > height) {
                viewW = width;
                viewH = height;
            }
            src = new Rect(left, top, left + width, top + height);
            dst = new Rect(0, 0, viewW, viewH);
            break;

        // Scales the whole bitmap so one side matches the view, and the output takes exactly the
        // fitted size. For example, 400x200 into 300x300 gives width 300 and height
        // 200/(400/300)=150.
        default:
            if ((float) viewW / viewH > (float) bitmapW / bitmapH) {
                width = (int) ((float) bitmapW / ((float) bitmapH / viewH));
                height = viewH;
            } else {
                width = viewW;
                height = (int) ((float) bitmapH / ((float) bitmapW / viewW));
            }
            viewW = width;
            viewH = height;
            src = new Rect(0, 0, bitmapW, bitmapH);
            dst = new Rect(0, 0, width, height);
            break;
        }
        try {
            output = drawRoundedBitmap(input, cornerInPixel, src, dst, viewW,
                    viewH);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return output;
    }
}
