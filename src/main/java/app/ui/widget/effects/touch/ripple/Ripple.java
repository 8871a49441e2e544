package app.ui.widget.effects.touch.ripple;

import android.graphics.Canvas;

/** Ripple effect animator interface. */
public interface Ripple {

  /** @return whether any animation is active. */
  boolean isActive();

  /**
   * Draws the ripple effect.
   *
   * @param newFrameTime the timestamp of the frame rendered.
   * @param lastFrameTime the time elapsed since the last frame rendered.
   * @param canvas the Canvas used for drawing.
   */
  void draw(long newFrameTime, long lastFrameTime, Canvas canvas);
}
