/*
 * Wraps starting a translate animation on a view, with an optional listener.
 */
package com.prinonia.mobile.customer.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class AndroidAnimationUtils {
    public static void translateView(View view, float fromX, float toX, float fromY, float toY, Animation.AnimationListener listener) {
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        translateAnimation.setDuration(500L);
        // Lasts 500 ms and does not keep the final position, so the view is drawn back at its
        // layout position when the animation ends.
        translateAnimation.setFillAfter(false);
        if (listener != null)
            translateAnimation.setAnimationListener(listener);
        view.startAnimation(translateAnimation);
    }

    public static void translateView(View view, float fromX, float toX, float fromY, float toY) {
        translateView(view, fromX, toX, fromY, toY, null);
    }
}
