/*
 * Maps a progress fraction through an easing curve and back.
 */
package app.ui.widget.effects.touch.ripple;

/** Easing beziers */
public interface Easing {

  public abstract float getInterpolation(float input);

  public abstract float getInverse(float input);
}
