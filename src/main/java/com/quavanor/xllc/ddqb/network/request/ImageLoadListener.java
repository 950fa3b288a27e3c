/*
 * Puts a Volley ImageLoader result into an ImageView, showing the error drawable when a load fails
 * and the default drawable while there is no bitmap yet. A bitmap that arrives later cross-fades
 * in from the default drawable; one that is ready at once is set directly.
 */
package com.quavanor.xllc.ddqb.network.request;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.quavanor.xllc.ddqb.d.AppContext;

/**
 * Image load listener.
 */
final class ImageLoadListener implements ImageLoader.ImageListener {
    /**
     * May be null, in which case a failure leaves the view unchanged.
     */
    final Drawable errorImageDrawable;
    final ImageView view;
    /**
     * Acts both as the placeholder and as the start frame of the cross-fade.
     */
    final Drawable defaultImageDrawable;

    ImageLoadListener(Drawable errorImageDrawable, ImageView view, Drawable defaultImageDrawable) {
        this.errorImageDrawable = errorImageDrawable;
        this.view = view;
        this.defaultImageDrawable = defaultImageDrawable;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (errorImageDrawable != null) {
            view.setImageDrawable(errorImageDrawable);
        }
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley's ImageLoader calls this immediately with a null bitmap when the image is not
        // cached, then again once it loads, so the null branch shows the placeholder.
        if (response.getBitmap() != null) {
            // A cached hit (isImmediate) or a missing placeholder skips the animation, because
            // there is nothing to fade from or the image was never absent.
            if (isImmediate || defaultImageDrawable == null) {
                view.setImageBitmap(response.getBitmap());
            } else {
                TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                        defaultImageDrawable,
                        new BitmapDrawable(AppContext.getContext().getResources(),
                                response.getBitmap())
                });
                td.setCrossFadeEnabled(true);
                view.setImageDrawable(td);
                // Fades from the placeholder to the loaded bitmap over 100 ms.
                td.startTransition(100);
            }
        } else {
            // 显示默认图片
            if (defaultImageDrawable != null) {
                view.setImageDrawable(defaultImageDrawable);
            }
        }
    }
}
