/*
 * Tests TGVApp through the engine log and its listeners: commands must return COMMAND_QUEUED or
 * COMMAND_FAILED and leave one "nativeX args" log line each, and engine callbacks driven by fire()
 * must reach a listener with their native codes mapped back to enum constants. Setup starts the
 * viewer, registers one adapter that records every callback into heard in arrival order, then
 * clears the log so only each test's own calls are checked. Two further tests cover the soft key
 * option rule and the read-only code maps.
 */
package com.renvaren.tgv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renvaren.tgv.lib.TGVCommandResult;
import com.renvaren.tgv.lib.TGVError;
import com.renvaren.tgv.lib.TGVErrorMap;
import com.renvaren.tgv.lib.app.TGVApp;
import com.renvaren.tgv.lib.app.TGVAppCharSet;
import com.renvaren.tgv.lib.app.TGVAppDocumentLoadedEvent;
import com.renvaren.tgv.lib.app.TGVAppEventAdapter;
import com.renvaren.tgv.lib.app.TGVAppFileInfoResultEvent;
import com.renvaren.tgv.lib.app.TGVAppFileProgressResultEvent;
import com.renvaren.tgv.lib.app.TGVAppFit;
import com.renvaren.tgv.lib.app.TGVAppInitCompleteEvent;
import com.renvaren.tgv.lib.app.TGVAppInitFailedCode;
import com.renvaren.tgv.lib.app.TGVAppInitFailedEvent;
import com.renvaren.tgv.lib.app.TGVAppLoadFlags;
import com.renvaren.tgv.lib.app.TGVAppLoadedFlags;
import com.renvaren.tgv.lib.app.TGVAppLoadedStatus;
import com.renvaren.tgv.lib.app.TGVAppRequestShutdownEvent;
import com.renvaren.tgv.lib.app.TGVAppShutdownType;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class TGVAppTest extends ViewerTestCase {
  private TGVApp app;
  /**
   * Callbacks with an event object record the object itself; those without one record a short
   * string tag, so tests can find each by its index in call order.
   */
  private final List<Object> heard = new ArrayList<Object>();

  @Before
  public void startViewer() {
    start();
    app = TGVApp.getInstance();
    // One adapter overrides every callback the tests fire; any callback left to the adapter's
    // empty default would record nothing.
    app.addAppEventListener(new TGVAppEventAdapter() {
      @Override public void onDocumentClosed() { heard.add("closed"); }
      @Override public void onError(TGVError error, boolean recoverable) { heard.add(error); }
      @Override public void onInitComplete(TGVAppInitCompleteEvent evt) { heard.add(evt); }
      @Override public void onInitFailed(TGVAppInitFailedEvent evt) { heard.add(evt); }
      @Override public void onDocumentLoaded(TGVAppDocumentLoadedEvent evt) { heard.add(evt); }
      @Override public void onSplashScreenDone() { heard.add("splash"); }
      @Override public void onTitleInfo(String title) { heard.add("title " + title); }
      @Override public void onRequestShutdown(TGVAppRequestShutdownEvent evt) { heard.add(evt); }
      @Override public void onFileInfoResult(TGVAppFileInfoResultEvent evt) { heard.add(evt); }
      @Override public void onScreenPagesChanged(int screenNum, int pages) { heard.add("pages " + screenNum + "/" + pages); }
      @Override public void onFileProgressResult(TGVAppFileProgressResultEvent evt) { heard.add(evt); }
    });
    // Cleared after startup, so later assertions against engineLog() see only lines from the
    // test's own calls.
    ShadowLog.clear();
  }

  @Test
  public void commandsReachTheEngineWithTheirArguments() throws Exception {
    // Three bytes are written so the expected "opened ... (3 bytes)" line can be matched exactly.
    File file = File.createTempFile("slides", ".ppt");
    Files.write(file.toPath(), new byte[] { 1, 2, 3 });
    // The log shows native int values, not enum names; the overloads without flags log 0 instead.
    int flags = TGVAppLoadFlags.NEW_VIEW.toInt();
    TGVCommandResult[] results = {
        app.loadDocument(file.getPath()), app.loadDocument(file.getPath(), TGVAppLoadFlags.NEW_VIEW),
        app.loadDocumentFromMemory(new byte[] { 1, 2 }, 2, "memo.txt", TGVAppLoadFlags.NEW_VIEW),
        app.loadDocumentUrl("http://localhost/a.pdf", TGVAppLoadFlags.NEW_VIEW),
        app.closeDocument(), app.reloadDocument(), app.reloadDocument(TGVAppLoadFlags.REFETCH), app.stopDocument(),
        app.fitDocument(TGVAppFit.FIT_WIDTH), app.getFileInfo(), app.addEmbedded("skin", "{}"), app.exposed(),
        app.setHeapLimit(4096), app.setExpandingHeap() };
    // Every command in the array, whatever its arguments, must report that it was queued.
    for (TGVCommandResult result : results) {
      assertEquals(TGVCommandResult.COMMAND_QUEUED, result);
    }
    // hidden() returns a boolean, while suspend, resume, setTimeSlice and yieldNow return nothing,
    // so only their log lines are checked.
    assertTrue(app.hidden());
    app.suspend();
    app.resume();
    app.setTimeSlice(10, 50);
    app.yieldNow();
    List<String> log = engineLog();
    for (String line : new String[] {
        "nativeLoadDocument " + file.getPath() + " 0", "nativeLoadDocument " + file.getPath() + " " + flags,
        "opened " + file.getPath() + " (3 bytes)", "nativeLoadDocumentFromMemory 2 memo.txt " + flags,
        "nativeLoadDocumentUrl http://localhost/a.pdf " + flags, "nativeCloseDocument", "nativeReloadDocument 0",
        "nativeReloadDocument " + TGVAppLoadFlags.REFETCH.toInt(), "nativeStopDocument",
        "nativeFitDocument " + TGVAppFit.FIT_WIDTH.toInt(), "nativeGetFileInfo", "nativeAddEmbedded skin {}",
        "nativeExposed", "nativeSetHeapLimit 4096", "nativeSetExpandingHeap", "nativeHidden", "nativeSuspend",
        "nativeResume", "nativeSetTimeSlice 10 50", "nativeYieldNow" }) {
      // This checks only that each line is present, so neither the order nor any extra lines make
      // the test fail.
      assertTrue(line, log.contains(line));
    }
  }

  @Test
  public void documentsThatCannotBeLoadedFail() {
    // A path that does not exist and a zero-length memory buffer are both refused with
    // COMMAND_FAILED.
    assertEquals(TGVCommandResult.COMMAND_FAILED, app.loadDocument("/nonexistent/a.doc"));
    assertEquals(TGVCommandResult.COMMAND_FAILED,
        app.loadDocumentFromMemory(new byte[0], 0, "empty.txt", TGVAppLoadFlags.NEW_VIEW));
  }

  @Test
  public void embeddedCommandsHandBackTheHandlesOfTheirInitEvent() {
    // Handles 5 and 6 come back through the recorded event: bringEmbeddedToFront sends both,
    // removeEmbedded only the first, and the exact list shows nothing else reached the engine.
    fire(app, "fireInitCompleteEvent", 5, 6);
    TGVAppInitCompleteEvent event = (TGVAppInitCompleteEvent) heard.get(0);
    assertEquals(TGVCommandResult.COMMAND_QUEUED, app.bringEmbeddedToFront(event));
    assertEquals(TGVCommandResult.COMMAND_QUEUED, app.removeEmbedded(event));
    assertEquals(Arrays.asList("nativeBringEmbeddedToFront 5 6", "nativeRemoveEmbedded 5"), engineLog());
  }

  @Test
  public void softKeyRepeatsAndReleaseCannotBothBeOn() {
    // The two options exclude each other: turning one on while the other is on throws
    // IllegalStateException.
    app.setSoftKeyRepeats(true);
    try {
      app.setSoftKeyRelease(true);
      fail();
    } catch (IllegalStateException expected) {
    }
    // Turning an option off is always allowed, so clearing release and then repeats lets release
    // be turned on.
    app.setSoftKeyRelease(false);
    app.setSoftKeyRepeats(false);
    app.setSoftKeyRelease(true);
    assertTrue(app.getSoftKeyRelease());
    try {
      app.setSoftKeyRepeats(true);
      fail();
    } catch (IllegalStateException expected) {
    }
    // The refused call left repeats off.
    assertFalse(app.getSoftKeyRepeats());
  }

  @Test
  public void engineEventsReachTheListenersWithTheirCodesMapped() {
    // The arguments are the status code, 3 internet images, three booleans, 0, and the native char
    // set and loaded flag codes; the getters below must return them as enum constants.
    fire(app, "fireDocumentLoadedEvent", TGVAppLoadedStatus.PARTIALLY_LOADED.toInt(), 3, false, true, false, 0,
        TGVAppCharSet.UTF8.toInt(), TGVAppLoadedFlags.FORCE_SIZE.toInt());
    fire(app, "fireInitFailedEvent", TGVAppInitFailedCode.LICENSE.toInt());
    fire(app, "fireRequestShutdownEvent", TGVAppShutdownType.RESUME_HOST_APPLICATION.toInt());
    // The null URL and MIME type reach the listener as empty strings, as the assertion on info
    // checks.
    fire(app, "fireFileInfoResultEvent", "Budget", null, null);
    fire(app, "fireFileProgressResultEvent", 1, 4, 9);
    fire(app, "firePagesChangedCallback", 2, 12);
    fire(app, "fireTitleInfoEvent", "Budget 2026");
    fire(app, "fireSplashScreenDoneEvent");
    // false is the recoverable flag; the listener records only the TGVError mapped from the native
    // code.
    fire(app, "fireErrorCallback", TGVError.DOCUMENT_PASSWORD_PROTECTED.toInt(), false);
    fire(app, "fireDocumentClosedEvent");

    TGVAppDocumentLoadedEvent loaded = (TGVAppDocumentLoadedEvent) heard.get(0);
    assertEquals(TGVAppLoadedStatus.PARTIALLY_LOADED, loaded.getStatus());
    assertEquals(TGVAppCharSet.UTF8, loaded.getCharSet());
    assertEquals(TGVAppLoadedFlags.FORCE_SIZE, loaded.getFlags());
    assertEquals(3, loaded.getInternetImagesDisplayed());
    assertEquals(TGVAppInitFailedCode.LICENSE, ((TGVAppInitFailedEvent) heard.get(1)).getInitFailedCode());
    assertEquals(TGVAppShutdownType.RESUME_HOST_APPLICATION,
        ((TGVAppRequestShutdownEvent) heard.get(2)).getShutdownType());
    TGVAppFileInfoResultEvent info = (TGVAppFileInfoResultEvent) heard.get(3);
    assertEquals(Arrays.asList("Budget", "", ""), Arrays.asList(info.getTitle(), info.getUrl(), info.getMime()));
    TGVAppFileProgressResultEvent progress = (TGVAppFileProgressResultEvent) heard.get(4);
    assertEquals(Arrays.asList(1, 4, 9),
        Arrays.asList(progress.getStatus(), progress.getItemsLoaded(), progress.getItemsTotal()));
    // Entries 5 to 9 are the string tags and the error, in the order they were fired.
    assertEquals(Arrays.asList("pages 2/12", "title Budget 2026", "splash", TGVError.DOCUMENT_PASSWORD_PROTECTED,
        "closed"), heard.subList(5, 10));
  }

  @Test
  public void unknownCodesReachTheListenersAsNull() {
    // Char set and flags are both given as 0, which the test expects to map to no constant, so
    // both getters return null.
    fire(app, "fireDocumentLoadedEvent", TGVAppLoadedStatus.FULLY_LOADED.toInt(), 1, false, false, false, 0, 0, 0);
    TGVAppDocumentLoadedEvent loaded = (TGVAppDocumentLoadedEvent) heard.get(0);
    assertNull(loaded.getCharSet());
    assertNull(loaded.getFlags());
  }

  @Test
  public void codeMapsAreReadOnly() {
    // The map holds one entry per TGVError constant and looks one up by its native int.
    TGVErrorMap map = TGVErrorMap.getInstance();
    assertEquals(TGVError.values().length, map.size());
    assertEquals(TGVError.OUT_OF_MEMORY, map.get(TGVError.OUT_OF_MEMORY.toInt()));
    // One call for each mutating Map method: put, remove, putAll and clear.
    Runnable[] mutators = { () -> map.put(1, TGVError.OUT_OF_MEMORY), () -> map.remove(TGVError.OUT_OF_MEMORY.toInt()),
        () -> map.putAll(new HashMap<Integer, TGVError>()), map::clear };
    for (Runnable mutator : mutators) {
      try {
        mutator.run();
        // fail() is reached only when the mutator did not throw; its AssertionError is not caught
        // by the catch below.
        fail();
      } catch (UnsupportedOperationException expected) {
      }
    }
    // The failed mutators left the map's size unchanged.
    assertEquals(TGVError.values().length, map.size());
  }
}
