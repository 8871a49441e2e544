/*
 * Float helpers for animation fractions.
 */
package app.ui.widget.effects.touch.ripple;

public class MathUtils {

  /** Linear interpolation */
  public static float lerp(float startValue, float endValue, float fraction) {
    return startValue + (fraction * (endValue - startValue));
  }

  public static float elapsedRatio(long timeA, long timeB, float duration) {
    // A time at or before the start gives 0; later ones are not capped, e.g. (1100, 1000, 200)
    // gives 0.5.
    if (timeA <= timeB) {
      return 0.0f;
    } else {
      return (timeA - timeB) / duration;
    }
  }
}
