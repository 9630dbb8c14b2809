/*
 * The launcher, a stand-in for Android's part in starting the Renvaren File Viewer: it builds
 * RenvarenViewer under Robolectric, with the libTGV stand-in behind it, sizes the display's
 * surface as a laid-out window does, runs the main looper, and prints the log and any dialog.
 * Its name does not end in Test, so the suite doesn't run it; start it with
 *   mvn -q test -Dtest=ViewerLauncher [-Ddocument=/path/to/report.doc]
 */
package com.renvaren.tgv.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.renvaren.tgv.app.ue2fileviewer.RenvarenViewer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ViewerLauncher {

  @Test
  public void launch() {
    ShadowLog.stream = System.out;
    String document = System.getProperty("document");
    Intent intent = (document == null || document.isEmpty())
        ? new Intent(Intent.ACTION_MAIN)
        : new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(document)));
    ActivityController<RenvarenViewer> controller = start(intent);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
    }
    controller.pause().stop().destroy();
  }

  /** Starts the viewer with the intent, sizes its display surface and runs the main looper. */
  public static ActivityController<RenvarenViewer> start(Intent intent) {
    ActivityController<RenvarenViewer> controller =
        Robolectric.buildActivity(RenvarenViewer.class, intent).setup();
    View display = ReflectionHelpers.getField(controller.get(), "tgvDisplay");
    ShadowSurfaceView surface = Shadow.extract(display);
    surface.getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGB_565, display.getWidth(), display.getHeight());
    shadowOf(Looper.getMainLooper()).idle();
    return controller;
  }
}
