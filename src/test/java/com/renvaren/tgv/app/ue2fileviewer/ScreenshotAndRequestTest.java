/*
 * Tests two flows from the engine that the viewer turns into UI. Screen captures are written as
 * JPEG files on external storage: each capture builds a little-endian RGB565 buffer, fires the
 * capture event, waits for any TGVThread workers, then checks the decoded pixels or the error
 * dialog. String, cell-edit and transition requests are fired with a request id, answered through
 * dialog buttons, and checked in the engine log.
 */
package com.renvaren.tgv.app.ue2fileviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.InputType;
import android.widget.EditText;

import com.renvaren.tgv.ViewerTestCase;
import com.renvaren.tgv.app.common.RequestExcelCellEditDialog;
import com.renvaren.tgv.app.common.RequestStringDialog;
import com.renvaren.tgv.lib.TGVDisplayInterface;
import com.renvaren.tgv.lib.TGVThread;
import com.renvaren.tgv.lib.request.TGVRequest;
import com.renvaren.tgv.lib.request.TGVRequestExcelCellCategory;
import com.renvaren.tgv.lib.request.TGVRequestResultType;
import com.renvaren.tgv.lib.request.TGVRequestTransitionResponse;
import com.renvaren.tgv.lib.request.TGVRequestTransitionType;
import com.renvaren.tgv.lib.screen.TGVScreen;

import java.io.File;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class ScreenshotAndRequestTest extends ViewerTestCase {
  private int width;
  private int height;

  @Before
  public void startViewer() {
    start();
    TGVDisplayInterface display = ReflectionHelpers.getField(viewer, "tgvDisplay");
    width = display.screenGetWidth();
    height = display.screenGetHeight();
  }

  /** Hands the viewer a capture: the top half one RGB565 colour, the bottom half another. */
  private void capture(int top, int bottom) throws InterruptedException {
    // RGB565 uses two bytes per pixel, so the buffer is width × height × 2 bytes, and the first
    // half of the pixels are the top half of the screen.
    byte[] dest = new byte[width * height * 2];
    for (int i = 0; i < width * height; i++) {
      int colour = i < width * height / 2 ? top : bottom;
      // The low byte is stored first, so the buffer is little-endian.
      dest[2 * i] = (byte) colour;
      dest[2 * i + 1] = (byte) (colour >> 8);
    }
    fire(TGVScreen.getInstance(), "fireScreenCaptureCompleteEvent", dest.length, width, height, dest);
    // The capture is saved on a TGVThread, so every such thread is joined, each for up to 20 s,
    // before the looper runs and the results are checked.
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (thread instanceof TGVThread) {
        thread.join(20000);
      }
    }
    idle();
  }

  private static File[] screenshots() {
    return Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.startsWith("picselviewer-"));
  }

  private static void assertColour(int expected, int actual) {
    for (int shift = 0; shift < 24; shift += 8) {
      // Each of the three 8-bit channels may differ by up to 4, to allow for JPEG loss, and a
      // failure reports the actual pixel in hex.
      assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xff, (actual >> shift) & 0xff, 4);
    }
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void captureIsSavedAsAJpegOfTheExpandedColours() throws Exception {
    // 0xF800 sets only the 5 red bits and 0x07E0 only the 6 green bits, so they should expand to
    // pure red and pure green.
    capture(0xF800, 0x07E0);
    File[] files = screenshots();
    assertEquals(1, files.length);
    // The name has eight date digits and then the time. The hour is not zero-padded, so the time
    // has five or six digits.
    assertTrue(files[0].getName(), files[0].getName().matches("picselviewer-\\d{8}_\\d{5,6}\\.jpg"));
    Bitmap bitmap = BitmapFactory.decodeFile(files[0].getPath());
    assertEquals(width, bitmap.getWidth());
    assertColour(0xFF0000, bitmap.getPixel(width / 2, height / 4));
    assertColour(0x00FF00, bitmap.getPixel(width / 2, height * 3 / 4));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void rgb565IsReadLittleEndianAndItsTopBitsFillTheLowBits() throws Exception {
    // 0x8410 has red 10000, green 100000 and blue 10000 in binary. Copying the top bits into the
    // low bits gives 0x84, 0x82 and 0x84, so the expected colour is 0x848284.
    capture(0x001F, 0x8410);
    Bitmap bitmap = BitmapFactory.decodeFile(screenshots()[0].getPath());
    assertColour(0x0000FF, bitmap.getPixel(width / 2, height / 4));
    assertColour(0x848284, bitmap.getPixel(width / 2, height * 3 / 4));
  }

  @Test
  public void captureThatCannotBeWrittenShowsTheStorageError() throws Exception {
    // A folder in the way of every name the capture can take in the next seconds.
    Calendar time = Calendar.getInstance();
    // A folder is made for each of the next 30 seconds, using the same name format, so the file
    // write fails whenever the capture happens in that window.
    for (int second = 0; second < 30; second++, time.add(Calendar.SECOND, 1)) {
      String name = "picselviewer-" + String.format("%1$td%1$tm%1$tY_%1$tk%1$tM%1$tS", time) + ".jpg";
      assertTrue(new File(Environment.getExternalStorageDirectory(), name).mkdir());
    }
    capture(0xF800, 0xF800);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull(dialog);
    assertTrue(shadowOf(dialog).getMessage().toString().startsWith(viewer.getString(R.string.screenshot_error_storage)));
    // The message must be longer than the storage error string, so something is added after that
    // text.
    assertTrue(shadowOf(dialog).getMessage().length() > viewer.getString(R.string.screenshot_error_storage).length());
  }

  private AlertDialog requestDialog() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    return dialog;
  }

  private static EditText field(AlertDialog dialog) {
    return (EditText) shadowOf(dialog).getView();
  }

  private static void press(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    idle();
  }

  @Test
  public void stringRequestAsksInADialogAndOkRepliesWithTheTextTyped() {
    // The request id 42 comes back in the reply, with the initial text, the title and a maximum
    // length of 20.
    fire(TGVRequest.getInstance(), "fireRequestString", 42, "draft", "Save as", 20, false, false);
    AlertDialog dialog = requestDialog();
    assertTrue(dialog instanceof RequestStringDialog);
    assertEquals("Save as", shadowOf(dialog).getTitle());
    assertEquals("draft", field(dialog).getText().toString());
    field(dialog).setText("minutes");
    press(dialog, AlertDialog.BUTTON_POSITIVE);
    assertTrue(engineLog().contains("nativeNotifyString 42 " + TGVRequestResultType.ACCEPTED.toInt() + " minutes"));
  }

  @Test
  public void stringRequestMasksSecretsKeepsToTheLengthAndCancelRejects() {
    fire(TGVRequest.getInstance(), "fireRequestString", 7, "abcdefgh", "Password", 5, false, true);
    AlertDialog dialog = requestDialog();
    // The initial text is cut to the maximum length of 5, and the final true argument makes the
    // field a password field.
    assertEquals("abcde", field(dialog).getText().toString());
    assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, field(dialog).getInputType() & InputType.TYPE_MASK_VARIATION);
    press(dialog, AlertDialog.BUTTON_NEGATIVE);
    assertFalse(dialog.isShowing());
    // Cancel reports REJECTED with the original untruncated text, not what the field showed.
    assertTrue(engineLog().contains("nativeNotifyString 7 " + TGVRequestResultType.REJECTED.toInt() + " abcdefgh"));
  }

  @Test
  public void cellEditAsksInADialogOkAcceptsAndCancelRejects() {
    TGVRequest request = TGVRequest.getInstance();
    fire(request, "fireRequestExcelCellEdit", 43, "=SUM(A1:A3)", "Cell B4", 255, true,
        TGVRequestExcelCellCategory.NUMBER.toInt(), new Object[0]);
    AlertDialog dialog = requestDialog();
    assertTrue(dialog instanceof RequestExcelCellEditDialog);
    assertEquals("Cell B4", shadowOf(dialog).getTitle());
    assertTrue((field(dialog).getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0);
    field(dialog).setText("=SUM(A1:A4)");
    press(dialog, AlertDialog.BUTTON_POSITIVE);
    assertTrue(engineLog().contains("nativeNotifyExcelCellEdit 43 " + TGVRequestResultType.ACCEPTED.toInt() + " =SUM(A1:A4)"));

    fire(request, "fireRequestExcelCellEdit", 44, "12", "Cell C1", 255, false,
        TGVRequestExcelCellCategory.GENERAL.toInt(), new Object[0]);
    press(requestDialog(), AlertDialog.BUTTON_NEGATIVE);
    assertTrue(engineLog().contains("nativeNotifyExcelCellEdit 44 " + TGVRequestResultType.REJECTED.toInt() + " 12"));
  }

  @Test
  public void transitionIsAcceptedAtOnce() {
    fire(TGVRequest.getInstance(), "fireRequestTransitionEvent", 45, "http://localhost/next", null, false,
        TGVRequestTransitionType.NORMAL.toInt());
    // A transition request is answered with ACCEPT straight away, without any dialog.
    assertTrue(engineLog().contains("nativeNotifyTransition 45 " + TGVRequestTransitionResponse.ACCEPT.toInt()));
  }
}
