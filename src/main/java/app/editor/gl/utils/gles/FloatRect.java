/*
 * Mutable holder for the four float edges of a rectangle. The fields are public and each getter
 * just returns its field, so callers may read through either.
 */
package app.editor.gl.utils.gles;

public final class FloatRect {
   public float left;
   public float top;
   public float right;
   public float bottom;

   public FloatRect(float left, float top, float right, float bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   public final float getBottom() {
      return this.bottom;
   }

   public final float getLeft() {
      return this.left;
   }

   public final float getRight() {
      return this.right;
   }

   public final float getTop() {
      return this.top;
   }
}
