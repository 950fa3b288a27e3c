/*
 * Drives a CountdownView's audio position from its seek bar. While the user drags, seeking is set
 * and messages of type 2 are held back, and each user move seeks at once. On release, the progress
 * display and its scheduled updates resume.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final CountdownView controller;

    SeekBarChangeListener(CountdownView controller) {
        this.controller = controller;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        controller.scheduleHide(3600000);
        controller.seeking = true;
        controller.handler.removeMessages(2);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
        // Only user drags seek; progress set by code (fromuser false) is ignored, so programmatic
        // updates never move the player.
        if (controller.audioController == null || !fromuser) return;
        long duration = controller.audioController.getDuration();
        // Progress is read as thousandths of the duration and computed in long: a duration of
        // 200000 at progress 250 gives 50000.
        long newPosition = duration * progress / 1000;
        controller.audioController.seekTo((int) newPosition);
        if (controller.timeLabel != null)
            controller.timeLabel.setText(controller.formatTime((int) newPosition));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controller.seeking = false;
        controller.updateProgress();
        controller.scheduleProgressUpdate();
        controller.scheduleHide(3000);
        controller.handler.sendEmptyMessage(2);
    }
}
