/*
 * Hosts a VideoView inside a FrameLayout and drives it for native code, tracking a VideoState that
 * both the control methods and the MediaPlayer callbacks update. create posts setVideoPath to the
 * main looper; onPrepared records the video size and notifies native code, after which play or
 * pausePlaying can start playback. onCompletion either restarts playback when looping is set or
 * reports end of file, while onError reports failure. Layout changes from setPosition and setScale
 * are also posted to the main thread and fit the video into the requested box, keeping its aspect
 * ratio.
 */
package com.renvaren.tgv.lib;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class TGVVideo extends FrameLayout implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener {

	private Context context;
	private VideoView videoView;
	private Handler msgQueue;
	/**
	 * Null until create runs; play only acts in the Prepared or Paused state.
	 */
	private VideoState state;
	/**
	 * create sets this to true, so a finished video restarts unless looping is switched off
	 * afterwards.
	 */
	private boolean looping;
	private int videoWidth;
	private int videoHeight;
	private TGVDisplayInterface tgvDisplay;
	/**
	 * Set in onPrepared; getVideoDuration needs it to be non-null.
	 */
	private MediaPlayer currentMediaplayer;

	private native void initVideo();

	private native void nativeNotifyPrepared();

	private native void nativeNotifyError();

	public void notifyError() {
		nativeNotifyError();
	}

	private native void nativeNotifyEOF();

	private static native boolean nativeIsVideoEnabled();

	private enum VideoState {
		Initialized, Prepared, Started, Stopped, Paused, Error
	}

	public TGVVideo(Context ctx, TGVDisplayInterface displayInterface) {
		super(ctx);
		context = ctx;
		tgvDisplay = displayInterface;

		initVideo();

		// The frame is 300x200, anchored left with a left margin of -299, which leaves one pixel
		// column on screen; setPosition compensates by shifting x.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(frameWidth,
				frameHeight, Gravity.LEFT);
		lp.leftMargin = -frameWidth + 1;

		setLayoutParams(lp);

		videoView = new VideoView(ctx);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnPreparedListener(this);
		addView(videoView);
		setFocusable(true);

		// View work posted here runs on the main thread whatever thread the caller is on.
		msgQueue = new Handler(Looper.getMainLooper());
	}

	public static boolean isVideoEnabled() {
		return nativeIsVideoEnabled();
	}

	public boolean getLooping() {
		return looping;
	}

	private void setLooping(boolean loop) {
		TGVLog.d(debugTag, "setLooping");
		looping = loop;
	}

	/** Volume is given on a 0-15 scale */
	private boolean setVolume(int volume) {
		TGVLog.d(debugTag, "setVolume");
		AudioManager audioManager = ((AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE));
		// Scales 0-15 to the stream's own range, multiplying before dividing so integer division
		// does not truncate to zero; e.g. with a maximum of 25 and volume 6 the index is 25*6/15 =
		// 10.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
						* volume / 15, 0);
		return true;
	}

	private boolean play() {
		TGVLog.d(debugTag, "play");
		boolean retval = false;

		// In any other state the player is left untouched and false is returned.
		if ((state == VideoState.Prepared)
				|| (state == VideoState.Paused)) {
			videoView.start();
			state = VideoState.Started;
			retval = true;
		}

		return retval;
	}

	private void stop() {
		TGVLog.d(debugTag, "stop");
		videoView.stopPlayback();
		state = VideoState.Stopped;
		// After stopping, the view is shrunk to a box of at most 1x1 pixels.
		setPosition(0, 0, 1, 1);
	}

	private void pausePlaying() {
		TGVLog.d(debugTag, "pausePlaying");
		// A prepared video that has never started is started first, because isPlaying would
		// otherwise be false and the pause would be skipped.
		if (state == VideoState.Prepared) {
			play();
		}

		if (videoView.isPlaying()) {
			videoView.pause();
			state = VideoState.Paused;
		}
	}

	private void seekFromBeginningTo(int msec) {
		TGVLog.d(debugTag, "seek from beginning to " + msec);
		videoView.seekTo(msec);
	}

	/** Define the position and size of the video view */
	private void setPosition(final int x, final int y, final int width,
			final int height) {
		msgQueue.post(new Runnable() {
			public void run() {
				int adjustX;
				// Any x left of frameWidth is shifted by frameWidth to counter the negative left
				// margin set in the constructor.
				if (x - frameWidth < 0) {
					adjustX = frameWidth;
				} else {
					adjustX = 0;
				}
				int newX = x;
				int newY = y;
				int w = width;
				// Fits to width first: a 176x144 video in a 352x400 box gives h = 144*352/176 =
				// 288, which fits, so y moves down by (400-288)/2 = 56; a too-tall result is
				// instead fitted to height and centred horizontally.
				int h = (int) (((float) (videoHeight * width)) / ((float) videoWidth));
				if (h <= height) {
					newY = newY + (height - h) / 2;
				} else {
					h = height;
					w = (int) (((float) (videoWidth * height)) / ((float) videoHeight));
					newX = newX + (width - w) / 2;
				}
				videoView.layout(newX + adjustX, newY, newX + adjustX + w, newY
						+ h);
				TGVLog.d(debugTag, "setPosition:x,y,w,h=" + (newX + adjustX)
						+ "," + newY + "," + (adjustX + newX + w) + ","
						+ (h + newY));
			}
		});
	}

	private void seekFromCurPosTo(int time) {
		TGVLog.d(debugTag, "seek from current position to " + time);
		videoView.seekTo(videoView.getCurrentPosition() + time);
	}

	private void setScale(int newScale) {
		TGVLog.d(debugTag, "setScale");
		// Keeps the current top-left corner and scales the video size by a 16.16 factor; e.g.
		// 0x18000 (1.5) turns 176x144 into 264x216.
		setPosition(videoView.getLeft(), videoView.getTop(),
				intTimesFixed1616(videoWidth, newScale),
				intTimesFixed1616(videoHeight, newScale));
	}

	private void create(String uri) {
		TGVLog.d(debugTag, "create");
		state = VideoState.Initialized;
		looping = true;

		// setVideoPath runs on the main thread, and an IllegalStateException there is reported
		// through notifyError.
		msgQueue.post(new Runnable() {
			public void run() {
				try {
					TGVLog.d(debugTag, "path:" + uri);
					videoView.setVideoPath(uri);
				} catch (IllegalStateException e) {
					notifyError();
				}
			}
		});
	}

	private void destroy() {
		TGVLog.d(debugTag, "destroy");
		stop();
	}

	private void fastForward() {
		TGVLog.d(debugTag, "fastForward");
		// Each call moves skipSpeed, 500 ms, forward; fastReverse moves the same amount back.
		videoView.seekTo(videoView.getCurrentPosition()
				+ skipSpeed);
	}

	private void fastReverse() {
		TGVLog.d(debugTag, "stop");
		videoView.seekTo(videoView.getCurrentPosition()
				- skipSpeed);
	}

	private int getCurrentTime() {
		TGVLog.d(debugTag, "getCurrentTime");
		return videoView.getCurrentPosition();
	}

	private int getThumbnail() {
		TGVLog.d(debugTag, "getThumbnail");
		return 0;
	}

	private int freeThumbnail() {
		TGVLog.d(debugTag, "freeThumbnail");
		return 0;
	}

	private int getVideoHeight() {
		TGVLog.d(debugTag, "getVideoHeight");
		return videoHeight;
	}

	private int claimFrame() {
		TGVLog.d(debugTag, "claimFrame");
		return 0;
	}

	private int releaseFrame() {
		TGVLog.d(debugTag, "releaseFrame");
		return 0;
	}

	private int getVideoDuration() {
		TGVLog.d(debugTag, "getVideoDuration");
		return currentMediaplayer.getDuration();
	}

	private int getVideoWidth() {
		TGVLog.d(debugTag, "getVideoWidth");
		return videoWidth;
	}

	/* Multiplies an integer by a 16.16 fixed-point value, rounding the fraction */
	private int intTimesFixed1616(int thetimes, int thefixed) {
		// The high 16 bits are the whole part and the low 16 bits the fraction; a negative
		// multiplier returns 0.
		int intPart = (thefixed >> 16) & 0xFFFF;
		int fracPart = thefixed & 0xFFFF;
		int temp = 0;
		int i;

		if (thetimes < 0) {
			return 0;
		}

		// Adds thetimes shifted by each set fraction bit, which yields thetimes*fracPart without a
		// multiply.
		for (i = 0; i < 16; i++) {
			if (((fracPart >> i) & 0x01) == 1) {
				temp += thetimes << i;
			}
		}

		// Bit 15 is the half bit, so adding 0x10000 before the shift rounds to nearest; e.g.
		// 3*0x8000 = 0x18000 has it set and gives 2.
		if ((temp & 0x00008000) == 0x00008000) {
			temp += 0x00010000;
		}

		temp >>= 16;

		return temp + intPart * thetimes;
	}

	public void onCompletion(MediaPlayer mp) {
		TGVLog.d(debugTag, "onCompletion");
		// Marking the video Paused lets play accept the restart.
		state = VideoState.Paused;
		if (looping) {
			play();
		} else {
			nativeNotifyEOF();
		}
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		TGVLog.e(debugTag, "onError--->   what:" + what + "    extra:" + extra);
		state = VideoState.Error;
		nativeNotifyError();
		return false;
	}

	public void onPrepared(MediaPlayer mp) {
		TGVLog.d(debugTag, "onPrepared called");
		state = VideoState.Prepared;
		currentMediaplayer = mp;
		videoWidth = mp.getVideoWidth();
		videoHeight = mp.getVideoHeight();
		/* video default size */
		if (videoWidth <= 0 || videoHeight <= 0) {
			videoWidth = videoDefaultWidth;
			videoHeight = videoDefaultHeight;
		}

		nativeNotifyPrepared();
	}

	private final String debugTag = "TGVVideo";
	private final int frameWidth = 300;
	private final int frameHeight = 200;
	private final int marginLeft = 40;
	private final int marginTop = 40;
	private final int marginRight = 40;
	private final int marginBottom = 60;
	private final int videoDefaultWidth = 176;
	private final int videoDefaultHeight = 144;
	private final int skipSpeed = 500;

}
