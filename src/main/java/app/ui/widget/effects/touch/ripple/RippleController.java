package app.ui.widget.effects.touch.ripple;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class RippleController implements Invalidator {

  /** Host that is invalidated when the ripples need to be redrawn. */
  public final Invalidator host;

  /** Clock instance used to measure time. */
  public final Clock clock;

  /** Registered ripples. */
  public final List<Ripple> ripples = new ArrayList<>();

  /**
   * Collapses every invalidate in one frame into a single host request.
   */
  public boolean invalidated = false;
  public boolean drawing = false;

  public long lastFrameTime = 0L;
  public long frameTime = 0L;

  public RippleController(Invalidator host, Clock clock) {
    this.host = host;
    this.clock = clock;
  }

  /** The draw method for the ripple effect. Forwards to the draw method in the Ripple objects. */
  public void draw(Canvas canvas) {
    drawing = true;
    invalidated = false;
    frameTime = clock.now();
    // First frame after idle gets a delta of 0 instead of the whole gap.
    if (lastFrameTime <= 0L) {
      lastFrameTime = frameTime;
    }
    final long deltaT = frameTime - lastFrameTime;
    lastFrameTime = frameTime;

    for (final Ripple ripple : ripples) {
      if (ripple.isActive()) {
        ripple.draw(frameTime, deltaT, canvas);
      }
    }

    // Invalidate calls made by ripples during draw are forwarded once here.
    if (invalidated) {
      host.invalidate();
    } else {
      // No ripple asked for another frame, so the next draw restarts its delta at 0.
      lastFrameTime = -1L;
    }

    drawing = false;
  }

  @Override
  public void invalidate() {
    // Only the first request outside a draw reaches the host and stamps lastFrameTime, so the next
    // delta starts from the request.
    if (!drawing && !invalidated) {
      host.invalidate();
      lastFrameTime = clock.now();
    }
    invalidated = true;
  }

  // Returns the frame time of the current draw while drawing, the pending frame time when
  // invalidated, and the clock's current time otherwise.
  public long getFrameTime() {
    if (drawing) {
      return frameTime;
    } else if (invalidated) {
      return lastFrameTime;
    } else {
      return clock.now();
    }
  }

}
