/*
 * Checks the screen singleton and the display that shows the engine's pixels: commands reach the
 * engine, format sizes follow bytes per pixel, and resized, layout and capture events reach a
 * listener recording them in heard. The display's size is the surface less its padding, its int
 * buffer is kept across a padding change and dropped when the surface is destroyed, and
 * screenUpdate copies a buffer region onto the canvas locked for it. A SurfaceHolder proxy records
 * the locked rectangle and calls and draws onto a readable bitmap.
 */
package com.renvaren.tgv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.renvaren.tgv.lib.TGVCommandResult;
import com.renvaren.tgv.lib.TGVDisplay;
import com.renvaren.tgv.lib.screen.TGVScreen;
import com.renvaren.tgv.lib.screen.TGVScreenCaptureEvent;
import com.renvaren.tgv.lib.screen.TGVScreenEventAdapter;
import com.renvaren.tgv.lib.screen.TGVScreenEventListener;
import com.renvaren.tgv.lib.screen.TGVScreenFormatType;
import com.renvaren.tgv.lib.screen.TGVScreenResizedEvent;
import com.renvaren.tgv.lib.screen.TGVScreenRotationType;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class TGVScreenTest extends ViewerTestCase {
  private TGVScreen screen;
  private TGVDisplay display;
  private int width;
  private int height;
  private final List<Object> heard = new ArrayList<Object>();

  @Before
  public void startViewer() {
    start();
    screen = TGVScreen.getInstance();
    // Read before any padding, width and height are the full surface size that later tests
    // subtract padding from.
    display = ReflectionHelpers.getField(viewer, "tgvDisplay");
    width = display.screenGetWidth();
    height = display.screenGetHeight();
    // The viewer's own screen listener is removed so only this test's listener receives the fired
    // events.
    screen.removeScreenEventListener((TGVScreenEventListener) ReflectionHelpers.getField(viewer, "tgvScreenListener"));
    screen.addScreenEventListener(new TGVScreenEventAdapter() {
      @Override public void onCaptureComplete(TGVScreenCaptureEvent event) { heard.add(event); }
      @Override public void onLayoutComplete() { heard.add("layout"); }
      @Override public void onResized(TGVScreenResizedEvent event) { heard.add(event); }
    });
    ShadowLog.clear();
  }

  @Test
  public void screenCommandsReachTheEngine() {
    byte[] dest = new byte[width * height * 2];
    TGVCommandResult[] results = { screen.capture(dest, TGVScreenFormatType.B5G6R5),
        screen.rotate(TGVScreenRotationType.ROTATION_90), screen.physicalRotation(TGVScreenRotationType.ROTATION_270),
        screen.resize(4, 5, 100, 50), screen.resizeRotate(0, 0, 50, 100, TGVScreenRotationType.ROTATION_0) };
    for (TGVCommandResult result : results) {
      assertEquals(TGVCommandResult.COMMAND_QUEUED, result);
    }
    screen.redraw();
    // Capture sends the destination's length and the format code; redraw's result isn't checked,
    // but its call must still come last.
    assertEquals(Arrays.asList("nativeCapture " + dest.length + " " + TGVScreenFormatType.B5G6R5.toInt(),
        "nativeRotate " + TGVScreenRotationType.ROTATION_90.toInt(),
        "nativePhysicalRotation " + TGVScreenRotationType.ROTATION_270.toInt(), "nativeResize 4 5 100 50",
        "nativeResizeRotate 0 0 50 100 " + TGVScreenRotationType.ROTATION_0.toInt(), "nativeRedraw"), engineLog());
  }

  @Test
  public void formatSizeIsTheDisplayAreaInThatFormat() {
    // B5G6R5 and B4G4R4X4 take 2 bytes per pixel and R8G8B8X8 takes 4.
    assertEquals(width * height * 2, screen.getScreenFormatSize(TGVScreenFormatType.B5G6R5));
    assertEquals(width * height * 4, screen.getScreenFormatSize(TGVScreenFormatType.R8G8B8X8));
    // The two formats have different codes, so the 2-byte size for B4G4R4X4 is its own answer, not
    // the R8G8B8X8 case under another name.
    assertNotEquals(TGVScreenFormatType.R8G8B8X8.toInt(), TGVScreenFormatType.B4G4R4X4.toInt());
    assertEquals(width * height * 2, screen.getScreenFormatSize(TGVScreenFormatType.B4G4R4X4));
  }

  @Test
  public void resizedLayoutAndCaptureEventsReachTheListeners() {
    byte[] dest = new byte[8];
    fire(screen, "fireScreenResizedEvent", 1, 2, 300, 400, TGVScreenRotationType.ROTATION_90.toInt(), true);
    fire(screen, "fireLayoutCompleteEvent");
    fire(screen, "fireScreenCaptureCompleteEvent", 8, 2, 2, dest);
    TGVScreenResizedEvent resized = (TGVScreenResizedEvent) heard.get(0);
    assertEquals(Arrays.asList(1, 2, 300, 400, TGVScreenRotationType.ROTATION_90, true),
        Arrays.asList(resized.getTopLeftX(), resized.getTopLeftY(), resized.getWidth(), resized.getHeight(),
            resized.getRotationType(), resized.getResult()));
    assertEquals("layout", heard.get(1));
    TGVScreenCaptureEvent capture = (TGVScreenCaptureEvent) heard.get(2);
    assertSame(dest, capture.getDest());
    assertEquals(Arrays.asList(8, 2, 2), Arrays.asList(capture.getBytesWritten(), capture.getWidth(), capture.getHeight()));
  }

  @Test
  public void resizedEventWithAnUnknownRotationIsRejected() {
    try {
      // Rotation code 0 matches no rotation, so the event throws and nothing is heard.
      fire(screen, "fireScreenResizedEvent", 1, 2, 300, 400, 0, true);
      fail();
    } catch (IllegalArgumentException expected) {
    }
    assertTrue(heard.isEmpty());
  }

  @Test
  public void displaySizeIsTheSurfaceLessPaddingAndItsBufferOnlyGrows() {
    assertTrue(engineLog().isEmpty());
    int[] buffer = display.screenGetBuffer();
    assertTrue(buffer.length >= width * height);
    // With padding left 10, top 20, right 30 and bottom 40, width loses 10+30=40 and height
    // 20+40=60, and the engine is told to resize to that.
    display.setPadding(10, 20, 30, 40);
    assertEquals(width - 40, display.screenGetWidth());
    assertEquals(height - 60, display.screenGetHeight());
    assertTrue(engineLog().contains("nativeResize 0 0 " + (width - 40) + " " + (height - 60)));
    // The smaller size keeps the same array rather than a smaller one; only surfaceDestroyed
    // releases it.
    assertSame(buffer, display.screenGetBuffer());
    display.surfaceDestroyed(display.getHolder());
    assertNull(display.screenGetBuffer());
  }

  /**
   * Calls the private closestToTrueDensity with a density scale and a reported dpi and returns the
   * dpi it settles on.
   */
  private int density(float density, int dpi) {
    DisplayMetrics metrics = new DisplayMetrics();
    metrics.density = density;
    return ReflectionHelpers.callInstanceMethod(display, "closestToTrueDensity",
        ClassParameter.from(DisplayMetrics.class, metrics), ClassParameter.from(int.class, dpi));
  }

  @Test
  public void reportedDpiMoreThanTwentyPercentFromTheDensityIsCorrected() {
    // At scale 1.5 the expected dpi is 1.5 × 160 = 240: 200 is about 17% off and kept, 190 is
    // about 21% off and replaced by 240, and 160 at scale 1.0 matches exactly.
    assertEquals(200, density(1.5f, 200));
    assertEquals(240, density(1.5f, 190));
    assertEquals(160, density(1.0f, 160));
  }

  /**
   * The proxy's lockCanvas records its rectangle and returns a canvas over a fresh full-size
   * bitmap; every other method is recorded by name and returns null.
   */
  private Bitmap drawOnto(final List<Object> calls) {
    final Bitmap surface = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
        new Class<?>[] { SurfaceHolder.class }, (proxy, method, args) -> {
          calls.add(method.getName().equals("lockCanvas") ? args[0] : method.getName());
          return method.getName().equals("lockCanvas") ? new Canvas(surface) : null;
        });
    ReflectionHelpers.setField(display, "holder", holder);
    return surface;
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void screenUpdateDrawsTheRegionOfTheBuffer() {
    int[] buffer = display.screenGetBuffer();
    for (int i = 0; i < buffer.length; i++) {
      int x = i % width;
      int y = i / width;
      // Buffer rows are width pixels long: a red 4-by-5 block at x 2 to 5, y 3 to 7, on blue.
      buffer[i] = (x >= 2 && x < 6 && y >= 3 && y < 8) ? 0xFFFF0000 : 0xFF0000FF;
    }
    final List<Object> calls = new ArrayList<Object>();
    Bitmap surface = drawOnto(calls);
    display.screenUpdate(2, 3, 4, 5);
    // screenUpdate(2, 3, 4, 5) locks Rect(2, 3, 6, 8), x and y plus width and height, then posts.
    assertEquals(Arrays.asList(new Rect(2, 3, 6, 8), "unlockCanvasAndPost"), calls);
    assertEquals(0xFFFF0000, surface.getPixel(2, 3));
    assertEquals(0xFFFF0000, surface.getPixel(5, 7));
    // Pixels just outside the locked region stay 0, so only that region was drawn.
    assertEquals(0, surface.getPixel(6, 8));
    assertEquals(0, surface.getPixel(1, 3));
  }

  @Test
  public void updateWhileTheSurfaceGivesNoCanvasDrawsAndPostsNothing() {
    final List<Object> calls = new ArrayList<Object>();
    ReflectionHelpers.setField(display, "holder", Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
        new Class<?>[] { SurfaceHolder.class }, (proxy, method, args) -> {
          calls.add(method.getName());
          return null;
        }));
    display.screenUpdate(2, 3, 4, 5);
    // When lockCanvas returns null nothing is drawn and unlockCanvasAndPost is never called.
    assertEquals(Arrays.asList("lockCanvas"), calls);
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void paddedDisplayDrawsTheBufferFromItsOriginAtThePaddedCorner() {
    display.setPadding(6, 4, 10, 8);
    // Destroying and recreating the surface gives a buffer made for the padded size, width-16 by
    // height-12.
    display.surfaceDestroyed(display.getHolder());
    display.surfaceChanged(display.getHolder(), 0, width, height);
    int[] buffer = display.screenGetBuffer();
    Arrays.fill(buffer, 0xFF0000FF);
    buffer[0] = 0xFFFF0000;
    buffer[buffer.length - 1] = 0xFF00FF00;
    final List<Object> calls = new ArrayList<Object>();
    Bitmap surface = drawOnto(calls);
    display.screenUpdate(0, 0, width - 16, height - 12);
    // The locked rectangle is the padded area: left 6, top 4, right width-10, bottom height-8.
    assertEquals(Arrays.asList(new Rect(6, 4, width - 10, height - 8), "unlockCanvasAndPost"), calls);
    assertEquals(0xFFFF0000, surface.getPixel(6, 4));
    assertEquals(0xFF0000FF, surface.getPixel(7, 4));
    // Buffer pixel (0,0) shows at (6,4) and the last one, (width-17, height-13), at (width-11,
    // height-9); column 5 lies in the padding and stays 0.
    assertEquals(0xFF00FF00, surface.getPixel(width - 11, height - 9));
    assertEquals(0, surface.getPixel(5, 4));
  }
}
