/*
 * Drives the play icon on the support-details screen from voice playback events. Start swaps in
 * the animation drawable and runs it. Complete and stop halt the current animation and show the
 * static audio_playing_3 frame. Upload and record-limit events are ignored.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.graphics.drawable.AnimationDrawable;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.api.VoiceManager;

class SupportAudioPlayerListener implements VoiceManager.VoiceCallback {

    final ActivityHousePublishSupportDetails details;

    SupportAudioPlayerListener(ActivityHousePublishSupportDetails details) {
        this.details = details;
    }

    @Override
    public void onUploaded(String path, int length) {

    }

    @Override
    public void onRecordLimitReached() {

    }

    @Override
    public void onPlayComplete() {
        // The cast expects onPlayStart to have installed the animation drawable first.
        AnimationDrawable animationDrawable = (AnimationDrawable) details.ivPlay.getDrawable();
        animationDrawable.stop();
        details.ivPlay.setImageResource(R.drawable.audio_playing_3);
    }

    @Override
    public void onPlayStart() {
        // The resource is set before getDrawable, so the cast on the next line sees the animation.
        details.ivPlay.setImageResource(R.drawable.voice_play_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) details.ivPlay.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void onPlayStop() {
        AnimationDrawable animationDrawable = (AnimationDrawable) details.ivPlay.getDrawable();
        animationDrawable.stop();
        details.ivPlay.setImageResource(R.drawable.audio_playing_3);
    }
}
