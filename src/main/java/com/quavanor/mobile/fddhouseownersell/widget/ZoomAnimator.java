/*
 * Runs an animated zoom on a ZoomableImageView: each run sets the scale to startScale plus
 * scaleDelta per elapsed millisecond about a fixed centre, and re-posts itself on the view's
 * handler until duration is reached.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

class ZoomAnimator implements Runnable {
    final ZoomableImageView view;
    final float duration;
    final long startTime;
    final float startScale;
    final float scaleDelta;
    final float centerX, centerY;

    ZoomAnimator(ZoomableImageView view, final float durationMs, final long startTime,
                 final float startScale, final float incrementPerMs, final float centerX, final float centerY) {
        this.view = view;
        duration = durationMs;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleDelta = incrementPerMs;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        final long now = System.currentTimeMillis();
        // Capping elapsed time at duration makes the last step land on the target, e.g. 1.0 +
        // 0.005 × 200 = 2.0, with zoomTo's clamping still applied.
        final float currentMs = Math.min(duration, now - startTime);
        final float target = startScale + (scaleDelta * currentMs);
        view.zoomTo(target, centerX, centerY);
        if (currentMs < duration) {
            view.handler.post(this);
        }
    }
}
