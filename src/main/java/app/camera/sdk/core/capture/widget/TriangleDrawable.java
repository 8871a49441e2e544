/*
 * Drawable that fills a solid triangle in the paint's colour, pointing left, up, right or down for
 * shape 0 to 3. onBoundsChange rebuilds the path for new bounds, and draw builds it lazily if no
 * bounds change has happened yet. Colour, alpha and filter all go to the paint, whose alpha byte
 * decides getOpacity.
 */
package app.camera.sdk.core.capture.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.ColorInt;

public class TriangleDrawable extends ColorDrawable {
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Values outside 0 to 3 leave the path empty, so nothing visible is drawn.
   */
  public final int shape;
  public final int backgroundColor;

  public Path path;

  public TriangleDrawable(@ColorInt int color, int shape) {
    backgroundColor = Color.TRANSPARENT;
    paint.setColor(color);
    this.shape = shape;
  }

  /**
   * Coordinates start at (0,0), not at bounds.left/top, and halves use integer division: e.g.
   * 101x61 bounds pointing up give (0,61), (50,0) and (101,61). Synchronized so a rebuild from
   * onBoundsChange and one from draw do not interleave.
   */
  public final synchronized void buildPath(Rect bounds) {
    path = new Path();

    switch (shape) {
      case 0: // pointing left
        path.moveTo(bounds.width(), bounds.height());
        path.lineTo(0, bounds.height()/2);
        path.lineTo(bounds.width(), 0);
        path.lineTo(bounds.width(), bounds.height());
        break;
      case 1: // pointing up
        path.moveTo(0, bounds.height());
        path.lineTo(bounds.width()/2, 0);
        path.lineTo(bounds.width(), bounds.height());
        path.lineTo(0, bounds.height());
        break;
      case 2: // pointing right
        path.moveTo(0, 0);
        path.lineTo(bounds.width(), bounds.height()/2);
        path.lineTo(0, bounds.height());
        path.lineTo(0, 0);
        break;
      case 3: // pointing down
        path.moveTo(0, 0);
        path.lineTo(bounds.width()/2, bounds.height());
        path.lineTo(bounds.width(), 0);
        path.lineTo(0, 0);
        break;
    }
    path.close();
  }

  @Override
  public void draw(Canvas canvas) {
    // backgroundColor is always transparent, so this fill leaves the canvas unchanged under
    // drawColor's source-over blending.
    canvas.drawColor(backgroundColor);

    if (path == null) {
      buildPath(getBounds());
    }

    canvas.drawPath(path, paint);
  }

  @Override public int getOpacity() {
    if(paint.getColorFilter() != null)
    {
      return PixelFormat.TRANSLUCENT;
    }

    // The top byte of the ARGB colour is the alpha: 255 is opaque and 0 transparent, while e.g.
    // 128 falls through to translucent.
    switch(paint.getColor() >>> 24)
    {
      case 255:
        return PixelFormat.OPAQUE;
      case 0:
        return PixelFormat.TRANSPARENT;
    }

    return PixelFormat.TRANSLUCENT;
  }

  @Override public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    buildPath(bounds);
  }

  @Override public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  /**
   * Overrides ColorDrawable so the colour reaches only the paint used for the triangle.
   */
  @Override public void setColor(@ColorInt int color) {
    paint.setColor(color);
  }

  @Override public void setColorFilter(ColorFilter cf) {
    paint.setColorFilter(cf);
  }
}
