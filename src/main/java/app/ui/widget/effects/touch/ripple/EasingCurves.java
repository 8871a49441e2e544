package app.ui.widget.effects.touch.ripple;

public class EasingCurves {
  /**
   * Standard curve: Use this curve when an element both enters and leaves a screen or as an element
   * resting on screen moves off or on screen due to a user action.
   */
  public static final Easing FAST_OUT_SLOW_IN = new CubicBezier(0.4f, 0f, 0.2f, 1f);

  static {
    new CubicBezier(0.0f, 0.0f, 0.2f, 1f);
  }

  /**
   * Acceleration curve: Use this curve for elements leaving the screen. Elements leave the screen
   * completely and do not return. Elements accelerate off the screen.
   */
  public static final Easing FAST_OUT_LINEAR_IN = new CubicBezier(0.4f, 0f, 1f, 1f);

  static {
    new CubicBezier(0.0f, 0.0f, 1.f, 1f);
  }

  public static float interpolate(Easing startCurve, Easing endCurve, float progress) {
    // Reflects progress on one curve onto the other: the eased startCurve value v becomes
    // endCurve(1 - v), so progress 0 maps to endCurve(1).
    return endCurve.getInterpolation(1 - startCurve.getInverse(progress));
  }
}
