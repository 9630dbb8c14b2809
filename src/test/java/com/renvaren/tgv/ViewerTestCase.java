package com.renvaren.tgv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renvaren.tgv.app.ue2fileviewer.RenvarenViewer;
import com.renvaren.tgv.stubs.TGVEngine;
import com.renvaren.tgv.stubs.ViewerLauncher;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the viewer as the launcher does; the tests play the engine's and Android's part. */
@RunWith(RobolectricTestRunner.class)
public abstract class ViewerTestCase {
  protected ActivityController<RenvarenViewer> controller;
  protected RenvarenViewer viewer;

  /**
   * Each call replaces controller and viewer, so a test that starts twice goes on with the newer
   * viewer.
   */
  protected RenvarenViewer start(Intent intent) {
    controller = ViewerLauncher.start(intent);
    viewer = controller.get();
    return viewer;
  }

  protected RenvarenViewer start() {
    // A main launch carries no document.
    return start(new Intent(Intent.ACTION_MAIN));
  }

  /** What the engine stand-in received, one command a line. */
  protected static List<String> engineLog() {
    List<String> lines = new ArrayList<String>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TGVEngine.TAG)) {
      lines.add(item.msg);
    }
    return lines;
  }

  /** Calls into the library as native code does, then runs the main looper. */
  protected static Object fire(Object target, String method, Object... args) {
    Object result = TGVEngine.call(target, method, args);
    idle();
    return result;
  }

  protected static void idle() {
    // Runs everything queued on the main looper; without it, posted UI work would not have
    // happened when a test checks.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
