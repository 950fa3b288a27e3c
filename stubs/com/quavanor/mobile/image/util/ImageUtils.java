// Stand-in for the maker's image library helper (com.quavanor.mobile.image): display goes to
// universal-image-loader; there is no resizing image service, so a thumbnail URL is the image's own URL.
package com.quavanor.mobile.image.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageUtils {

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
            ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
    }

    /** Loads the image decoded for a width x height target. */
    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
            ImageLoadingListener listener, int width, int height) {
        ImageLoader.getInstance().displayImage(uri, new ImageViewAware(imageView), options,
                new ImageSize(width, height), listener, null);
    }

    /** The URL of the image at width x height (crop or not); the server keeps one size, so it is url. */
    public static String getThumbImageUrl(String url, int width, int height, boolean crop) {
        return url;
    }
}
