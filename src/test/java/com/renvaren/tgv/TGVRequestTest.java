/*
 * Checks that engine requests fired at the request singleton reach a listener, that the answers it
 * sends back through the notify methods reach the engine under the request's number, and that
 * unknown codes throw instead.
 */
package com.renvaren.tgv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renvaren.tgv.lib.request.TGVRequest;
import com.renvaren.tgv.lib.request.TGVRequestDocumentPasswordEvent;
import com.renvaren.tgv.lib.request.TGVRequestEventAdapter;
import com.renvaren.tgv.lib.request.TGVRequestResultType;
import com.renvaren.tgv.lib.request.TGVRequestSearchNextPageEvent;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class TGVRequestTest extends ViewerTestCase {
  private TGVRequest request;

  @Before
  public void startViewer() {
    start();
    request = TGVRequest.getInstance();
    ShadowLog.clear();
  }

  @Test
  public void passwordAndSearchRequestsAreAnsweredToTheEngine() {
    request.addRequestEventListener(new TGVRequestEventAdapter() {
      @Override
      public void onDocumentPassword(TGVRequestDocumentPasswordEvent e) {
        // Setting only the password is enough for the engine to receive ACCEPTED with it.
        e.setPassword("s3cret");
        request.notifyDocumentPassword(e);
      }

      @Override
      public void onSearchNextPage(TGVRequestSearchNextPageEvent e) {
        // The request fired with page 4 gets REJECTED; any other page would get ERROR.
        e.setResult(e.getPage() == 4 ? TGVRequestResultType.REJECTED : TGVRequestResultType.ERROR);
        request.notifySearchNextPage(e);
      }
    });
    // Each request's first number, 5 and 6, is echoed in the matching notify entry.
    fire(request, "fireRequestDocumentPassword", 5, "");
    fire(request, "fireRequestSearchNextPageEvent", 6, 4);
    assertEquals(Arrays.asList("nativeNotifyDocumentPassword 5 " + TGVRequestResultType.ACCEPTED.toInt() + " s3cret",
        "nativeNotifySearchNextPage 6 " + TGVRequestResultType.REJECTED.toInt()), engineLog());
  }

  @Test
  public void unknownTransitionTypesAndCellCategoriesAreRejected() {
    try {
      // Codes that match no transition type or cell category throw IllegalArgumentException, and
      // nothing is sent to the engine.
      fire(request, "fireRequestTransitionEvent", 7, "http://localhost/", null, false, 0);
      fail();
    } catch (IllegalArgumentException expected) {
    }
    try {
      fire(request, "fireRequestExcelCellEdit", 8, "1", "A1", 10, false, 0, new Object[0]);
      fail();
    } catch (IllegalArgumentException expected) {
    }
    assertTrue(engineLog().isEmpty());
  }
}
