/*
 * Plays the video named by the "uri" intent extra on a SurfaceView. onCreate creates a Wi-Fi lock,
 * registers this activity as the surface callback and shows a progress dialog. The first
 * surfaceCreated builds the MediaPlayer and calls prepareAsync. onPrepared then hides the dialog,
 * attaches the VideoControllerView, sizes the surface and starts playback. When the surface is
 * created again, the existing player is reattached and seeks. Touching the container shows the
 * controller, whose full-screen button switches the requested orientation between portrait and
 * landscape.
 */
package com.prinonia.mobile.customer.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.activity.base.BaseTitleActivity;
import com.prinonia.mobile.customer.widget.VideoControllerView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.IOException;

public class VideoViewActivity extends BaseTitleActivity implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback,
		View.OnTouchListener, VideoControllerView.MediaPlayerControl {
	/**
	 * Created on the first surfaceCreated; it stays null until then and is released in onDestroy.
	 */
	MediaPlayer player;
	VideoControllerView controller;
	/**
	 * Acquired in every surfaceCreated and released in surfaceDestroyed.
	 */
	android.net.wifi.WifiManager.WifiLock wifiLock;
	SurfaceView videoSurface;
	private String mtitle = "";

	private String uri = "";

	/**
	 * Guards the one-time creation and preparation of the player; set only after prepareAsync has
	 * been called.
	 */
	boolean isInit = false;
	/**
	 * False between onPause and onResume, so the controller then reads position and duration as 0.
	 */
	boolean isVisible = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wifiLock = ((WifiManager) getSystemService(Context.WIFI_SERVICE))
				.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
		initMyView();
		Bundle extras = getIntent().getExtras();
		// Runs before any surface callback and expects a String extra "uri"; an intent with no
		// extras makes getExtras return null and this line throw.
		uri = (String) extras.get("uri");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.video_fragment;
	}

	@Override
	protected boolean isWithTitle() {
		return false;
	}

	public void initMyView() {

		videoSurface = (SurfaceView) findViewById(R.id.videoSurface);
		SurfaceHolder videoHolder = videoSurface.getHolder();
		videoHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		videoHolder.addCallback(this);
		controller = new VideoControllerView(this);

		findViewById(R.id.video_container).setOnTouchListener(this);
		// Dismissed in onPrepared, onError, on a data-source IOException, or in onDestroy.
		showProgressDialogSafety("");
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		if (!isInit) {

			player = new MediaPlayer();
			player.reset();

			// Keeps the CPU awake during playback, which needs the WAKE_LOCK permission.
			player.setWakeMode(getApplicationContext(),
					PowerManager.PARTIAL_WAKE_LOCK);
			wifiLock.acquire();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
			player.setOnErrorListener(this);
			player.setOnBufferingUpdateListener(this);

			try {
				// An IOException is reported to the user here, and prepareAsync below then runs
				// without a data source.
				player.setDataSource(this, Uri.parse(uri));
			} catch (IOException e) {
				e.printStackTrace();
				dismissProgressDialogSafety();
				Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
			}
		}

		try {
			player.setDisplay(holder);
			// Stored here for reSizeScreen, which onPrepared and setFullScreen call, so resizing
			// depends on this callback having run.
			currDisplay = getWindowManager().getDefaultDisplay();
			if (!isInit) {
				player.prepareAsync();
				isInit = true;
			} else {
				wifiLock.acquire();
				// Reattaches after the surface is recreated by seeking 1 ms before the current
				// position, for example from 5000 ms to 4999 ms.
				player.seekTo(player.getCurrentPosition() - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The isHeld check avoids releasing a lock that is not held, which WifiLock rejects with
		// an exception.
		if (wifiLock.isHeld()) {
			wifiLock.release();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissProgressDialogSafety();
		// player is null if the surface was never created.
		if (player != null) {
			player.release();
		}
		if (mFullScreen) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		// The controller is wired only once the player is prepared, so its queries of duration and
		// position run on a ready player.
		dismissProgressDialogSafety();
		controller.setMediaPlayer(this);
		controller.setAnchorView(((FrameLayout) findViewById(R.id.videoSurfaceContainer)));
		reSizeScreen();
		player.start();
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getBufferPercentage() {
		// Always 0, since onBufferingUpdate records nothing.
		return 0;
	}

	@Override
	public int getCurrentPosition() {
		return isVisible ? player.getCurrentPosition() : 0;
	}

	@Override
	public int getDuration() {
		return isVisible ? player.getDuration() : 0;
	}

	@Override
	public boolean isPlaying() {
		// Player calls in an invalid state throw; they are reported here as not playing.
		boolean playing = false;
		try {
			playing = player.isPlaying();
		} catch (Exception e) {
		}
		return playing;
	}

	@Override
	public void pause() {
		player.pause();
	}

	@Override
	public void onPause() {
		super.onPause();
		isVisible = false;
		if (player != null && isPlaying()) {
			player.pause();
		}
	}

	private Display currDisplay;
	private int vWidth, vHeight;

	// 按屏幕尺寸等比缩放视频显示区域
	private void reSizeScreen() {
		// Scales the video to fit the display while keeping its aspect ratio. Example: 640x360 on
		// a 1080x1920 display gives max = 640/1080, so the surface becomes 1080x608 after ceil. A
		// video reporting 0x0 gives 0/0 = NaN, and the cast turns that into a 0x0 surface.
		vWidth = player.getVideoWidth();
		vHeight = player.getVideoHeight();
		float max;

		max = Math.max((float) vWidth / currDisplay.getWidth(),
				(float) vHeight / currDisplay.getHeight());
		vWidth = (int) Math.ceil(vWidth / max);
		vHeight = (int) Math.ceil(vHeight / max);
		videoSurface.setLayoutParams(new FrameLayout.LayoutParams(vWidth,
				vHeight));

	}

	@Override
	public void onResume() {
		super.onResume();
		isVisible = true;
	}

	@Override
	public void seekTo(int pos) {
		player.seekTo(pos);
	}

	@Override
	public void start() {
		player.start();
	}

	/**
	 * Returns the opposite of mFullScreen, so it reports true while landscape is requested.
	 */
	@Override
	public boolean isFullScreen() {
		if (mFullScreen) {
			Log.v("FullScreen", "--set icon full screen--");

			return false;
		} else {
			Log.v("FullScreen", "--set icon small full screen--");
			return true;
		}
	}

	/**
	 * True at start and while portrait is requested; false after switching to landscape.
	 */
	private boolean mFullScreen = true;

	@Override
	public void toggleFullScreen() {
		Log.v("FullScreen", "-----------------click toggleFullScreen-----------");

		// setFullScreen decides from mFullScreen alone, not from its argument, so each call flips
		// the orientation.
		setFullScreen(isFullScreen());
	}

	public void setFullScreen(boolean fullScreen) {
		if (mFullScreen) {
			Log.v("FullScreen",
					"-----------Set full screen SCREEN_ORIENTATION_LANDSCAPE------------");

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			reSizeScreen();
			mFullScreen = false;
		} else {
			Log.v("FullScreen",
					"-----------Set small screen SCREEN_ORIENTATION_PORTRAIT------------");

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			reSizeScreen();
			mFullScreen = true;
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.v("Play Error:::", "onError called");
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			Log.v("Play Error:::", "MEDIA_ERROR_SERVER_DIED");
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			Log.v("Play Error:::", "MEDIA_ERROR_UNKNOWN");
		default:
			break;
		}
		dismissProgressDialogSafety();
		// Returning false makes MediaPlayer call onCompletion after the error.
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.v("Play Over:::", "onComletion called");
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		NBSEventTrace.onTouchEvent(view, event);
		// Any touch shows the controller; returning false leaves the event to other handlers.
		controller.show();
		return false;
	}

}
