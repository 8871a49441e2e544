/*
 * Contract for a surface that resets colors, moves, presses and releases.
 */
package app.ui.widget.effects.touch.ripple;

public interface RippleTarget {
  void resetColors();

  void setAspectRatio(app.base.common.util.support.AspectRatio aspectRatio);

  boolean moveTo(float x, float y);

  void press();

  void release();
}
