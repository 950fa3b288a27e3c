/*
 * Shows Volley ImageLoader results in one ImageView. An error shows the error drawable, and a
 * loaded bitmap is either set directly or cross-faded in from the default drawable. A response
 * without a bitmap shows the default drawable.
 */
package com.quavanor.xllc.sdk.request;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.VolleyError;
import com.quavanor.xllc.sdk.SdkApplication;

final class ImageLoadListener implements ImageLoader.ImageListener {
	final Drawable errorImageDrawable;
	final ImageView view;
	final Drawable defaultImageDrawable;

	ImageLoadListener(Drawable errorImageDrawable, ImageView view,
			Drawable defaultImageDrawable) {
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
		if (response.getBitmap() != null) {
			// isImmediate is true when the bitmap came straight from the cache, so only a later
			// delivery gets the fade; without a default drawable there is nothing to fade from.
			if (!isImmediate && defaultImageDrawable != null) {
				TransitionDrawable td = new TransitionDrawable(
						new Drawable[] {
								defaultImageDrawable,
								new BitmapDrawable(SdkApplication.getContext().getResources(),
										response.getBitmap()) });
				td.setCrossFadeEnabled(true);
				view.setImageDrawable(td);
				// 1000 / 10 gives a 100 ms cross-fade.
				td.startTransition(1000 / 10);
			} else {
				view.setImageBitmap(response.getBitmap());
			}
		} else {
			if (defaultImageDrawable != null) {
				view.setImageDrawable(defaultImageDrawable);
			}
		}
	}

}
