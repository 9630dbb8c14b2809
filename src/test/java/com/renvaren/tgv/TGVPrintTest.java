/*
 * Checks the print singleton: page-size and page print commands reach the engine, and the handle
 * the engine returns in its initialise callback is sent with later band, cancel and finalise calls
 * until the finalise callback resets it. Callbacks fired at the print object reach a listener that
 * records them in heard, in order.
 */
package com.renvaren.tgv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renvaren.tgv.lib.TGVCommandResult;
import com.renvaren.tgv.lib.print.TGVPrint;
import com.renvaren.tgv.lib.print.TGVPrintBandEvent;
import com.renvaren.tgv.lib.print.TGVPrintEventAdapter;
import com.renvaren.tgv.lib.print.TGVPrintPageSizeEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class TGVPrintTest extends ViewerTestCase {
  private TGVPrint print;
  private final List<Object> heard = new ArrayList<Object>();

  @Before
  public void startViewer() {
    start();
    print = TGVPrint.getInstance();
    print.addPrintEventListener(new TGVPrintEventAdapter() {
      @Override public void onBandAvailable(TGVPrintBandEvent event) { heard.add(event); }
      @Override public void onFinalised() { heard.add("finalised"); }
      @Override public void onInitialised() { heard.add("initialised"); }
      @Override public void onPageSize(TGVPrintPageSizeEvent event) { heard.add(event); }
    });
    ShadowLog.clear();
  }

  @Test
  public void pagePrintsUnderTheHandleTheEngineInitialisedItWith() {
    assertEquals(TGVCommandResult.COMMAND_QUEUED, print.getPageSizes());
    assertEquals(TGVCommandResult.COMMAND_QUEUED,
        print.printPageInitialise("A4", 2480, 3508, 300, new byte[] { 1, 2 }, 3, 1, true, false));
    // Handle 77 from this callback is what the next three commands send.
    fire(print, "firePrintInitialiseCallback", 77);
    assertEquals(TGVCommandResult.COMMAND_QUEUED, print.printBand(2));
    assertEquals(TGVCommandResult.COMMAND_QUEUED, print.printBandCancel());
    assertEquals(TGVCommandResult.COMMAND_QUEUED, print.printPageFinalise());
    fire(print, "firePrintFinaliseCallback");
    // After the finalise callback the handle is back to 0, so this band goes out with 0.
    print.printBand(1);
    assertEquals(Arrays.asList("nativeGetPageSizes", "nativePrintPageInitialise A4 2480 3508 300 2 3 1 true false",
        "nativePrintBand 77 2", "nativePrintBandCancel 77", "nativePrintPageFinalise 77", "nativePrintBand 0 1"),
        engineLog());
    assertEquals(Arrays.asList("initialised", "finalised"), heard);
  }

  @Test
  public void pageSizesAndBandsReachTheListeners() {
    // Pages are numbered from 1: page 1 is 8 wide, page 2 is 17 high, and page 3, past the count
    // of 2, reads as 0.
    fire(print, "firePrintPageSizeCallback", new int[][] { { 8, 11 }, { 11, 17 } }, 2);
    fire(print, "firePrintBandCallback", 3, 2480, 7440, 64, true);
    TGVPrintPageSizeEvent sizes = (TGVPrintPageSizeEvent) heard.get(0);
    assertEquals(Arrays.asList(2, 8, 17, 0), Arrays.asList(sizes.getPageCount(), sizes.getWidthInches(1),
        sizes.getHeightInches(2), sizes.getHeightInches(3)));
    TGVPrintBandEvent band = (TGVPrintBandEvent) heard.get(1);
    assertEquals(Arrays.asList(3, 2480, 7440, 64, true), Arrays.asList(band.getBandNumber(), band.getWidthPixels(),
        band.getWidthBytes(), band.getHeightPixels(), band.getMoreToGo()));
  }

  @Test
  public void initialisationWithoutAHandleIsRejected() {
    try {
      // A handle of 0 throws, and no initialised event reaches the listener.
      fire(print, "firePrintInitialiseCallback", 0);
      fail();
    } catch (IllegalArgumentException expected) {
    }
    assertTrue(heard.isEmpty());
  }
}
