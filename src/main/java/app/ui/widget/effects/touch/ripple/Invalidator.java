package app.ui.widget.effects.touch.ripple;

/**
 * RippleController acts as this for its ripples and calls its own host's.
 */
public interface Invalidator {
  /** Invalidates ripple's view hierarchy and notifies for animation update. */
  public void invalidate();
}
