/*
 * Runs a vertical fling on a ZoomableImageView: each run moves the image by the growth of velocity
 * × elapsed time since the previous run, stores the total in lastScrollOffset, and re-posts itself
 * on the view's handler until duration is reached.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

class FlingAnimator implements Runnable {
    final ZoomableImageView view;
    final float duration;
    final long startTime;
    final float velocity;

    FlingAnimator(ZoomableImageView view, final float durationMs, final long startTime,
                  final float velocity) {
        this.view = view;
        duration = durationMs;
        this.startTime = startTime;
        this.velocity = velocity;
    }

    @Override
    public void run() {
        final long now = System.currentTimeMillis();
        final float currentMs = Math.min(duration, now - startTime);
        final float offset = velocity * currentMs;
        // Moving by the difference keeps the total at velocity × duration: 0.5 px/ms over 200 ms
        // moves 100 px overall.
        view.translate(0, offset - view.lastScrollOffset);
        view.lastScrollOffset = offset;
        if (currentMs < duration) {
            view.handler.post(this);
        }
    }
}
