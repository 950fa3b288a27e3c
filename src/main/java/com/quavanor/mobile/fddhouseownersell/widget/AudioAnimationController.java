/*
 * Wraps a MediaPlayer that prepares an audio Uri asynchronously on the music stream and lets
 * callers ask for playback before preparation is done. While unprepared, start() only records a
 * pending request, and onPrepared() then starts playback itself and hands the ready player to the
 * optional PreparedCallback. pause() marks the pause as user-made, which isPaused() reports until
 * the next start(). release() frees and nulls the player, so it belongs at the end of the object's
 * use.
 */
package com.quavanor.mobile.fddhouseownersell.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.util.Log;

public class AudioAnimationController implements OnPreparedListener {

	private static final boolean DEBUG = true;
	private static final String TAG = AudioAnimationController.class.getSimpleName();
	private MediaPlayer mediaPlayer;

	private boolean prepared = false;
	/**
	 * Starts as STATE_IDLE and becomes PREPARED, PENDING, PLAYING or PAUSED through onPrepared(),
	 * start() and pause().
	 */
	private int state; // one of the STATE_ constants

	private static final int STATE_IDLE = 1;
	private static final int STATE_PREPARED = 2;
	private static final int STATE_PAUSED = 3;
	private static final int STATE_PLAYING = 4;
	private static final int STATE_PENDING = 5;

	private boolean looping = true;
	/**
	 * Set only by pause() and cleared by every start() call, whether or not playback really
	 * begins.
	 */
	private boolean pausedByUser = false;

	private PreparedCallback callback;

	public AudioAnimationController(Context context, Uri uri, PreparedCallback callback) {
		this.state = STATE_IDLE;
		this.callback = callback;

		mediaPlayer = new MediaPlayer();
		// Any failure while configuring or preparing is only logged, so prepared stays false and
		// later start() calls just leave the state at PENDING.
		try {
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); // Music
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.setDataSource(context, uri);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			if (DEBUG) {
				Log.e(TAG, "e:", e);
			}
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (DEBUG) {
			Log.v(TAG, "onPreparedduration=" + mp.getDuration());
		}
		prepared = true;
		// A start() that came before preparation finished is carried out here, before the callback
		// runs, so the callback sees a player that is already playing.
		if (state == STATE_PENDING) {
			start();
		} else {
			state = STATE_PREPARED;
		}

		if (callback != null) {
			callback.onPrepared2(mp);
		}
	}

	public void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			state = STATE_PAUSED;
			pausedByUser = true;
		}
	}

	public void start() {
		pausedByUser = false;
		// While the player is not ready, the request is remembered as PENDING instead of calling
		// MediaPlayer.start() on an unprepared player.
		if (state == STATE_IDLE || !prepared) {
			state = STATE_PENDING;
		} else {
			// With looping on, every start rewinds to 0, so start() after pause() plays from the
			// beginning rather than resuming.
			if (looping) {
				mediaPlayer.seekTo(0); // loop
			}
			mediaPlayer.start();
			state = STATE_PLAYING;
		}
	}

	public void seekTo(int msec) {
		mediaPlayer.seekTo(msec);
	}

	public boolean isPlaying() {
		if (mediaPlayer != null) {
			return mediaPlayer.isPlaying();
		}
		return false;
	}

	public void release() {
		mediaPlayer.release();
		mediaPlayer = null;
	}

	public boolean isPaused() {
		return pausedByUser;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public interface PreparedCallback {
		public void onPrepared2(MediaPlayer mp);
	}

}
