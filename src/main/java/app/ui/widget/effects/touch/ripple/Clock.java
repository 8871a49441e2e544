/*
 * Abstracts the time source; UptimeClock returns SystemClock.uptimeMillis, which excludes deep
 * sleep.
 */
package app.ui.widget.effects.touch.ripple;

import android.os.SystemClock;

/** Represents a clock. */
public abstract class Clock {
  public abstract long now();

  /** Uptime clock instance. */
  public static class UptimeClock extends Clock {

    @Override
    public long now() {
      return SystemClock.uptimeMillis();
    }
  }
}
