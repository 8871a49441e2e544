/*
 * Supplies the screen size as an android Size through a Kotlin no-argument function object, so a
 * lazy holder can compute it on first use.
 */
package renriria;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.util.Size;

import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils2;

public final class AspectGLSurfaceView$DisplaySize extends Lambda<Size> implements Function0<Size> {
   public static final AspectGLSurfaceView$DisplaySize INSTANCE;

   @Override
   public final Size invoke() {
      return new Size(DisplayUtils2.getScreenSize().x, DisplayUtils2.getScreenSize().y);
   }

   public AspectGLSurfaceView$DisplaySize() {
      // The 0 passed up is the function's arity.
      super(0);
   }

   static {
      INSTANCE = new AspectGLSurfaceView$DisplaySize();
   }
}
