/*
 * Forwards MediaPlayer completion to VoiceManager's listener, read at each completion so a later
 * setListener takes effect.
 */
package com.quavanor.mobile.fddhouseownersell.api;

import android.media.MediaPlayer;

import com.quavanor.mobile.fddhouseownersell.utils.Logger;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoiceManager view;
    
    PlaybackCompletionListener(VoiceManager view) {
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A throwing callback is reported through Logger and not rethrown into MediaPlayer.
        try {
            if (view.listener != null) {
                view.listener.onPlayComplete();
            }
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }
}
