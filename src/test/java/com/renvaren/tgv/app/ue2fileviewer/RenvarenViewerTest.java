/*
 * Tests RenvarenViewer's launch and lifecycle, with the engine replaced by shadows that log each
 * native call. Checks cover the settings computed at start from the display, the heap limit and
 * the documents folder. Launch and new-intent documents are opened from files and content URIs.
 * Dialogs are checked for start, storage, load and fatal errors, and OK finishes the activity.
 * Engine callbacks are fired through fire(), and the tests also cover locale matching and shutdown
 * on destroy. Locale.setDefault is changed by some tests and restored after each one.
 */
package com.renvaren.tgv.app.ue2fileviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.renvaren.tgv.DocumentProvider;
import com.renvaren.tgv.ViewerTestCase;
import com.renvaren.tgv.lib.TGVDisplayInterface;
import com.renvaren.tgv.lib.TGVError;
import com.renvaren.tgv.lib.TGVKey;
import com.renvaren.tgv.lib.app.TGVApp;
import com.renvaren.tgv.lib.app.TGVAppLoadFlags;
import com.renvaren.tgv.lib.app.TGVAppShutdownType;
import com.renvaren.tgv.lib.config.TGVConfig;
import com.renvaren.tgv.lib.locale.TGVLocale;
import com.renvaren.tgv.stubs.EngineShadows.ShadowTGVConfig;
import com.renvaren.tgv.stubs.EngineShadows.ShadowTGVLocale;
import com.renvaren.tgv.stubs.ShadowTGVApp;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class RenvarenViewerTest extends ViewerTestCase {
  /**
   * The default locale is captured when the test object is created, so restoreLocale can undo any
   * setDefault a test makes.
   */
  private final Locale defaultLocale = Locale.getDefault();

  /** An engine that refuses to start. */
  @Implements(TGVApp.class)
  public static class RefusingEngine extends ShadowTGVApp {
    @Implementation
    protected int nativeStart(String pageName, String path) {
      return 0;
    }
  }

  @After
  public void restoreLocale() {
    Locale.setDefault(defaultLocale);
  }

  private static String dialogMessage() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // This returns null both when no dialog was made and when the latest one is no longer showing.
    return dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
  }

  /** Presses OK on the dialog shown and tells whether the activity is finishing. */
  private boolean okFinishes() {
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    return viewer.isFinishing();
  }

  private static File document(String text) throws Exception {
    File file = File.createTempFile("report", ".doc");
    Files.write(file.toPath(), text.getBytes("UTF-8"));
    return file;
  }

  @Test
  public void startWritesTheSettingsComputedFromTheDisplay() {
    start();
    TGVDisplayInterface display = ReflectionHelpers.getField(viewer, "tgvDisplay");
    int width = display.screenGetWidth();
    int height = display.screenGetHeight();
    // The dpi used for settings is the integer mean of the horizontal and vertical dpi.
    int dpi = (display.screenGetXdpi() + display.screenGetYdpi()) / 2;
    ShadowTGVConfig config = Shadow.extract(TGVConfig.getInstance());

    assertTrue(engineLog().contains("nativeSetHeapLimit " + viewer.getMaxHeap(32768)));
    assertTrue(engineLog().contains("nativeSetExpandingHeap"));
    assertTrue(engineLog().contains("nativeStart dispman-ue2fileviewer null"));
    // The page buffer holds two bytes for each screen pixel, and the HQ cache is twice the screen
    // in each dimension.
    assertEquals(width * height * 2, config.getSetting("DispmanPageBufferSize"));
    assertEquals(width * 2, config.getSetting("Renvaren_HQCacheWidth"));
    assertEquals(height * 2, config.getSetting("Renvaren_HQCacheHeight"));
    // For example, dpi 160 gives 160 / 25 = 6, and 6 × 3 = 18, because the division is done first
    // in integers.
    assertEquals(dpi / 25 * 3, config.getSetting("RenvarenInt_wanderThreshold"));
    assertEquals(51, config.getSetting("RenvarenConfig_zoomInKey"));
    assertEquals(TGVKey.RIGHT.getValue(), config.getSetting("RenvarenConfig_panRightKey"));
    assertEquals("file://localhost", config.getSetting("Renvaren_resourcePath"));
    assertEquals("/data/data/com.renvaren.tgv.app.ue2fileviewer/", config.getSetting("Renvaren_settingsPath"));
    File documents = new File(Environment.getExternalStorageDirectory(), "Documents");
    assertTrue(documents.isDirectory());
    assertEquals(documents.getAbsolutePath(), config.getSetting("Renvaren_userDocumentsFolder"));
    assertEquals(1, config.getSetting("Renvaren_inlineTextEntry"));
    assertFalse(viewer.isFinishing());
  }

  @Test
  public void heapLimitIsThreeQuartersOfTheFreeMemoryInKilobytesAndNeverBelowTheMinimum() {
    start();
    ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
    memory.availMem = 100L * 1024 * 1024;
    memory.threshold = 20L * 1024 * 1024;
    shadowOf((ActivityManager) viewer.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    // Free memory above the threshold is 100 − 20 = 80 MiB. Three quarters of that is 60 MiB,
    // which is 60 × 1024 = 61440 KB.
    assertEquals(61440, viewer.getMaxHeap(32768));
    // When the minimum passed in, 70000, is larger than the computed 61440, the minimum is
    // returned.
    assertEquals(70000, viewer.getMaxHeap(70000));
  }

  @Test
  public void userDocumentsFolderPrefersMyDocumentsThenDocumentsThenTheStorageRoot() throws Exception {
    start();
    File root = Environment.getExternalStorageDirectory();
    File documents = new File(root, "Documents");
    File myDocuments = new File(root, "My Documents");
    // Documents is replaced by a plain file, so it no longer counts as a folder and the storage
    // root is chosen.
    assertTrue(documents.delete() && documents.createNewFile());
    assertEquals(root, ReflectionHelpers.callInstanceMethod(viewer, "getDefaultSaveDir"));
    assertTrue(myDocuments.mkdir());
    assertEquals(myDocuments, ReflectionHelpers.callInstanceMethod(viewer, "getDefaultSaveDir"));
  }

  @Test
  @Config(shadows = RefusingEngine.class)
  public void refusedStartShowsTheFatalErrorAndOkFinishes() {
    start();
    assertEquals(viewer.getString(R.string.renvaren_error_start), dialogMessage());
    assertTrue(okFinishes());
  }

  @Test
  public void viewIntentOpensTheFileAtLaunch() throws Exception {
    File file = document("Quarterly report");
    start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
    assertTrue(engineLog().contains("nativeStart dispman-ue2fileviewer " + file.getPath()));
    // "Quarterly report" is 16 bytes in UTF-8, and the log shows that the whole file was opened.
    assertTrue(engineLog().contains("opened " + file.getPath() + " (16 bytes)"));
    assertFalse((Boolean) ReflectionHelpers.getField(viewer, "suppressOomAlertDialog"));
    assertNull(dialogMessage());
  }

  @Test
  public void viewIntentIntoTheRunningViewerLoadsTheDocument() throws Exception {
    start();
    File file = document("Minutes");
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
    idle();
    // A VIEW intent reaching a running viewer goes through nativeLoadDocument with the
    // STARTUP_FILE flag, not through nativeStart.
    assertTrue(engineLog().contains("nativeLoadDocument " + file.getPath() + " " + TGVAppLoadFlags.STARTUP_FILE.toInt()));
    assertTrue(engineLog().contains("opened " + file.getPath() + " (7 bytes)"));
  }

  @Test
  public void contentUriIsOpenedThroughTgvFileUnderItsDisplayName() {
    Robolectric.setupContentProvider(DocumentProvider.class, "com.renvaren.test.docs");
    start(new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.renvaren.test.docs/files/7")));
    // The content document is opened under a path built from /content, the authority and the URI
    // path, ending with the display name the provider reports.
    assertTrue(engineLog().contains("opened /content/com.renvaren.test.docs/files/7/Budget.xls ("
        + DocumentProvider.CONTENT.length() + " bytes)"));
  }

  @Test
  public void contentUriWithoutADisplayNameIsNamedFromItsUrl() {
    Robolectric.setupContentProvider(DocumentProvider.class, "com.renvaren.test.docs");
    start(new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.renvaren.test.docs/unnamed/letter.pdf")));
    // With no display name from the provider, the test expects content.pdf for a URL ending in
    // .pdf, and attachment for one with no extension.
    assertTrue(engineLog().contains("opened /content/com.renvaren.test.docs/unnamed/letter.pdf/content.pdf ("
        + DocumentProvider.CONTENT.length() + " bytes)"));
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.renvaren.test.docs/unnamed/attachments/3")));
    idle();
    assertTrue(engineLog().contains("opened /content/com.renvaren.test.docs/unnamed/attachments/3/attachment ("
        + DocumentProvider.CONTENT.length() + " bytes)"));
  }

  @Test
  public void documentThatCannotBeOpenedShowsWhyAtLaunchAndLater() {
    start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File("/nonexistent/report.doc"))));
    // At launch, a missing file fails the engine start itself, so the viewer is left not running.
    assertEquals("Renvaren failed to start", dialogMessage());
    assertFalse((Boolean) ReflectionHelpers.getField(viewer, "renvarenAppRunning"));

    // A second start in the same test gives a fresh viewer, so the same missing file now fails as
    // a document load.
    start();
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File("/nonexistent/report.doc"))));
    idle();
    assertEquals("Document failed to load", dialogMessage());
    assertTrue(okFinishes());
  }

  @Test
  public void unusableStorageTellsASharedCardFromAMissingOneAndOkFinishes() {
    // The storage directory does not exist, so only the reported state decides which message is
    // shown.
    ShadowEnvironment.setExternalStorageDirectory(new File("/nonexistent/sdcard").toPath());
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_SHARED);
    start();
    assertEquals(viewer.getString(R.string.sdcard_shared), dialogMessage());
    assertTrue(okFinishes());

    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
    start();
    assertEquals(viewer.getString(R.string.no_sdcard_detected), dialogMessage());
    assertTrue(okFinishes());
  }

  @Test
  public void shutdownRequestFinishesUnlessItAsksToResume() {
    start();
    TGVApp app = TGVApp.getInstance();
    // RESUME_HOST_APPLICATION keeps the activity open, while NONE and SHUTDOWN_HOST_APPLICATION
    // both finish it.
    fire(app, "fireRequestShutdownEvent", TGVAppShutdownType.RESUME_HOST_APPLICATION.toInt());
    assertFalse(viewer.isFinishing());
    fire(app, "fireRequestShutdownEvent", TGVAppShutdownType.NONE.toInt());
    assertTrue(viewer.isFinishing());

    start();
    fire(TGVApp.getInstance(), "fireRequestShutdownEvent", TGVAppShutdownType.SHUTDOWN_HOST_APPLICATION.toInt());
    assertTrue(viewer.isFinishing());
  }

  @Test
  public void fatalErrorShowsTheMessageAndOkFinishes() {
    start();
    fire(TGVApp.getInstance(), "fireFatalErrorCallback");
    assertEquals(viewer.getString(R.string.error_msg_fatal), dialogMessage());
    assertTrue(okFinishes());
  }

  @Test
  public void outOfMemoryIsHandledOncePerDocumentShown() {
    start();
    TGVApp app = TGVApp.getInstance();
    // Showing a document clears the out-of-memory flag. A translation error sets the flag only
    // when its last argument is true, and neither error shows a dialog.
    fire(app, "fireDocumentOnScreenEvent", "/tmp/report.doc");
    assertFalse((Boolean) ReflectionHelpers.getField(viewer, "suppressOomAlertDialog"));
    fire(app, "fireErrorCallback", TGVError.DOCUMENT_TRANSLATION_FAILED.toInt(), false);
    assertFalse((Boolean) ReflectionHelpers.getField(viewer, "suppressOomAlertDialog"));
    fire(app, "fireErrorCallback", TGVError.DOCUMENT_TRANSLATION_FAILED.toInt(), true);
    assertTrue((Boolean) ReflectionHelpers.getField(viewer, "suppressOomAlertDialog"));
    assertNull(dialogMessage());
  }

  @Test
  public void deviceLocaleIsHandedToTheEngine() {
    Locale.setDefault(Locale.GERMANY);
    start();
    assertEquals("de-de", ((ShadowTGVLocale) Shadow.extract(TGVLocale.getInstance())).getLocale());
  }

  @Test
  public void localeMatchesExactlyThenByLanguageElseEnglishUk() {
    start();
    ShadowTGVLocale engine = Shadow.extract(TGVLocale.getInstance());
    // Each row pairs a device locale with the expected engine locale. An exact match wins first,
    // then a match by language, and anything else becomes en-gb.
    String[][] cases = {
        { "fr_CA", "fr-ca" }, { "pt_BR", "pt-br" }, { "pt_AO", "pt-pt" }, { "de_AT", "de-de" },
        { "zh_HK", "zh-cn" }, { "zh_TW", "zh-tw" }, { "en_US", "en-us" }, { "en_AU", "en-gb" },
        { "is_IS", "en-gb" } };
    for (String[] c : cases) {
      String[] parts = c[0].split("_");
      Locale.setDefault(new Locale(parts[0], parts[1]));
      viewer.setLocale();
      assertEquals(c[0], c[1], engine.getLocale());
    }
  }

  @Test
  public void closeRemovesTheListenersAndShutsDownTheEngineItStarted() {
    start();
    TGVApp app = TGVApp.getInstance();
    // Both listeners were already removed during destroy, so removing them again returns false.
    controller.pause().stop().destroy();
    assertTrue(engineLog().contains("nativeShutDown"));
    assertFalse(app.removeAppEventListener((com.renvaren.tgv.lib.app.TGVAppEventListener)
        ReflectionHelpers.getField(viewer, "tgvAppEventListener")));
    assertFalse(TGVConfig.getInstance().removeConfigEventListener(
        (com.renvaren.tgv.lib.config.TGVConfigEventListener) ReflectionHelpers.getField(viewer, "tgvConfigListener")));
  }

  @Test
  public void closeLeavesAnEngineItDidNotStart() {
    // The launch with the missing file never started the engine, so destroy sends no
    // nativeShutDown.
    start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File("/nonexistent/report.doc"))));
    controller.pause().stop().destroy();
    assertFalse(engineLog().contains("nativeShutDown"));
  }
}
