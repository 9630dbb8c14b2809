/*
 * Checks that the file viewer singleton queues a go-to-page and a page-turn command and that the
 * engine gets them in that order, the page number as given and the turn as its toInt() code; the
 * log is cleared after start() so only these two calls are compared.
 */
package com.renvaren.tgv;

import static org.junit.Assert.assertEquals;

import com.renvaren.tgv.lib.TGVCommandResult;
import com.renvaren.tgv.lib.fileviewer.TGVFileviewer;
import com.renvaren.tgv.lib.fileviewer.TGVFileviewerPageTurn;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class TGVFileviewerTest extends ViewerTestCase {

  @Test
  public void fileviewerGoesToAndTurnsPages() {
    start();
    ShadowLog.clear();
    TGVFileviewer viewer = TGVFileviewer.getInstance();
    assertEquals(TGVCommandResult.COMMAND_QUEUED, viewer.gotoPage(12));
    assertEquals(TGVCommandResult.COMMAND_QUEUED, viewer.turnPage(TGVFileviewerPageTurn.PREVIOUS));
    assertEquals(Arrays.asList("nativeGotoPage 12", "nativeTurnPage " + TGVFileviewerPageTurn.PREVIOUS.toInt()),
        engineLog());
  }
}
