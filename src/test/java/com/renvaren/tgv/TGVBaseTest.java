/*
 * Robolectric tests of how the viewer turns touches, keys, IME input, keyboard visibility, card
 * broadcasts and zoom events into native engine calls. Each test drives the activity or its views,
 * then compares engineLog() lines such as "nativePointerDown id x y" against the expected
 * sequence. Setup starts the viewer, fetches its display and view group by field name, notes the
 * first engine pointer id, then clears the log. AnsweringIme replaces the input method manager for
 * the one test that needs to answer showSoftInput itself.
 */
package com.renvaren.tgv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.ResultReceiver;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.renvaren.tgv.lib.TGVKey;
import com.renvaren.tgv.lib.TGVPointer;
import com.renvaren.tgv.lib.app.TGVApp;
import com.renvaren.tgv.lib.control.TGVControl;
import com.renvaren.tgv.lib.control.TGVControlState;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class TGVBaseTest extends ViewerTestCase {
  /**
   * The viewer's touch target; touch() dispatches events straight to it.
   */
  private View display;
  private View group;
  /**
   * The engine pointer id for Android pointer id 0; Android pointer id n is sent as base + n.
   */
  private int base;

  /** An input method that keeps the receiver its answer goes to. */
  @Implements(InputMethodManager.class)
  public static class AnsweringIme extends ShadowInputMethodManager {
    /**
     * Static, so the test can read it from the shadow class; each showSoftInput call overwrites it
     * with that call's receiver.
     */
    static ResultReceiver receiver;

    @Implementation
    protected boolean showSoftInput(View view, int flags, ResultReceiver resultReceiver) {
      receiver = resultReceiver;
      // Passes the call on, so the base shadow's own handling of showSoftInput still takes place.
      return super.showSoftInput(view, flags, resultReceiver);
    }
  }

  @Before
  public void startViewer() {
    start();
    display = ReflectionHelpers.getField(viewer, "tgvDisplay");
    group = ReflectionHelpers.getField(viewer, "viewGroup");
    base = TGVPointer.TOUCHBASE.getValue();
    ShadowLog.clear();
  }

  /** Touches the display; each pointer is given as id, x, y. */
  private void touch(int action, int... pointers) {
    // pointers is read as id, x, y triples, so 6 ints make 2 pointers; one or two trailing ints
    // are dropped by the integer division.
    int count = pointers.length / 3;
    MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
    for (int i = 0; i < count; i++) {
      properties[i] = new MotionEvent.PointerProperties();
      properties[i].id = pointers[3 * i];
      properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = pointers[3 * i + 1];
      coords[i].y = pointers[3 * i + 2];
    }
    // Times, meta and button state, device, edge flags, source and flags are all 0 and both
    // precisions are 1; only action, pointer ids and coordinates vary.
    display.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
  }

  private static int pointerDown(int index) {
    // Puts the pointer index into the action's index bits: index 1 gives 5 | (1 << 8) = 261.
    return MotionEvent.ACTION_POINTER_DOWN | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
  }

  /**
   * Counts log lines that start with prefix.
   */
  private static int count(String prefix) {
    int n = 0;
    for (String line : engineLog()) {
      n += line.startsWith(prefix) ? 1 : 0;
    }
    return n;
  }

  @Test
  public void touchesReachTheEngineAsPointerEventsOneButtonAFinger() {
    touch(MotionEvent.ACTION_DOWN, 0, 10, 20);
    touch(pointerDown(1), 0, 10, 20, 1, 30, 40);
    touch(MotionEvent.ACTION_MOVE, 0, 12, 22, 1, 33, 44);
    touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 12, 22, 1, 35, 45);
    touch(MotionEvent.ACTION_MOVE, 0, 15, 25);
    touch(MotionEvent.ACTION_UP, 0, 16, 26);
    List<String> log = engineLog();
    // The first logged id must equal base, so Android id 0 is never sent raw.
    assertEquals(Integer.toString(base), log.get(0).split(" ")[1]);
    // A lifted finger is reported at its position in the POINTER_UP event (35, 45), and the later
    // move names only the finger still down.
    assertEquals(Arrays.asList(
        "nativePointerDown " + base + " 10 20",
        "nativePointerDown " + (base + 1) + " 30 40",
        "nativePointerMove " + base + " 12 22",
        "nativePointerMove " + (base + 1) + " 33 44",
        "nativePointerUp " + (base + 1) + " 35 45",
        "nativePointerMove " + base + " 15 25",
        "nativePointerUp " + base + " 16 26"), log);
  }

  @Test
  public void negativeDownsAndMovesAreDroppedAndUpsClampedToZero() {
    // The down at x -1 and the move at y -2 are dropped, yet the up is still sent, clamped from
    // (-3, -4) to (0, 0).
    touch(MotionEvent.ACTION_DOWN, 0, -1, 20);
    touch(MotionEvent.ACTION_MOVE, 0, 5, -2);
    touch(MotionEvent.ACTION_UP, 0, -3, -4);
    assertEquals(Arrays.asList("nativePointerUp " + base + " 0 0"), engineLog());
  }

  @Test
  public void aCancelledGestureReleasesEveryFingerAtItsLastPosition() {
    touch(MotionEvent.ACTION_DOWN, 0, 10, 20);
    touch(pointerDown(1), 0, 10, 20, 1, 30, 40);
    // The cancel's own coordinates, including x -5, are ignored; each held finger is released at
    // its last reported position.
    touch(MotionEvent.ACTION_CANCEL, 0, -5, 22, 1, 33, 44);
    // After the cancel a new finger with Android id 2 maps to base + 2.
    touch(MotionEvent.ACTION_DOWN, 2, 50, 60);
    assertEquals(Arrays.asList(
        "nativePointerDown " + base + " 10 20",
        "nativePointerDown " + (base + 1) + " 30 40",
        "nativePointerUp " + base + " 10 20",
        "nativePointerUp " + (base + 1) + " 30 40",
        "nativePointerDown " + (base + 2) + " 50 60"), engineLog());
  }

  @Test
  public void onlyTenTouchesAreHeldAndPauseReleasesThem() {
    // Grows by one triple per finger, so each event lists all fingers down so far; finger n sits
    // at (10n, 5).
    int[] pointers = new int[0];
    for (int id = 0; id < 11; id++) {
      pointers = Arrays.copyOf(pointers, pointers.length + 3);
      pointers[3 * id] = id;
      pointers[3 * id + 1] = 10 * id;
      pointers[3 * id + 2] = 5;
      touch(id == 0 ? MotionEvent.ACTION_DOWN : pointerDown(id), pointers);
    }
    assertEquals(10, count("nativePointerDown"));
    // The eleventh finger (id 10, at 100, 5) is never sent to the engine.
    assertFalse(engineLog().contains("nativePointerDown " + (base + 10) + " 100 5"));

    // Pausing the activity releases the ten held fingers, the last being base + 9 at (90, 5).
    controller.pause();
    assertEquals(10, count("nativePointerUp"));
    assertTrue(engineLog().contains("nativePointerUp " + (base + 9) + " 90 5"));
  }

  /**
   * Sends a down and an up and requires both handlers to return the same value, so a key is either
   * handled on both or left to the system on both.
   */
  private boolean press(int keyCode) {
    boolean down = viewer.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    boolean up = viewer.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    assertEquals(down, up);
    return down;
  }

  @Test
  public void keysReachTheEngineAsCharactersOrTgvKeyCodes() {
    // A letter is sent as its character, 97 for a; arrow, back and volume down become TGVKey
    // values, volume down as DED_ZOOM_OUT.
    assertTrue(press(KeyEvent.KEYCODE_A));
    assertTrue(press(KeyEvent.KEYCODE_DPAD_UP));
    assertTrue(press(KeyEvent.KEYCODE_BACK));
    assertTrue(press(KeyEvent.KEYCODE_VOLUME_DOWN));
    assertEquals(Arrays.asList(
        "nativeKeyPress 97 0", "nativeKeyRelease 97",
        "nativeKeyPress " + TGVKey.UP.getValue() + " 0", "nativeKeyRelease " + TGVKey.UP.getValue(),
        "nativeKeyPress " + TGVKey.BACK.getValue() + " 0", "nativeKeyRelease " + TGVKey.BACK.getValue(),
        "nativeKeyPress " + TGVKey.DED_ZOOM_OUT.getValue() + " 0",
        "nativeKeyRelease " + TGVKey.DED_ZOOM_OUT.getValue()), engineLog());
  }

  @Test
  public void keyFilterPassesNewlineAndBackspaceLeavesOtherControlCodesAndMenuToTheSystem() {
    // Enter and Delete arrive as characters 10 and 8; Tab and Camera return false and log nothing;
    // only the Menu down is checked and it is not handled.
    assertTrue(press(KeyEvent.KEYCODE_ENTER));
    assertTrue(press(KeyEvent.KEYCODE_DEL));
    assertFalse(press(KeyEvent.KEYCODE_TAB));
    assertFalse(press(KeyEvent.KEYCODE_CAMERA));
    assertFalse(viewer.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
    assertEquals(Arrays.asList("nativeKeyPress 10 0", "nativeKeyRelease 10",
        "nativeKeyPress 8 0", "nativeKeyRelease 8"), engineLog());
  }

  @Test
  @Config(shadows = AnsweringIme.class)
  public void inlineTextEntryShowsTheKeyboardAndReportsWhatTheImeAnswers() {
    // Asking for inline entry logs nothing by itself; visibility is reported only once the input
    // method answers through the saved receiver.
    fire(TGVApp.getInstance(), "fireInlineTextEntryEvent", true);
    assertTrue(count("nativeKeyboardVisible") == 0);
    // RESULT_SHOWN is reported as visible, and RESULT_UNCHANGED_HIDDEN below it as hidden.
    AnsweringIme.receiver.send(InputMethodManager.RESULT_SHOWN, null);
    idle();
    AnsweringIme.receiver.send(InputMethodManager.RESULT_UNCHANGED_HIDDEN, null);
    idle();
    assertEquals(Arrays.asList("nativeKeyboardVisible true true", "nativeKeyboardVisible true false"),
        engineLog());
  }

  @Test
  public void imeTextReachesTheEngineAndHidingCommitsThePendingComposition() {
    // The expected log traces each call: deleting 3 characters before the cursor is committed as
    // three backspaces, the (1, 1) delete logs nothing, and hiding the keyboard commits the
    // pending "Wor" before reporting it hidden.
    InputConnection connection = group.onCreateInputConnection(new EditorInfo());
    connection.setComposingText("Hel", 1);
    connection.commitText("Hello", 1);
    connection.deleteSurroundingText(3, 0);
    connection.deleteSurroundingText(1, 1);
    connection.setComposingText("Wor", 1);
    fire(TGVApp.getInstance(), "fireInlineTextEntryEvent", false);
    assertEquals(Arrays.asList("nativeImeTextComposing Hel", "nativeImeTextCommitted Hello",
        "nativeImeTextCommitted \b\b\b", "nativeImeTextComposing Wor", "nativeImeTextCommitted Wor",
        "nativeKeyboardVisible true false"), engineLog());
  }

  @Test
  public void keyboardCoveringOverThirtyPercentIsReportedVisible() {
    int height = viewer.getResources().getDisplayMetrics().heightPixels;
    ShadowDisplay window = shadowOf(ShadowDisplay.getDefaultDisplay());
    // At 60% of the screen height the keyboard covers 40%, over the 30% limit, so it is reported
    // visible.
    window.setHeight(height * 6 / 10);
    group.getViewTreeObserver().dispatchOnGlobalLayout();
    // At 80% the keyboard covers only 20%, so it is reported hidden.
    window.setHeight(height * 8 / 10);
    group.getViewTreeObserver().dispatchOnGlobalLayout();
    assertEquals(Arrays.asList("nativeKeyboardVisible true true", "nativeKeyboardVisible true false"),
        engineLog());
  }

  @Test
  public void cardBroadcastsTellTheEngineWhetherTheCardIsAvailable() {
    // An unmount tells the engine the card is gone and a mount that it is back, one log line each.
    viewer.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard")));
    idle();
    viewer.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")));
    idle();
    assertEquals(Arrays.asList("nativeNotifyCardEvent false", "nativeNotifyCardEvent true"), engineLog());
  }

  @Test
  public void zoomEventsUpdateTheZoomLevelAndLimits() {
    // The three long arguments are stored as ints in the viewer's zoomLevel, maxZoom and minZoom
    // fields; the END state code is passed as its native int.
    fire(TGVControl.getInstance(), "fireZoomEvent", 131072L, 262144L, 32768L, TGVControlState.END.toInt());
    assertEquals(131072, (int) ReflectionHelpers.getField(viewer, "zoomLevel"));
    assertEquals(262144, (int) ReflectionHelpers.getField(viewer, "maxZoom"));
    assertEquals(32768, (int) ReflectionHelpers.getField(viewer, "minZoom"));
  }
}
