package com.quavanor.mobile.fddhouseownersell.widget;

/**
 * Play state of the voice animation on the house detail screen: start() and stop() switch it,
 * and the screen's ticker keeps animating while isPlaying() is true.
 */
public class AudioAnimator {

    private boolean playing = false;

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }
}
