/*
 * Checks TGVTrial after start(): the trial flags, the market URL, and an end date that is stored
 * once and then reread. A shadow that sets the trial length to zero makes the same end date lie
 * already in the past, so the trial counts as expired.
 */
package com.renvaren.tgv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvaren.tgv.lib.TGVTrial;
import com.renvaren.tgv.stubs.EngineShadows.ShadowTGVTrial;

import java.util.Date;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class TGVTrialTest extends ViewerTestCase {
  /**
   * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
   */
  private static final long DAY = 24L * 60 * 60 * 1000;

  /** A trial build whose trial lasts no days at all. */
  @Implements(TGVTrial.class)
  public static class ZeroDayTrial extends ShadowTGVTrial {
    @Implementation
    protected static int trialLength() {
      return 0;
    }
  }

  @Test
  public void trialEndsItsLengthAfterTheStoredStartDate() throws Exception {
    start();
    assertTrue(TGVTrial.isTrialTimeLimited());
    assertTrue(TGVTrial.isFeatureTrialLimited());
    assertEquals("market://details?id=com.renvaren.tgv.app.ue2fileviewer", TGVTrial.getAppMarketUrl(viewer));
    long before = System.currentTimeMillis();
    Date end = TGVTrial.getTrialEndDate(viewer);
    // The end date must fall 30 days after a moment between the two clock reads, which brackets
    // the start date stored during this call.
    assertTrue(end.getTime() >= before + 30 * DAY && end.getTime() <= System.currentTimeMillis() + 30 * DAY);
    // After the pause, the second call returns an equal date, so the end comes from the stored
    // start and not from the current clock.
    Thread.sleep(20);
    assertEquals(end, TGVTrial.getTrialEndDate(viewer));
    assertFalse(TGVTrial.isTrialExpired(viewer));
  }

  @Test
  @Config(shadows = ZeroDayTrial.class)
  public void trialPastItsEndDateHasExpired() throws Exception {
    start();
    Date end = TGVTrial.getTrialEndDate(viewer);
    // With a zero-day trial the end equals the stored start, so after 20 ms it is already in the
    // past.
    Thread.sleep(20);
    assertEquals(end, TGVTrial.getTrialEndDate(viewer));
    assertTrue(TGVTrial.isTrialExpired(viewer));
  }
}
