/*
 * Drives the viewer's TGVVideo through TGVEngine.call, the way native code calls it, and then runs
 * the main looper so posted work takes effect. Play state is read from the VideoView's shadow, and
 * callbacks to the engine are read from the engine log. onPrepared, onCompletion and onError are
 * called directly with CLIP, standing in for the media player.
 */
package com.renvaren.tgv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.renvaren.tgv.lib.TGVVideo;
import com.renvaren.tgv.stubs.TGVEngine;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** The video layer, driven as libTGV drives it. */
public class TGVVideoTest extends ViewerTestCase {
  private TGVVideo video;
  private VideoView view;

  /** A prepared 320x240 clip five seconds long. */
  private static final MediaPlayer CLIP = new MediaPlayer() {
    @Override public int getVideoWidth() { return 320; }
    @Override public int getVideoHeight() { return 240; }
    @Override public int getDuration() { return 5000; }
  };

  @Before
  public void startViewer() {
    start();
    // The video layer and its view are private fields, so they are read by reflection from the
    // started viewer.
    video = ReflectionHelpers.getField(viewer, "tgvVideo");
    view = ReflectionHelpers.getField(video, "videoView");
    // The log is cleared after start, so engineLog only shows calls that the tests themselves
    // cause.
    ShadowLog.clear();
  }

  private Object call(String method, Object... args) {
    Object result = TGVEngine.call(video, method, args);
    idle();
    return result;
  }

  private int state() {
    return ((ShadowVideoView) shadowOf(view)).getCurrentVideoState();
  }

  @Test
  public void engineCreatesPlaysPausesSeeksAndStopsAVideo() {
    call("create", "/sdcard/clip.mp4");
    assertEquals("/sdcard/clip.mp4", ((ShadowVideoView) shadowOf(view)).getVideoPath());
    // Before onPrepared, play returns false and the clip does not start.
    assertFalse((Boolean) call("play"));
    video.onPrepared(CLIP);
    assertEquals(5000, call("getVideoDuration"));
    assertEquals(320, call("getVideoWidth"));
    assertTrue((Boolean) call("play"));
    assertEquals(ShadowVideoView.START, state());
    call("pausePlaying");
    assertEquals(ShadowVideoView.PAUSE, state());
    call("seekFromBeginningTo", 1000);
    call("seekFromCurPosTo", 500);
    // The first seek sets the position to 1000 ms, and the second moves 500 ms on from there: 1000
    // + 500 = 1500.
    assertEquals(1500, call("getCurrentTime"));
    call("stop");
    assertEquals(ShadowVideoView.STOP, state());
    assertEquals(Arrays.asList("nativeNotifyPrepared"), engineLog());
  }

  @Test
  public void positionFitsTheClipKeepingItsAspect() {
    video.onPrepared(CLIP);
    // In a 320×400 box the 320×240 clip is limited by width: it stays 240 high and is centred
    // vertically, with (400 − 240) / 2 = 80 above it, giving 400,80 to 720,320.
    call("setPosition", 400, 0, 320, 400);
    assertEquals(Arrays.asList(400, 80, 720, 320), Arrays.asList(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
    // In a 320×120 box the clip is limited by height: its width is 120 × 320 / 240 = 160, centred
    // with (320 − 160) / 2 = 80 on each side, giving 480 to 640.
    call("setPosition", 400, 0, 320, 120);
    assertEquals(Arrays.asList(480, 0, 640, 120), Arrays.asList(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
    call("setPosition", 10, 0, 320, 240);
    assertEquals(310, view.getLeft());
  }

  @Test
  public void scaleIsSixteenDotSixteenFixedPointRoundedToTheNearest() {
    // 0x8000 is 0.5 in 16.16 fixed point, so 3 × 0.5 = 1.5 rounds to 2. 0x18000 is 1.5, so 320 ×
    // 1.5 = 480. The test expects a negative input to give 0.
    assertEquals(2, call("intTimesFixed1616", 3, 0x8000));
    assertEquals(480, call("intTimesFixed1616", 320, 0x18000));
    assertEquals(0, call("intTimesFixed1616", -5, 0x10000));
    video.onPrepared(CLIP);
    call("setPosition", 400, 0, 320, 240);
    // A scale of 1.5 turns the 320×240 clip into 480×360.
    call("setScale", 0x18000);
    assertEquals(Arrays.asList(480, 360), Arrays.asList(view.getWidth(), view.getHeight()));
  }

  @Test
  public void volumeIsGivenOnAScaleOfFifteen() {
    AudioManager audio = (AudioManager) viewer.getSystemService(Context.AUDIO_SERVICE);
    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    // The engine's volume runs from 0 to 15 and is scaled to the stream's maximum. Level 5 gives
    // max × 5 / 15 in integer division.
    call("setVolume", 15);
    assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    call("setVolume", 5);
    assertEquals(max * 5 / 15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
  }

  @Test
  public void completionLoopsUntilLoopingIsOffAndErrorsReachTheEngine() {
    call("create", "/sdcard/clip.mp4");
    video.onPrepared(CLIP);
    // With looping still on, the end of the clip restarts playback and nothing reaches the engine;
    // the engine log below shows the EOF notice only after looping is turned off.
    video.onCompletion(CLIP);
    assertEquals(ShadowVideoView.START, state());
    call("setLooping", false);
    video.onCompletion(CLIP);
    video.onError(CLIP, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
    // After an error, play returns false, and the engine receives prepared, EOF and error in that
    // order.
    assertFalse((Boolean) call("play"));
    assertEquals(Arrays.asList("nativeNotifyPrepared", "nativeNotifyEOF", "nativeNotifyError"), engineLog());
  }
}
