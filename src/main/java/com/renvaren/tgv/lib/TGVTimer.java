package com.renvaren.tgv.lib;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The native context is read on the creating thread and then set again from the timer thread by a
 * first task run straight away.
 */
public class TGVTimer extends Timer {
  private int alienContext;

  /** Constructor for creating timer. */
  public TGVTimer(boolean isDaemon) {
    super(isDaemon);
    // Delay 0 makes this task run before any task scheduled later with a delay.
    schedule(new TGVTimerInit(getAlienContext()), 0);
  }
  
  public TGVTimer() {
    super();
    schedule(new TGVTimerInit(getAlienContext()), 0);
  }

  /** Gets the alien context for the timer.
  * @return alien context of this timer. */
  private native int getAlienContext();

  /** Sets the alien context for the timer.
  * @param c alien context. */
  private native void setAlienContext(int c);
  
  /** Nested class to aid in initialising alien context. */
  private class TGVTimerInit extends TimerTask {
    private int alienContext;

    public TGVTimerInit(int alienContext) {
      super();
      this.alienContext = alienContext;
    }

    @Override
    public void run() {
      // Runs on the timer thread, tying the context captured in the constructor to that thread.
      setAlienContext(alienContext);
    }
  }
}
