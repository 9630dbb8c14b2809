/*
 * Drives the control singleton: pan, zoom and view-state commands must be queued and reach the
 * engine in order, bad zoom arguments are refused before any engine call, and events fired at the
 * control reach a listener that records them in heard. A view list goes out as a begin call that
 * yields a handle, one call per view with that handle and the view's index, then a call and an end
 * entry. An empty list or a zero handle fails instead, and NoHandleEngine replaces only the begin
 * call for one test.
 */
package com.renvaren.tgv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renvaren.tgv.lib.TGVCommandResult;
import com.renvaren.tgv.lib.control.TGVControl;
import com.renvaren.tgv.lib.control.TGVControlAdapter;
import com.renvaren.tgv.lib.control.TGVControlPanEvent;
import com.renvaren.tgv.lib.control.TGVControlPosition;
import com.renvaren.tgv.lib.control.TGVControlState;
import com.renvaren.tgv.lib.control.TGVControlViewListState;
import com.renvaren.tgv.lib.control.TGVControlViewState;
import com.renvaren.tgv.lib.control.TGVControlViewStateInfoEvent;
import com.renvaren.tgv.lib.control.TGVControlViewStateResult;
import com.renvaren.tgv.lib.control.TGVControlViewStateResultEvent;
import com.renvaren.tgv.lib.control.TGVControlZoomEvent;
import com.renvaren.tgv.lib.flow.TGVFlowMode;
import com.renvaren.tgv.lib.screen.TGVScreenRotationType;
import com.renvaren.tgv.stubs.EngineShadows.ShadowTGVControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

public class TGVControlTest extends ViewerTestCase {
  private TGVControl control;
  private final List<Object> heard = new ArrayList<Object>();

  /** An engine that can't begin a view state. */
  @Implements(TGVControl.class)
  public static class NoHandleEngine extends ShadowTGVControl {
    @Implementation
    protected long nativeSetViewStateBegin(int count, int rot, boolean fullscreen) {
      // Returns 0 and logs nothing, so any log entry in that test would have to come from a
      // per-view, call or end step; the test expects none.
      return 0;
    }
  }

  @Before
  public void startViewer() {
    start();
    control = TGVControl.getInstance();
    // The listener stores every pan, zoom, view-state info and result event in arrival order, so
    // tests read them back by index.
    control.addControlListener(new TGVControlAdapter() {
      @Override public void onPan(TGVControlPanEvent event) { heard.add(event); }
      @Override public void onViewStateInfo(TGVControlViewStateInfoEvent event) { heard.add(event); }
      @Override public void onViewStateResult(TGVControlViewStateResultEvent event) { heard.add(event); }
      @Override public void onZoom(TGVControlZoomEvent event) { heard.add(event); }
    });
    ShadowLog.clear();
  }

  /**
   * Every list built here has rotation 90 and full screen set, which appear in the begin entry as
   * the rotation's toInt() and true.
   */
  private static TGVControlViewListState views(TGVControlViewState... states) {
    TGVControlViewListState list = new TGVControlViewListState();
    list.setRotation(TGVScreenRotationType.ROTATION_90);
    list.setFullScreen(true);
    for (TGVControlViewState state : states) {
      list.addViewState(state);
    }
    return list;
  }

  @Test
  public void panAndZoomCommandsReachTheEngine() {
    // A negative zoom step such as -5 is accepted; only negative scales and positions are refused,
    // as the next test shows.
    TGVCommandResult[] results = { control.pan(3, -4, TGVControlState.START), control.setPan(10, 20),
        control.panPosition(TGVControlPosition.CENTRE), control.zoom(100, 200, TGVControlState.CONTINUE, 5),
        control.zoom(100, 200, TGVControlState.CONTINUE, -5), control.setZoom(65536, 10, 20), control.getPan(),
        control.getZoom(), control.getViewState() };
    for (TGVCommandResult result : results) {
      assertEquals(TGVCommandResult.COMMAND_QUEUED, result);
    }
    assertEquals(Arrays.asList("nativePan 3 -4 " + TGVControlState.START.toInt(), "nativeSetPan 10 20",
        "nativePanPosition " + TGVControlPosition.CENTRE.toInt(),
        "nativeZoom 100 200 " + TGVControlState.CONTINUE.toInt() + " 5",
        "nativeZoom 100 200 " + TGVControlState.CONTINUE.toInt() + " -5", "nativeSetZoom 65536 10 20",
        "nativeGetPan", "nativeGetZoom", "nativeGetViewState"), engineLog());
  }

  @Test
  public void negativeZoomScalesAndPositionsAreRejected() {
    // Each row makes exactly one of scale, x or y negative, so each argument's check must throw on
    // its own.
    long[][] cases = { { -1, 0, 0 }, { 0, -1, 0 }, { 0, 0, -1 } };
    for (long[] c : cases) {
      try {
        control.setZoom(c[0], c[1], c[2]);
        fail(Arrays.toString(c));
      } catch (IllegalArgumentException expected) {
      }
    }
    for (long[] c : new long[][] { { -1, 0 }, { 0, -1 } }) {
      try {
        // The last argument -1 is a step like the -5 the previous test accepts, so the exception
        // here comes from the negative x or y.
        control.zoom(c[0], c[1], TGVControlState.END, -1);
        fail(Arrays.toString(c));
      } catch (IllegalArgumentException expected) {
      }
    }
    // Nothing was logged, so the checks run before any engine call.
    assertTrue(engineLog().isEmpty());
  }

  @Test
  public void viewStateIsSentViewByViewUnderOneHandle() {
    assertEquals(TGVCommandResult.COMMAND_QUEUED, control.setViewState(views(
        new TGVControlViewState("/docs/a.doc", TGVFlowMode.NORMAL, 65536, 2, 10, 20, 320),
        new TGVControlViewState("/docs/b.xls", TGVFlowMode.FIT_SCREEN_WIDTH, 32768, 1, 0, 0, 480))));
    List<String> log = engineLog();
    // The stub chooses the handle and prints it last on the begin entry; reading it back lets the
    // expectation demand that same handle on every later entry.
    String handle = log.get(0).substring(log.get(0).lastIndexOf(' ') + 1);
    // Views go out with indices 0 and 1 in list order, followed by a call and an end entry under
    // the same handle.
    assertEquals(Arrays.asList(
        "nativeSetViewStateBegin 2 " + TGVScreenRotationType.ROTATION_90.toInt() + " true " + handle,
        "nativeSetViewStateOne " + handle + " 0 /docs/a.doc " + TGVFlowMode.NORMAL.toInt() + " 65536 2 10 20 320",
        "nativeSetViewStateOne " + handle + " 1 /docs/b.xls " + TGVFlowMode.FIT_SCREEN_WIDTH.toInt() + " 32768 1 0 0 480",
        "nativeSetViewStateCall " + handle, "nativeSetViewStateEnd " + handle), log);
  }

  @Test
  public void emptyViewStateFailsWithoutReachingTheEngine() {
    // A list with no views fails at once, and no begin call is logged.
    assertEquals(TGVCommandResult.COMMAND_FAILED, control.setViewState(views()));
    assertTrue(engineLog().isEmpty());
  }

  @Test
  @Config(shadows = NoHandleEngine.class)
  public void viewStateFailsWhenTheEngineGivesNoHandle() {
    assertEquals(TGVCommandResult.COMMAND_FAILED, control.setViewState(views(
        new TGVControlViewState("/docs/a.doc", TGVFlowMode.NORMAL, 65536, 1, 0, 0, 320))));
    assertTrue(engineLog().isEmpty());
  }

  @Test
  public void panZoomAndViewStateEventsReachTheListeners() {
    // The seven arguments map in order to x, y, width, height, screen width, screen height and
    // state, as the assertion below reads them.
    fire(control, "firePanEvent", 5L, 6L, 100, 200, 320, 445, TGVControlState.END.toInt());
    fire(control, "fireZoomEvent", 65536L, 262144L, 16384L, TGVControlState.START.toInt());
    // Begin, One and End build a single info event: Begin gives the result, rotation and
    // full-screen flag, and each One adds a view.
    fire(control, "fireViewStateInfoEventBegin", TGVControlViewStateResult.SUCCESS.toInt(),
        TGVScreenRotationType.ROTATION_180.toInt(), true);
    fire(control, "fireViewStateInfoEventOne", "/docs/a.doc", TGVFlowMode.POWER_ZOOM.toInt(), 3, 4, 5, 6, 7);
    // Flow-mode code 0 matches no mode, so this view is left out and the list ends with a count of
    // 1.
    fire(control, "fireViewStateInfoEventOne", "/docs/unknown.doc", 0, 3, 4, 5, 6, 7);
    fire(control, "fireViewStateInfoEventEnd");
    fire(control, "fireViewStateResultEvent", TGVControlViewStateResult.REJECT.toInt());

    TGVControlPanEvent pan = (TGVControlPanEvent) heard.get(0);
    assertEquals(Arrays.asList(5L, 6L, 100, 200, 320, 445, TGVControlState.END), Arrays.asList(pan.getX(),
        pan.getY(), pan.getWidth(), pan.getHeight(), pan.getScreenWidth(), pan.getScreenHeight(), pan.getState()));
    TGVControlZoomEvent zoom = (TGVControlZoomEvent) heard.get(1);
    assertEquals(Arrays.asList(65536L, 262144L, 16384L, TGVControlState.START),
        Arrays.asList(zoom.getZoom(), zoom.getMaxZoom(), zoom.getMinZoom(), zoom.getState()));
    TGVControlViewStateInfoEvent info = (TGVControlViewStateInfoEvent) heard.get(2);
    assertEquals(TGVControlViewStateResult.SUCCESS, info.getViewStateResult());
    assertEquals(TGVScreenRotationType.ROTATION_180, info.getViewListState().getRotation());
    assertTrue(info.getViewListState().isFullScreen());
    assertEquals(1, info.getViewListState().getCount());
    assertEquals(TGVFlowMode.POWER_ZOOM, info.getViewListState().getViewState(0).getFlowMode());
    assertEquals(TGVControlViewStateResult.REJECT, ((TGVControlViewStateResultEvent) heard.get(3)).getViewStateResult());
    // Exactly four events arrive: pan, zoom, one info event for the whole Begin-to-End sequence,
    // and the result.
    assertEquals(4, heard.size());
  }

  @Test
  public void eventsWithUnknownCodesAreDropped() {
    // State code 0 matches no state, so this pan event is dropped rather than delivered.
    fire(control, "firePanEvent", 5L, 6L, 100, 200, 320, 445, 0);
    // Rotation code 0 drops the whole info sequence, even though its view entry is valid.
    fire(control, "fireViewStateInfoEventBegin", TGVControlViewStateResult.SUCCESS.toInt(), 0, false);
    fire(control, "fireViewStateInfoEventOne", "/docs/a.doc", TGVFlowMode.NORMAL.toInt(), 3, 4, 5, 6, 7);
    fire(control, "fireViewStateInfoEventEnd");
    assertFalse(heard.iterator().hasNext());
  }
}
