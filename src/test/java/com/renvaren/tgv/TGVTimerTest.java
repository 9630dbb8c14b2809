/*
 * Checks which threads may call TGVApp.getInstance() after start(): a TGVTimer's thread sees the
 * same instance as the test thread, and a bare Thread gets a TGVRuntimeException. Each test passes
 * the worker's result back through a one-element array and waits on a latch or a join before
 * asserting.
 */
package com.renvaren.tgv;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renvaren.tgv.lib.TGVRuntimeException;
import com.renvaren.tgv.lib.TGVTimer;
import com.renvaren.tgv.lib.app.TGVApp;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TGVTimerTest extends ViewerTestCase {

  @Test
  public void timerThreadWorksInTheEngineContextOfItsMaker() throws Exception {
    start();
    final Object[] seen = new Object[1];
    final CountDownLatch done = new CountDownLatch(1);
    TGVTimer timer = new TGVTimer(true);
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        // This runs on the timer's own thread, so the instance it gets shows whether the engine
        // context travels with the timer.
        seen[0] = TGVApp.getInstance();
        done.countDown();
      }
    }, 0);
    assertTrue(done.await(10, TimeUnit.SECONDS));
    timer.cancel();
    assertSame(TGVApp.getInstance(), seen[0]);
  }

  @Test
  public void threadWithoutAnEngineContextIsRefused() throws Exception {
    start();
    final Object[] seen = new Object[1];
    // This thread is created directly, not through the engine, so the test expects getInstance to
    // throw here.
    Thread thread = new Thread(() -> {
      try {
        seen[0] = TGVApp.getInstance();
      } catch (TGVRuntimeException e) {
        seen[0] = e;
      }
    });
    thread.start();
    thread.join(10000);
    assertTrue(seen[0] instanceof TGVRuntimeException);
  }
}
