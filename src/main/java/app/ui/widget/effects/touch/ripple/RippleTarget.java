package app.ui.widget.effects.touch.ripple;

public interface RippleTarget {
  void reset();

  void setAspectRatio(app.core.common.graphics.geometry.AspectRatio aspectRatio);

  boolean contains(float x, float y);

  void start();

  void finish();
}
